// Stand-in for the Facebook SDK's CallbackManager (a plain stand-in for the sign-in service).
// Here it holds the login callback and hands the login screen's result to LoginManager.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {

    private volatile FacebookCallback<LoginResult> loginCallback;

    /**
     * Called by LoginManager.registerCallback. A later call replaces the earlier callback.
     */
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        this.loginCallback = callback;
    }

    /**
     * Returns false for other request codes, or when no login callback is registered.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<LoginResult> callback = loginCallback;
        if (requestCode != LoginManager.LOGIN_REQUEST_CODE || null == callback) {
            return false;
        }
        return LoginManager.getInstance().handleLoginResult(resultCode, data, callback);
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
