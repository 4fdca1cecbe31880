// Stand-in for the Facebook SDK's AccessToken (a plain stand-in for the sign-in service).
// Here it holds the token from the login screen and the current token.
package com.facebook;

public class AccessToken {

    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final long expiresAtMillis;

    /**
     * expiresAtMillis is epoch millis; Long.MAX_VALUE means it never expires.
     */
    public AccessToken(String token, String appId, long expiresAtMillis) {
        this.token = token;
        this.applicationId = appId;
        this.expiresAtMillis = expiresAtMillis;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // Only a field here; the Facebook SDK also caches it.
        currentAccessToken = accessToken;
    }

    /**
     * The app id.
     */
    public String bfmgjzoq() {
        return applicationId;
    }

    /**
     * The token string.
     */
    public String uja() {
        return token;
    }

    /**
     * Whether the token has expired.
     */
    public boolean sxbdpa() {
        return System.currentTimeMillis() >= expiresAtMillis;
    }
}
