// Stand-in for the Facebook SDK's GraphResponse (a plain stand-in for the sign-in service).
// Here it only carries the error of a user info request, or null when it worked.
package com.facebook;

public class GraphResponse {

    private final FacebookRequestError error;

    public GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}
