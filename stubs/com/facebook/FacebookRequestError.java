// Stand-in for the Facebook SDK's FacebookRequestError (a plain stand-in for the sign-in service).
// Here it carries the code and message of a failed user info request.
package com.facebook;

public class FacebookRequestError {

    private final int code;
    private final String message;

    public FacebookRequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The error code; -1 for a network failure or an unreadable answer.
     */
    public int om() {
        return code;
    }

    /**
     * The error message.
     */
    public String bfmgjzoq() {
        return message;
    }
}
