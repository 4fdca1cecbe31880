// Stand-in for the Facebook SDK's FacebookException (a plain stand-in for the sign-in service).
// Here it carries the message of a failed login.
package com.facebook;

public class FacebookException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public FacebookException(String message) {
        super(message);
    }
}
