// Stand-in for the Facebook SDK's LoginManager (a plain stand-in for the sign-in service).
// Here it opens the login screen with an Intent and turns the screen's result into callbacks.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The login screen is any activity that handles LOGIN_ACTION. It answers with setResult:
 * RESULT_OK with EXTRA_ACCESS_TOKEN (plus EXTRA_USER_ID and optionally EXTRA_EXPIRES) for a
 * login, RESULT_CANCELED for a cancel, or any result code with EXTRA_ERROR for a failure.
 */
public class LoginManager {

    /**
     * Request code the login screen is started with.
     */
    public static final int LOGIN_REQUEST_CODE = 64206;

    /**
     * Intent action of the login screen.
     */
    public static final String LOGIN_ACTION = "com.facebook.login.LOGIN";

    /**
     * ArrayList<String> extra of the login Intent with the asked permissions.
     */
    public static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * String extra of the result: the access token.
     */
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    /**
     * String extra of the result: the user id.
     */
    public static final String EXTRA_USER_ID = "user_id";

    /**
     * long extra of the result: expiry time in epoch millis. When absent the token never expires.
     */
    public static final String EXTRA_EXPIRES = "expires";

    /**
     * String extra of the result: an error message. When present the login failed.
     */
    public static final String EXTRA_ERROR = "error";

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Login results given to this CallbackManager go to callback.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setLoginCallback(callback);
    }

    /**
     * There is one login screen here, whatever the behaviour.
     */
    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        return this;
    }

    /**
     * Opens the login screen for a result.
     */
    public void ygtr(Activity activity, Collection<String> permissions) {
        ArrayList<String> list = new ArrayList<>();
        if (null != permissions) {
            list.addAll(permissions);
        }
        Intent intent = new Intent(LOGIN_ACTION);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, list);
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    /**
     * Logs out: the current token and profile become null.
     */
    public void cuqy() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /**
     * Called by CallbackManager for LOGIN_REQUEST_CODE. An error extra wins; then RESULT_CANCELED
     * is a cancel; RESULT_OK with a non-empty token is a login; anything else is an error.
     * Always returns true.
     */
    public boolean handleLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String error = null != data ? data.getStringExtra(EXTRA_ERROR) : null;
        String token = null != data ? data.getStringExtra(EXTRA_ACCESS_TOKEN) : null;
        if (null != error) {
            callback.onError(new FacebookException(error));
        } else if (Activity.RESULT_CANCELED == resultCode) {
            callback.onCancel();
        } else if (Activity.RESULT_OK == resultCode && !TextUtils.isEmpty(token)) {
            String userId = data.getStringExtra(EXTRA_USER_ID);
            long expires = data.getLongExtra(EXTRA_EXPIRES, Long.MAX_VALUE);
            AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), expires);
            AccessToken.setCurrentAccessToken(accessToken);
            Profile.setCurrentProfile(new Profile(userId));
            callback.onSuccess(new LoginResult(accessToken));
        } else if (Activity.RESULT_OK == resultCode) {
            callback.onError(new FacebookException("Login result has no access token"));
        } else {
            callback.onError(new FacebookException("Unexpected login result code " + resultCode));
        }
        return true;
    }
}
