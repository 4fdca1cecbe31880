/*
 * Wraps Facebook login in a single shared instance. initialize builds it once, configures the SDK
 * and registers one login callback; the host activity must forward onActivityResult so that
 * callback receives results. login stores the caller's listener, then either starts SDK login or,
 * when a current token and profile exist and the token is not flagged by sxbdpa, goes straight to
 * requestUserInfo. A successful login saves a value from the token in private preferences and
 * fetches the Graph profile. Each outcome reaches the listener, when one is set, as a string built
 * from ErrorResponse or FacebookUserInfo.
 */
package com.weldario.play.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONObject;

public class FacebookLogin {

    /**
     * Only initialize assigns this, so getInstance returns null until initialize has run.
     */
    private static FacebookLogin instance;

    private Context context;
    private CallbackManager callbackManager;
    private LoginListener listener;

    /**
     * The context is kept for preference access and for the cookie reset on cancel.
     */
    private FacebookLogin(Context context, String appId) {
        this.context = context;
        configure(context, appId);
    }

    /**
     * The app id goes to FacebookSdk.ihwvs before sdkInitialize. AppEventsLogger is activated only
     * when an Application context is passed; an Activity context skips it.
     */
    private void configure(Context context, String appId) {
        printKeyHashes(context);
        FacebookSdk.ihwvs(appId);
        FacebookSdk.sdkInitialize(context);
        if (context instanceof Application) {
            AppEventsLogger.activateApp((Application) context);
        }
        callbackManager = CallbackManager.Factory.create();
        // This callback is registered once per instance on the shared LoginManager, and all login
        // outcomes flow through it.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (null != loginResult) {
                    // The token's bfmgjzoq value is stored under fb_app_id; login later compares
                    // it with FacebookSdk.getApplicationId to decide whether to call cuqy first.
                    saveAppId(loginResult.getAccessToken().bfmgjzoq());
                    requestUserInfo(loginResult.getAccessToken());
                } else {
                    ErrorResponse error = new ErrorResponse(0, "Facebook AccessToken is null!");
                    String result = new qrdcb.zr.qih.ahurol().kmhs(error);
                    if (null != listener) {
                        listener.onFail(result);
                    }
                }
            }

            @Override
            public void onCancel() {
                // On cancel, WebView cookies are cleared. CookieSyncManager is created first so
                // that getInstance().sync() has an instance to use.
                CookieSyncManager.createInstance(FacebookLogin.this.context);
                CookieManager manager = CookieManager.getInstance();
                manager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
                ErrorResponse error = new ErrorResponse(0, "Facebook SDK Auth Cancel!");
                String result = new qrdcb.zr.qih.ahurol().kmhs(error);
                if (null != listener) {
                    listener.onCancel(result);
                }
            }

            @Override
            public void onError(FacebookException e) {
                // The code is always 0 here, and the message comes from the exception.
                ErrorResponse error = new ErrorResponse(0, e.getMessage());
                String result = new qrdcb.zr.qih.ahurol().kmhs(error);
                if (null != listener) {
                    listener.onFail(result);
                }
                Log.d("fbLoginFail:", "登录失败：\n" + result + "\n");
            }
        });
    }

    public static FacebookLogin getInstance() {
        return instance;
    }

    /**
     * The first call wins: later calls return the existing instance and ignore their context and
     * appId.
     */
    public static FacebookLogin initialize(Context context, String appId) {
        if (null == instance) {
            instance = new FacebookLogin(context, appId);
        }
        return instance;
    }

    private String getAppId() {
        // Returns an empty string when nothing has been saved, which login treats as no stored id.
        return getPreferences().getString("fb_app_id", "");
    }

    /**
     * Logs a Base64 SHA digest of each signing signature of this package. Lookup or digest
     * failures are swallowed, so nothing is logged.
     */
    public static void printKeyHashes(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", android.util.Base64.encodeToString(md.digest(), android.util.Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }
    }

    private void saveAppId(String appId) {
        // commit writes synchronously, so the value is on disk before requestUserInfo runs.
        getPreferences().edit().putString("fb_app_id", appId).commit();
    }

    private SharedPreferences getPreferences() {
        return context.getSharedPreferences("fb_config", Context.MODE_PRIVATE);
    }

    /**
     * Must be called from the host Activity's onActivityResult; without it the registered login
     * callback never fires.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != callbackManager) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends a Graph "me" request for the field list below. A non-null JSON object gives onSuccess
     * with a FacebookUserInfo. Otherwise onUserInfoFail gets an ErrorResponse carrying the
     * response's error code and message, or code 0 and an empty message when the response has no
     * error.
     */
    public void requestUserInfo(final AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                String eventMsg;
                String eventTag;
                if (null != object) {
                    FacebookUserInfo info = new FacebookUserInfo(accessToken.bfmgjzoq(), accessToken.uja(), object);
                    String result = new qrdcb.zr.qih.ahurol().kmhs(info);
                    if (null != listener) {
                        listener.onSuccess(result);
                    }
                    eventMsg = "登录成功：\n" + info.toString();
                    eventTag = "fbLoginSuccess:";
                } else {
                    ErrorResponse error = new ErrorResponse();
                    if (null != response.getError()) {
                        error = new ErrorResponse(response.getError().om(),
                                response.getError().bfmgjzoq());
                    }
                    String result = new qrdcb.zr.qih.ahurol().kmhs(error);
                    if (null != listener) {
                        listener.onUserInfoFail(result);
                    }
                    eventMsg = "用户信息获取失败：\n" + result;
                    eventTag = "fbGetUserInfoFail:";
                }
                Log.d(eventTag, eventMsg);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,link,gender,birthday,email,picture,age_range,first_name,last_name");
        request.setParameters(bundle);
        request.ygtr();
    }

    public void login(Activity activity, LoginListener listener) {
        // The listener is replaced on every call, so callbacks still pending from an earlier login
        // go to the newest listener.
        this.listener = listener;
        String appId = getAppId();
        // 已保存的应用 ID 与当前 SDK 的不一致时先退出旧会话
        if (!TextUtils.isEmpty(appId) && !appId.equals(FacebookSdk.getApplicationId())) {
            LoginManager.getInstance().cuqy();
        }
        AccessToken token = AccessToken.getCurrentAccessToken();
        Profile profile = Profile.getCurrentProfile();
        // A missing token, or one for which sxbdpa is true, counts as expired; a missing profile
        // also forces a fresh login.
        boolean expired = null == token || token.sxbdpa();
        if (expired || null == profile) {
            // Starts login with public_profile and email permissions, preferring the native app
            // with fallback.
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK).ygtr(activity,
                    Arrays.asList("public_profile", "email"));
        } else {
            // Reuses the current session without showing login; fb_app_id is not re-saved on this
            // path.
            requestUserInfo(token);
        }
    }

}
