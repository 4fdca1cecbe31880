// Stand-in for the Facebook SDK's LoginBehavior (a plain stand-in for the sign-in service).
// Here the behaviour is only remembered; the login screen is always the same.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
