/*
 * Hosts the Cocos2d-x game as its main activity. onCreate shows a splash and logo over the GL
 * view, stores device and version values in PackPrefs and Cocos2dx local storage, and subscribes
 * the activity to up to four observables from ServiceLocator. update() passes their messages on:
 * command strings go to handleSchemeUrl, which acts on the URI host, and JS events go to
 * dispatchJsEvent, which acts on the URL host and typed parameters. Replies to the script are cc.*
 * calls built as strings and passed to Cocos2dxJavascriptJavaBridge.evalString, mostly through
 * runOnGLThread. The static activityContext lets static helpers and background tasks reach the
 * latest instance, and cameraImageUri carries the capture file from the camera request to
 * cropImage.
 */
package com.weldario.play;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.FacebookSdk;
import com.github.dfqin.grantor.PermissionListener;
import com.gowin.club.R;
import com.weldario.play.base.BaseAction;
import com.weldario.play.base.BaseActivity;
import com.weldario.play.bay.BayWebViewActivity;
import com.weldario.play.h5.H5BrowserActivity;
import com.weldario.play.login.FacebookLogin;
import com.weldario.play.login.LoginListener;
import com.weldario.play.login.PermissionHelper;
import com.weldario.play.image.ImageSaver;
import com.weldario.play.network.NetworkStateReceiver;
import com.weldario.play.notification.PushNotificationHandler;
import com.weldario.play.notification.PushTracker;
import com.util.AdjustHelper;
import com.util.CocosConnect;
import com.util.FileHelper;
import com.util.MainThreadPoster;
import com.util.NetworkUtil;
import com.util.PackPrefs;
import com.util.SettingsUtils;
import com.util.DeviceInfo;
import com.util.StorageHelper;
import com.util.event.CommandRouter;
import com.util.event.ImageSourceObservable;
import com.util.event.JsEvent;
import com.util.event.JsEventRouter;
import com.util.event.PopupMessage;
import com.util.event.PopupObservable;
import com.util.event.ServiceLocator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.json.JSONObject;

import qrcode.core.encoder.bitmap.QrCodeEncoder;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements Observer {

    /**
     * Set in the constructor, so it always holds the most recently constructed HomeActivity.
     * getContext, loadCachedBitmap, isPaymentAppInstalled, the background image tasks and their
     * toasts all use it instead of an instance reference.
     */
    private static Context activityContext;
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Keys written into Cocos2dx local storage: localVersionKey gets nativeVersion,
     * localClassNameKey the slash form of bootClassName, logEnableKey "1" when debug logging is
     * stored as on, and gameResVersionCodeKey the installed version code after it changes.
     */
    private static String localVersionKey = "_local_native_version";
    private static String localClassNameKey = "_local_native_class_name";
    private static String logEnableKey = "_local_log_enable";
    private static String gameResVersionCodeKey = "_local_native_current_version_code_for_game_res";
    /**
     * Holds the content URI of the last file made by createImageUri. openCamera and
     * pickImageFromGallery clear it first, and the camera branch of onActivityResult (request 200)
     * goes on only when it is set.
     */
    private Uri cameraImageUri;
    /**
     * Stays false until the script sends the start_watch_network command. Until then
     * pushNetworkState returns at once, so network changes are not forwarded.
     */
    private boolean networkWatchEnabled = false;
    private ImageView studioLogoView;
    /**
     * Handles the get_image_url JS event through checkPermissionAndSave.
     */
    private ImageSaver promotionImageFetcher = new ImageSaver(this);
    /**
     * Written by every saveBitmapToGallery call and read straight after it by saveImageAndCopyLink
     * to choose its message. Because it is static, the last save from any instance decides the
     * value.
     */
    public static boolean saveSucceeded;
    /**
     * True from the first back action until the message-1 reset one second later. A second back
     * action while it is true schedules the exit.
     */
    private boolean exitPending = false;
    public static String lastUrl = "";
    private ImageView splashView;
    /**
     * Main-looper handler for the double-back exit. Message 1 clears exitPending, message 2 shows
     * the one_more_click_exit toast, and message 3 ends the process. The toast and the exit run on
     * the main looper whatever thread handleBackPress was called from.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    exitPending = false;
                    break;
                case 2:
                    Toast.makeText(HomeActivity.this, R.string.one_more_click_exit, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    exitApp();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Registered for CONNECTIVITY_ACTION by registerNetworkReceiver at the end of onCreate, and
     * unregistered in onDestroy.
     */
    private NetworkStateReceiver connectivityReceiver = new NetworkStateReceiver();

    // 客户端版本号
    private int nativeVersion = 8;
    /**
     * initLocalStorage stores this dotted class name with slashes, so com.util.CocosConnect
     * becomes com/util/CocosConnect.
     */
    private String bootClassName = CocosConnect.class.getName();

    /**
     * Publishes this instance to the static activityContext before any lifecycle call, so the
     * static helpers work as soon as the object exists.
     */
    public HomeActivity() {
        activityContext = this;
    }

    /**
     * Reports a Facebook login outcome to the script as cc.onFacebookLoginResult('<code>',
     * '<message>'). The codes come from loginFacebook: 0 success, 1 failure, 2 user-info failure,
     * 3 cancel, 4 when FacebookSdk.tubiq() is false, 5 when no app id is available. A null message
     * becomes an empty string; any other message goes through escapeJs so its quotes cannot close
     * the literal early.
     */
    private void notifyFacebookLoginResult(final int code, final String result) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String jsCode = String.format("cc.onFacebookLoginResult('%s', '%s')",
                        String.valueOf(code),
                        result == null ? "" : escapeJs(result));
                Cocos2dxJavascriptJavaBridge.evalString(jsCode);
            }
        });
    }

    /**
     * Makes text fit inside a quoted script literal. JSONObject.quote adds outer quotes and
     * escapes double quotes, backslashes and control characters; the substring drops the outer
     * quotes; then single quotes get a backslash. For a'b"c the result is a\'b\"c, which works in
     * either quote style. A null argument becomes the four characters null.
     */
    private static String escapeJs(String value) {
        String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1).replace("'", "\\'");
    }

    /**
     * Always pair this with unregisterNetworkReceiver. onCreate reaches this call only after the
     * isTaskRoot check.
     */
    private void registerNetworkReceiver() {
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, networkFilter);
    }

    /**
     * Does nothing unless both language and country are non-empty. Otherwise it stores the pair
     * through SettingsUtils and applies it to the context returned by getContext(). onCreate calls
     * it with vi and VN on every create. The exchange_language JS event calls it on the main
     * thread.
     */
    private void saveLocale(String language, String country) {
        if (TextUtils.isEmpty(language) || TextUtils.isEmpty(country)) {
            return;
        }
        SettingsUtils.getInstance(getContext()).setLanguage(language, country);
        SettingsUtils.applyLanguage(getContext());
    }

    /**
     * Wraps the incoming context with SettingsUtils.wrapContext before the activity attaches it,
     * so the activity looks up its resources through the wrapped context from the start.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SettingsUtils.wrapContext(newBase));
    }

    /**
     * Starts the camera with request code 200, but only if some activity resolves
     * ACTION_IMAGE_CAPTURE. createImageUri supplies EXTRA_OUTPUT and also stores that URI in
     * cameraImageUri, which onActivityResult later hands to cropImage. Clearing the field first
     * means no stale URI is left when no camera app is found.
     */
    private void openCamera() {
        cameraImageUri = null;
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
            startActivityForResult(captureIntent, 200);
        }
    }

    /**
     * Writes the boot class path and nativeVersion (8) into Cocos2dx local storage, calling init()
     * before setItem as the other writers in this class do. onCreate calls it only after the
     * isTaskRoot check.
     */
    private void initLocalStorage() {
        Cocos2dxLocalStorage.init();
        if (!TextUtils.isEmpty(bootClassName)) {
            String classPath = bootClassName.replace(".", "/");
            Cocos2dxLocalStorage.setItem(localClassNameKey, classPath);
        }
        if (nativeVersion > 0) {
            Cocos2dxLocalStorage.setItem(localVersionKey, String.valueOf(nativeVersion));
        }
    }

    /**
     * Draws a QR code for shareUrl over the cached promotion image of slot downLoadType at (qrX,
     * qrY). When isSaveImg is "true" it first checks the storage permissions; if they are missing
     * it requests them, calls itself again once they are granted, and toasts
     * save_image_permission_tips if they are refused. The drawing runs in an AsyncTask:
     * doInBackground returns a message or null, and onPostExecute toasts any non-empty message.
     */
    @SuppressLint("StaticFieldLeak")
    private void shareQrImage(final int downLoadType, final String shareUrl, final int qrSize, final int qrX, final int qrY, final String isSaveImg) {
        if ("true".equals(isSaveImg) && !PermissionHelper.checkPermissions(this, PermissionHelper.PERMISSIONS)) {
            PermissionHelper.requestPermissions(this, PermissionHelper.PERMISSIONS, new PermissionListener() {
                @Override
                public void permissionDenied(String[] permissions) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activityContext, R.string.save_image_permission_tips, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void permissionGranted(String[] permissions) {
                    shareQrImage(downLoadType, shareUrl, qrSize, qrX, qrY, isSaveImg);
                }
            });
            return;
        }
        new AsyncTask<Void, Integer, String>() {
            @Override
            protected void onPostExecute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Toast.makeText(activityContext, result, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                // 获取本地缓存的图片
                Bitmap bitmap = loadCachedBitmap(downLoadType);

                // No cached background. With isSaveImg "false", if CocosConnect.hasWechat() is
                // true the link is copied and CocosConnect.openWeChat() is called; otherwise an
                // install hint is returned. Any other isSaveImg value returns the save-failure
                // message.
                if (bitmap == null) {
                    if (isSaveImg.equals("false")) {
                        if (CocosConnect.hasWechat()) {
                            CocosConnect.copyText(shareUrl);
                            CocosConnect.openWeChat();
                            return getResources().getString(R.string.copy_link_and_open_wechat); // 已复制链接并打开微信
                        }
                        return getResources().getString(R.string.install_wechat_pls); // 请安装微信
                    }
                    return getResources().getString(R.string.save_error_retry_pls); // 保存失败，请重试
                }
                Bitmap qrBitmap = QrCodeEncoder.createQrBitmap(qrSize, shareUrl);

                // Layer 0 is the cached background and layer 1 the QR bitmap, inset qrX from the
                // left and qrY from the top. LayerDrawable's intrinsic size is the largest layer
                // size plus its insets. So with a 720 by 1280 background and a 212 QR at (468,
                // 1032), the result stays 720 by 1280, because 468 + 212 = 680 and 1032 + 212 =
                // 1244.
                BitmapDrawable[] layers=new BitmapDrawable[2];
                layers[0]=new BitmapDrawable(activityContext.getResources(), bitmap);
                layers[1]=new BitmapDrawable(activityContext.getResources(), qrBitmap);
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                // TOP|LEFT gravity keeps the QR bitmap at its own size in the corner of its inset
                // bounds, instead of stretching it to fill them.
                layers[1].setGravity(Gravity.TOP | Gravity.LEFT);
                layerDrawable.setLayerInset(0, 0,0,0,0);
                layerDrawable.setLayerInset(1, qrX,qrY,0,0);
                // RGB_565 stores no alpha and uses two bytes per pixel; the JPEG written later has
                // no alpha either.
                Bitmap newBitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(),
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(newBitmap);
                layerDrawable.setBounds(0, 0, layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight());
                layerDrawable.draw(canvas);
                // The composite is written to the gallery only when isSaveImg is "true", and
                // saveBitmapToGallery shows the toast. The null return means onPostExecute adds
                // nothing.
                if (isSaveImg.equals("true")) {
                    saveBitmapToGallery(newBitmap, true);
                }
                return null;
            }
        }.execute();
    }

    /**
     * Fills the device UUID and device identifier in PackPrefs only when they are empty, so stored
     * values are kept. It runs in onCreate and again after storage permission is granted.
     */
    private void ensureChannelInfo() {
        if (TextUtils.isEmpty(PackPrefs.getDeviceUuid(this))) {
            PackPrefs.setDeviceUuid(this, DeviceInfo.getDeviceUuid());
        }
        if (TextUtils.isEmpty(PackPrefs.getDeviceIdentifier(this))) {
            PackPrefs.setDeviceIdentifier(this, DeviceInfo.getDeviceIdentifier(this));
        }
    }

    /**
     * Splits a raw query on & and then on =, keeping only pieces with exactly one =. For
     * cmd=paycallback&status=0 it yields cmd and status; a=b=c and a bare flag are skipped. Values
     * are not URL-decoded. A null or empty query gives an empty Bundle, and a repeated key keeps
     * its last value.
     */
    private Bundle parseQuery(String queryParam) {
        Bundle queryParamBundle = new Bundle();
        try {
            if (!TextUtils.isEmpty(queryParam)) {
                String[] params = queryParam.split("&");
                if (params != null && params.length > 0) {
                    for (String param : params) {
                        String[] queryStr = param.split("=");
                        if (queryStr != null && queryStr.length == 2) {
                            queryParamBundle.putString(queryStr[0], queryStr[1]);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryParamBundle;
    }

    private void refreshAds() {
    }

    /**
     * Returns the static activityContext: the latest constructed HomeActivity, which is not
     * necessarily still alive.
     */
    public static Context getContext() {
        return activityContext;
    }

    /**
     * A game- URL opens through the same path as H5 pages, including the java.net.URL check and
     * the pgg parameter handling.
     */
    private void openGameUrl(String url) {
        openH5Url(url);
    }

    /**
     * Returns at once until start_watch_network has set networkWatchEnabled. After that it calls
     * cc.netWorkStateChanged with 1 when NetworkUtil.isNetworkConnected is true, 2 when only
     * isNetworkAvailable is true, and 3 otherwise. handleSchemeUrl runs it through runOnGLThread
     * for the network_state_changed command.
     */
    private void pushNetworkState() {
        if (!networkWatchEnabled) {
            return;
        }
        final boolean isNetWorkConnected = NetworkUtil.isNetworkConnected(this);
        int netType = 0;
        if (isNetWorkConnected) {
            netType = 1;
        } else {
            if (NetworkUtil.isNetworkAvailable(this)) {
                netType = 2;
            } else {
                netType = 3;
            }
        }
        String jsCode = String.format("cc.netWorkStateChanged(%s)", netType);
        Cocos2dxJavascriptJavaBridge.evalString(jsCode);
    }

    /**
     * Asks for storage permissions at most once. The flag is stored before the request, so after a
     * denial this method never asks again; if the permissions are already held, no flag is stored.
     * On grant it initialises StorageHelper and refills the channel info. It runs before
     * super.onCreate, and getBaseContext is already set there by attachBaseContext.
     */
    private void requestStoragePermissionsOnce() {
        if (PackPrefs.getBoolean(getBaseContext(), "is_ever_request_storage_permissions", false)) {
            return;
        }
        if (PermissionHelper.checkPermissions(getBaseContext(), PermissionHelper.PERMISSIONS)) {
            return;
        }
        PackPrefs.setBoolean(getBaseContext(), "is_ever_request_storage_permissions", true);
        PermissionHelper.requestPermissions(getBaseContext(), PermissionHelper.PERMISSIONS, new PermissionListener() {
            @Override
            public void permissionDenied(String[] permissions) {

            }

            @Override
            public void permissionGranted(String[] permissions) {
                StorageHelper.getInstance(getBaseContext()).init();
                ensureChannelInfo();
            }
        });
    }

    /**
     * Kills the current process and then calls System.exit. Only handler message 3 reaches it.
     */
    private void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Parses a command URI and acts on its host, reading the cmd and status values through
     * parseQuery. Branches that open a screen build a Runnable, which is posted with
     * MainThreadPoster.runOnMainThread at the end; the others act at once and return. Unmatched
     * hosts, empty branches and unknown cmd values leave r null, so nothing happens. The game-
     * scheme test comes last, so a matching host wins over it.
     */
    private void handleSchemeUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String query = uri.getQuery();
        String host = uri.getHost();
        Bundle b = parseQuery(query);

        Runnable r = null;

        if (TextUtils.equals("url", host)) { // 打开H5
            final String finalUrl = url.replace("gamecity://url?url=", "");
            r = new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(HomeActivity.this, BayWebViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("url", finalUrl);
                    startActivity(intent);
                }
            };
        } else if (TextUtils.equals("command", host)) { // 执行一些命令
            String cmd = b.getString("cmd");
            if (TextUtils.equals("quit_game", cmd)) {
                // quit_game acts like a back press, so two of these within a second exit the app.
                handleBackPress();
                return;
            } else if (TextUtils.equals("paycallback", cmd)) {
                final String status = b.getString("status");
                // Status "0" goes to BaseActivity.nativePaymentCallback(0). Any other status,
                // including a missing one, which String.format prints as null, is passed raw into
                // cc.onBayCallbackJS.
                if (TextUtils.equals("0", status)) {
                    BaseActivity.nativePaymentCallback(0);
                    return;
                }
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onBayCallbackJS(%s)", status));
                    }
                });
                return;
            } else if (TextUtils.equals("start_watch_network", cmd)) {
                // Turns on network-state forwarding and answers with cc.onNativeVersion(8), the
                // value of nativeVersion.
                networkWatchEnabled = true;
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onNativeVersion(%s)", nativeVersion));
                    }
                });
                return;
            } else if (TextUtils.equals("network_state_changed", cmd)) {
                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        pushNetworkState();
                    }
                });
                return;
            }
        } else if (TextUtils.equals("sdk", host)) {
        } else if (TextUtils.equals("h5", host)) { // 打开H5活动
            final String h5Url = url.replace("gamecity://h5?url=", "");
            r = new Runnable() {
                @Override
                public void run() {
                    openH5Url(h5Url);
                }
            };
        } else if (TextUtils.equals("native", host)) {
            // The text after the native prefix is opened as a VIEW intent if isPaymentAppInstalled
            // finds a handler. Otherwise openAlipayLink shows a download prompt.
            openAlipayLink(url.replace("gamecity://native?url=", ""));
            return;
        } else if (TextUtils.equals("service", host)) {

        } else if (TextUtils.equals("screen_shot_action", host)) {
            openScreenShot(url.replace("gamecity://screen_shot_action?bayType=", ""));
            return;
        } else if (TextUtils.equals("finish_load_launch", host)) {
            finishLoadLaunch();
            return;
        } else if (TextUtils.equals("hide_splash", host)) {
            hideSplash();
            return;
        } else if (TextUtils.equals("on_close_webview", host)) {
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.onCloseWebview()");
                }
            });
            return;
        } else if (TextUtils.equals("report_notification_track", host)) {
            PushTracker.reportTrack(this);
            return;
        } else if (TextUtils.equals("dispose_push_notification", host)) {
            // Only notifies the script. r stays null, so the final post is skipped even though
            // this branch does not return.
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("cc.onNativeDisposePushNotification()");
                }
            });
        } else if (TextUtils.equals("configInfo", host)) {
            // The text after the prefix is handed to applyRemoteConfig as JSON text; nothing is
            // fetched.
            final String configUrl = url.replace("gamecity://configInfo?url=", "");
            r = new Runnable() {
                @Override
                public void run() {
                    applyRemoteConfig(configUrl);
                }
            };

        } else if (TextUtils.equals("login_facebook", host)) {
            // The login starts through MainThreadPoster; its outcome reaches the script later
            // through notifyFacebookLoginResult.
            MainThreadPoster.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    loginFacebook();
                }
            });
            return;
        } else if (!TextUtils.isEmpty(scheme) && scheme.startsWith("game-")) {
            // replaceFirst removes only the first "game-", so game-X becomes X, which openGameUrl
            // then checks as a java.net.URL.
            final String game = url.replaceFirst("game-", "");
            Log.d(TAG, "game = " + game);
            r = new Runnable() {
                @Override
                public void run() {
                    openGameUrl(game);
                }
            };
        }

        if (r != null) {
            MainThreadPoster.runOnMainThread(r);
        }
    }

    /**
     * Copies qrLink with CocosConnect.copyText first. Then type picks the cached image slot, the
     * QR size and the QR position: 1 gives slot 1 with 212 at (468, 1032), and 2 gives slot 2 with
     * 228 at (245, 936), the same values shareUrl and shareMoneyUrl use. Any other type stops
     * after the copy, and an empty link does nothing at all.
     */
    private void copyAndSaveLink(String qrLink, int type) {
        if (TextUtils.isEmpty(qrLink)) {
            return;
        }
        CocosConnect.copyText(qrLink);
        int downLoadImgType = 0;
        int qrX = 0;
        int qrY = 0;
        int qrSize = 0;
        if (type == 1) {
            downLoadImgType = 1;
            qrSize = 212;
            qrX = 468;
            qrY = 1032;
        } else if (type == 2) {
            downLoadImgType = 2;
            qrSize = 228;
            qrX = 245;
            qrY = 936;
        } else {
            return;
        }
        saveImageAndCopyLink(downLoadImgType, qrLink, qrSize, qrX, qrY);
    }


    /**
     * Starts ScreenShotActivity with bayType and two empty strings.
     */
    private void openScreenShot(String bayType) {
        ScreenShotActivity.startScreenShot(getContext(), bayType, "", "");
    }

    /**
     * refreshAds runs now and again whenever AdjustHelper reports an adid change or reads the
     * advertising id.
     */
    private void initTracking() {
        refreshAds();
        AdjustHelper.fetchGpsAdId(getBaseContext(), new AdjustHelper.AdidListener() {
            @Override
            public void onAdidChanged(String adid) {
                refreshAds();
            }

            @Override
            public void onGpsAdIdRead(String gpsAdid) {
                refreshAds();
            }
        });
    }

    /**
     * Returns true when at least one activity resolves a VIEW intent for the fixed scheme URI
     * built here. Being static, it relies on activityContext.
     */
    private static boolean isPaymentAppInstalled() {
        PackageManager packageManager = activityContext.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("paypal://"));
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread because it may show an AlertDialog. If isPaymentAppInstalled is
     * true, url is opened with FLAG_ACTIVITY_NEW_TASK. Otherwise an is_download_alipay dialog
     * appears: OK opens a fixed web page, logging any failure, and Cancel dismisses it.
     */
    private void openAlipayLink(final String url) {
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (isPaymentAppInstalled()) {
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.parse(url);
                    it.setData(uri);
                    activityContext.startActivity(it);
                } else {
                    new AlertDialog.Builder(activityContext).setMessage(R.string.is_download_alipay)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent it = new Intent(Intent.ACTION_VIEW);
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Uri uri = Uri.parse("https://m.alipay.com");
                                it.setData(uri);
                                activityContext.startActivity(it);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();
                }
            }
        });

    }

    /**
     * First rejects strings that java.net.URL cannot parse, with a get_game_info_failed toast.
     * With three or more query parameter names, it moves pggType, pggCode and pggFloatWindow out
     * of the URL into sceneType, code and floatWindow and rebuilds the rest. With fewer names the
     * URL is passed unchanged with the defaults "2", "" and false. Example:
     * base?pggType=5&pggCode=ab&x=1 opens base?x=1 with sceneType 5 and code ab.
     */
    private void openH5Url(String url) {
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.get_game_info_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse(url);
        Set<String> names = uri.getQueryParameterNames();
        String sceneType = "2"; // 默认是2
        String code = "";
        String floatWindow = "0";
        if (names.size() >= 3) {
            String[] split = url.split("\\?");
            // Everything after the first ? is rebuilt from the parsed names, so a fragment is
            // dropped. getQueryParameter decodes each value and appendQueryParameter encodes it
            // again. A repeated key keeps only its first value.
            String baseUrl = split != null && split.length > 0 ? split[0] : url;
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            for (String key : names) {
                String value = uri.getQueryParameter(key);
                if (TextUtils.equals(key, "pggType") || TextUtils.equals(key, "pggCode") || TextUtils.equals(key, "pggFloatWindow")) {
                    if (TextUtils.equals(key, "pggType")) {
                        sceneType = value;
                    }
                    if (TextUtils.equals(key, "pggCode")) {
                        code = value;
                    }
                    if (TextUtils.equals(key, "pggFloatWindow")) {
                        floatWindow = value;
                    }
                } else {
                    builder.appendQueryParameter(key, value);
                }
            }
            Intent intent = new Intent(getContext(), H5BrowserActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", builder.toString());
            intent.putExtra("sceneType", sceneType);
            intent.putExtra("code", code);
            // floatWindow is true only for the exact value "1".
            intent.putExtra("floatWindow", TextUtils.equals(floatWindow, "1"));
            getContext().startActivity(intent);
            return;
        }
        Intent intent = new Intent(getContext(), H5BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("sceneType", sceneType);
        intent.putExtra("code", code);
        intent.putExtra("floatWindow", TextUtils.equals(floatWindow, "1"));
        getContext().startActivity(intent);
    }

    // 加载本地缓存图片
    static Bitmap loadCachedBitmap(int bayType) {
        // Looks up the file name that cachePromotionImage stored under <package>_<channel>_<type>,
        // for example p_c_1, and decodes that file from getFilesDir. It returns null when no name
        // is stored, the file is missing, or decoding fails.
        String saveFileName = CocosConnect.getStringFromPreference(String.format("%s_%s_%s",
                CocosConnect.getPackageName(), CocosConnect.getChannel(), bayType));
        Bitmap bitmap = null;
        if (saveFileName != null) {
            File saveFile = new File(activityContext.getFilesDir(), saveFileName);
            if (saveFile.exists()) {
                bitmap = BitmapFactory.decodeFile(saveFile.getAbsolutePath());
            }
        }
        return bitmap;
    }

    /**
     * Double-press exit. The first call sets exitPending and shows a toast. A second call while it
     * is set tracks the exit events and schedules the process exit 200 ms later. Every call also
     * schedules a reset one second later. Presses at 0 and 0.6 s exit at 0.8 s; presses at 0 and
     * 1.2 s only toast twice, because the reset at 1.0 s comes first.
     */
    private void handleBackPress() {
        CocosConnect.trackEvent("native_on_keyback_click");
        if (exitPending) {
            CocosConnect.trackEvent("native_exit_app");
            CocosConnect.trackEvent("quit_app");
            CocosConnect.trackDuration("native_start_app");
            handler.sendEmptyMessageDelayed(3, 200);
        } else {
            exitPending = true;
            handler.sendEmptyMessage(2);
        }
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Asks an app that handles com.android.camera.action.CROP for a square 280 by 280 crop,
     * written into a new file from createImageUri, which also replaces cameraImageUri. The result
     * comes back with request code 300, which onActivityResult only passes to BaseAction and
     * FacebookLogin. If no such app exists, nothing happens.
     */
    private void cropImage(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 280);
            intent.putExtra("outputY", 280);
            Uri output = createImageUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // the crop app reads the picture and writes its output through this app's grants
            intent.setClipData(ClipData.newRawUri(null, output));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 300);
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * 检查版本更新
     */
    public static void checkVersionUpgrade(Context context) {
        // Compares the installed versionCode with the one stored in PackPrefs, using 0 if reading
        // it throws. On any difference it tracks native_update_<old>_<new> (11 to 12 gives
        // native_update_11_12) and stores the new code. It also clears the cached device name,
        // device id, Android id and app name, so the ensure methods later in onCreate fetch them
        // again. Finally it writes the code to Cocos2dx local storage.
        int currVersionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            currVersionCode = pi.versionCode;
        } catch (Exception e) {

        }

        int lastVersionCode = PackPrefs.getVersionCode(context);
        if (currVersionCode != lastVersionCode) {
            CocosConnect.trackEvent(String.format("native_update_%s_%s", lastVersionCode, currVersionCode));
            PackPrefs.setVersionCode(context, currVersionCode);
            PackPrefs.setDeviceName(context, null);
            PackPrefs.setDeviceId(context, null);
            PackPrefs.setAndroidId(context, null);
            PackPrefs.setAppName(context, null);
            saveGameResVersionCode(currVersionCode);
        }
    }

    /**
     * Share for slot 2: a 228 QR at (245, 936).
     */
    private void shareMoneyUrl(String moneyUrl, String isSaveImg) {
        shareQrImage(2, moneyUrl, 228, 245, 936, isSaveImg);
    }

    /**
     * Acts on the host of jsUrl, running a handler only when its parameters have the expected
     * runtime types. For example, cache_promotion_image needs a String url and an Integer type, so
     * a type that arrives as a Long or Double is ignored. Unknown hosts and open_dg do nothing.
     */
    private void dispatchJsEvent(String jsUrl, Map jsMap) {
        String host = Uri.parse(jsUrl).getHost();
        if (TextUtils.equals("cache_promotion_image", host)) {
            Object url = jsMap.get("url");
            Object type = jsMap.get("type");
            if (url instanceof String && type instanceof Integer) {
                cachePromotionImage((String) url, (Integer) type);
            }
        } else if (TextUtils.equals("save_image_to_gallery", host)) { // 保存图片到相册
            Object bgToUrl = jsMap.get("bgToUrl");
            Object viewToUrl = jsMap.get("viewToUrl");
            if (bgToUrl instanceof String && viewToUrl instanceof String) {
                openChristmasPage((String) bgToUrl, (String) viewToUrl);
            }
        } else if (TextUtils.equals("open_url_bya_browser", host)) {
            Object url = jsMap.get("url");
            Object direction = jsMap.get("direction");
            if (url instanceof String && direction instanceof String) {
                openBannerWebView((String) url, (String) direction);
            }
        } else if (TextUtils.equals("share_url_money", host)) {
            Object jsMoneyUrl = jsMap.get("url");
            Object jsIsSaveImg = jsMap.get("isSaveImg");
            if (jsMoneyUrl instanceof String && jsIsSaveImg instanceof String) {
                shareMoneyUrl((String) jsMoneyUrl, (String) jsIsSaveImg);
            }
        } else if (TextUtils.equals("open_url_by_bay_browser", host)) {
            Object url = jsMap.get("url");
            Object pggType = jsMap.get("pggType");
            Object pggCode = jsMap.get("pggCode");
            Object pggFloatWindow = jsMap.get("pggFloatWindow");
            // Only url and pggType are type-checked. pggCode and pggFloatWindow are cast as they
            // are and may be null, which gives code null and floatWindow false.
            if (url instanceof String && pggType instanceof String) {
                openFastPayWebView((String) url, (String) pggType, (String) pggCode, (String) pggFloatWindow);
            }
        } else if (TextUtils.equals("get_image_url", host)) {
            Object url = jsMap.get("url");
            if (url instanceof String) {
                fetchImageUrl((String) url);
            }
        } else if (TextUtils.equals("share", host)) {
            Object jsShareUrl = jsMap.get("url");
            Object jsIsSaveImg = jsMap.get("isSaveImg");
            if (jsShareUrl instanceof String && jsIsSaveImg instanceof String) {
                shareUrl((String) jsShareUrl, (String) jsIsSaveImg);
            }
        } else if (TextUtils.equals("open_dg", host)) {

        } else if (TextUtils.equals("exchange_language", host)) {
            final Object language = jsMap.get("language");
            final Object country = jsMap.get("country");
            if (language instanceof String && country instanceof String) {
                // The locale change is posted to the main thread.
                MainThreadPoster.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        saveLocale((String) language, (String) country);
                    }
                });
            }

        } else if (TextUtils.equals("save_image_to_album_and_copy_link", host)) {
            final Object qrLink = jsMap.get("url");
            final Object type = jsMap.get("type");
            if (qrLink instanceof String && type instanceof Integer) {
                copyAndSaveLink((String) qrLink, (Integer) type);
            }
        }
    }

    /**
     * Copies a boolean extra into PackPrefs under the same key, but only when the extra is
     * present, so a launch without it keeps the stored value.
     */
    private void applyDebugBoolean(Intent intent, String key, boolean defaultValue) {
        if (intent != null && intent.hasExtra(key)) {
            PackPrefs.setBoolean(this, key, intent.getBooleanExtra(key, defaultValue));
        }
    }

    private void applyDebugString(Intent intent, String key) {
        if (intent != null && intent.hasExtra(key)) {
            PackPrefs.putString(this, key, intent.getStringExtra(key));
        }
    }

    /**
     * Copies the debug_* extras of the launching intent into PackPrefs. applyDebugSwitches reads
     * them once the script reports finish_load_launch.
     */
    private void readDebugIntentExtras() {
        Intent intent = getIntent();
        applyDebugBoolean(intent, "debug_log_enable", false);
        applyDebugBoolean(intent, "debug_switch", false);
        applyDebugString(intent, "debug_ws");
        applyDebugString(intent, "debug_pkg_url");
        applyDebugString(intent, "debug_version");
        applyDebugBoolean(intent, "debug_online_switch", false);
        applyDebugString(intent, "debug_channel");
        applyDebugString(intent, "debug_mer_code");
        applyDebugString(intent, "debug_brand_code");
        applyDebugBoolean(intent, "debug_switch_fish", false);
        applyDebugString(intent, "debug_pkg_url_fish");
    }

    /**
     * Opens H5BrowserActivity directly with the given scene values, without openH5Url's URL check
     * and query rewriting, and then tracks onload_webview_in_fastpay.
     */
    private void openFastPayWebView(String fastUrl, String pggType, String pggCode, String pggFloatWindow) {
        Intent intent = new Intent(getContext(), H5BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", fastUrl);
        intent.putExtra("sceneType", pggType);
        intent.putExtra("code", pggCode);
        intent.putExtra("floatWindow", TextUtils.equals(pggFloatWindow, "1"));
        getContext().startActivity(intent);
        CocosConnect.trackEvent("onload_webview_in_fastpay");
    }

    /**
     * Starts BannerWebViewActivity in a new task with the url and the direction string.
     */
    private void openBannerWebView(String bannerUrl, String ori) {
        Intent intent = new Intent(getContext(), BannerWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", bannerUrl);
        intent.putExtra("direction", ori);
        getContext().startActivity(intent);
    }

    /**
     * Fills the device id and the Android id only when they are empty. onCreate clears the device
     * id just before this call, so it is read again on every task-root create.
     */
    private void ensureDeviceIds() {
        if (TextUtils.isEmpty(PackPrefs.getDeviceId(this))) {
            PackPrefs.setDeviceId(this, DeviceInfo.getPhoneDeviceId(this));
        }
        if (TextUtils.isEmpty(PackPrefs.getAndroidId(this))) {
            PackPrefs.setAndroidId(this, DeviceInfo.getAndroidId(this));
        }
    }

    /**
     * Parses the text as JSON. It initialises Facebook login when fbAppId is non-empty and Adjust
     * when adjustConf.appId is non-empty; {"fbAppId":"1","adjustConf":{"appId":"a"}} does both.
     * Parse errors are only logged, and missing keys are skipped.
     */
    private void applyRemoteConfig(String configText) {
        if (TextUtils.isEmpty(configText)) {
            return;
        }
        try {
            JSONObject result = new JSONObject(configText);
            String facebookAppId = result.optString("fbAppId");
            if (!TextUtils.isEmpty(facebookAppId)) {
                FacebookLogin.initialize(getApplication(), facebookAppId);
            }
            JSONObject adjust = result.optJSONObject("adjustConf");
            if (adjust != null) {
                String adjustAppId = adjust.optString("appId");
                if (!TextUtils.isEmpty(adjustAppId)) {
                    AdjustHelper.initAdjust(getApplication(), adjustAppId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the intent's data URI to AdjustHelper.handleOpenUrl, both on create and on each new
     * intent.
     */
    private void handleDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }
        AdjustHelper.handleOpenUrl(intent.getData(), getApplicationContext());
    }

    private void unregisterNetworkReceiver() {
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (IllegalArgumentException e) {
            // not registered: onCreate returned early when the activity was not the task root
        }
    }

    /**
     * Opens the image picker with request code 100. cameraImageUri is cleared so a later camera
     * result cannot reuse an older file. An ActivityNotFoundException is only logged.
     */
    private void pickImageFromGallery() {
        try {
            cameraImageUri = null;
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Share for slot 1: a 212 QR at (468, 1032).
     */
    private void shareUrl(String shareUrl, String isSaveImg) {
        shareQrImage(1, shareUrl, 212, 468, 1032, isSaveImg);
    }

    /**
     * Every result goes first to BaseAction and, if it exists, FacebookLogin. After that, request
     * 100 (gallery) with data, or request 200 (camera) with a stored cameraImageUri, leads to
     * cropImage. Failed, cancelled or other requests, including the crop's 300, stop here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BaseAction.getInstance().onActivityResult(requestCode, resultCode, data);
        if (FacebookLogin.getInstance() != null) {
            FacebookLogin.getInstance().onActivityResult(requestCode, resultCode, data);
        }

        Uri uri = null;
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                uri = data.getData();
            } else {
                return;
            }
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            if (cameraImageUri != null) {
                uri = cameraImageUri;
            } else {
                return;
            }
        } else {
            return;
        }
        cropImage(uri);
    }

    /**
     * BaseAction sees the back press before the default handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        BaseAction.getInstance().onBackPressed();
        super.onBackPressed();
    }

    /**
     * Checks FacebookSdk.tubiq() and the app id from FacebookSdk.wptzbxde() before starting the
     * login, reporting codes 4 and 5 for those cases. The listener callbacks map to codes 0 to 3.
     */
    private void loginFacebook() {
        if (!FacebookSdk.tubiq()) {
            notifyFacebookLoginResult(4, "");
            return;
        }
        String facebookAppId = FacebookSdk.wptzbxde();
        if (TextUtils.isEmpty(facebookAppId)) {
            notifyFacebookLoginResult(5, "");
            return;
        }
        FacebookLogin.getInstance().login(this, new LoginListener() {
            @Override
            public void onUserInfoFail(String message) {
                notifyFacebookLoginResult(2, message);
            }

            @Override
            public void onCancel(String message) {
                notifyFacebookLoginResult(3, message);
            }

            @Override
            public void onFail(String message) {
                notifyFacebookLoginResult(1, message);
            }

            @Override
            public void onSuccess(String message) {
                notifyFacebookLoginResult(0, message);
            }
        });
    }

    private void fetchImageUrl(String imageUrl) {
        promotionImageFetcher.checkPermissionAndSave(imageUrl);
    }

    /**
     * The storage permission request and the keep-screen-on flag come before super.onCreate. Debug
     * extras, tracking, the deep link, the locale and the splash views come next, then the start
     * events. A create that is not the task root stops there, skipping local storage, prefs,
     * observers, push handling and the network receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestStoragePermissionsOnce();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        readDebugIntentExtras();
        initTracking();
        handleDeepLink(getIntent());
        saveLocale("vi", "VN");

        // The splash image fills the frame with FIT_XY and the logo sits centred above it. The
        // logo fades in over 500 ms and stays fully opaque because of setFillAfter. hideSplash
        // removes both views later.
        if (mFrameLayout != null) {
            splashView = new ImageView(this);
            splashView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            splashView.setImageResource(R.drawable.splash_bg);
            splashView.setScaleType(ImageView.ScaleType.FIT_XY);
            mFrameLayout.addView(splashView);

            studioLogoView = new ImageView(this);
            studioLogoView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            studioLogoView.setImageResource(R.drawable.studio_logo);
            studioLogoView.setScaleType(ImageView.ScaleType.CENTER);
            mFrameLayout.addView(studioLogoView);
            AlphaAnimation al = new AlphaAnimation(0.f, 1.f);
            al.setDuration(500);
            al.setFillAfter(true);
            studioLogoView.startAnimation(al);
        }

        initLocalStorageLogFlag();
        CocosConnect.init(this, new PushNotificationHandler(this));
        CocosConnect.trackEvent("native_start_app", "timed", "timed");
        CocosConnect.trackEvent("app_start");
        // An instance that is not at the task root returns here after tracking taskRoot_Error.
        if (!isTaskRoot()) {
            CocosConnect.trackEvent("taskRoot_Error");
            return;
        }
        BaseAction.getInstance().onCreate(this);
        // Clearing the stored device id makes ensureDeviceIds read it again. checkVersionUpgrade
        // runs before the ensure calls so that whatever it clears is refilled in the same create.
        PackPrefs.setDeviceId(this, null);
        initLocalStorage();
        checkVersionUpgrade(this);
        ensureStoredPrefs();
        ensureDeviceIds();
        ensureAppName();
        StorageHelper.getInstance(this).init();
        ensureChannelInfo();
        CocosConnect.trackEvent(CocosConnect.getPackageName(), CocosConnect.getChannel());
        CocosConnect.trackEvent(CocosConnect.getPackageName());
        CocosConnect.trackEvent(CocosConnect.getChannel());
        CocosConnect.trackEvent(CocosConnect.getVersionCode());
        // Each observable may be missing from ServiceLocator and is then skipped. update()
        // receives their notifications, and onDestroy clears the locator.
        PopupObservable popupObservable = ServiceLocator.getInstance().get(PopupObservable.class);
        if (popupObservable != null) {
            popupObservable.addObserver(this);
        }
        ImageSourceObservable imageSourceChooser = ServiceLocator.getInstance().get(ImageSourceObservable.class);
        if (imageSourceChooser != null) {
            imageSourceChooser.addObserver(this);
        }
        CommandRouter commandRouter = ServiceLocator.getInstance().get(CommandRouter.class);
        if (commandRouter != null) {
            commandRouter.addObserver(this);
        }
        JsEventRouter jsEventRouter = ServiceLocator.getInstance().get(JsEventRouter.class);
        if (jsEventRouter != null) {
            jsEventRouter.addObserver(this);
        }
        handlePushIntent(getIntent(), true);
        registerNetworkReceiver();
        FacebookLogin.printKeyHashes(this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The EGL config asks for 5-6-5 colour bits, no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        BaseAction.getInstance().onCreateView(glSurfaceView, this);
        return glSurfaceView;
    }

    /**
     * Tracks the exit events and ends the native_start_app duration, then unregisters the
     * receiver, which is tolerated even when it was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseAction.getInstance().onDestroy();
        ServiceLocator.getInstance().clear();
        CocosConnect.trackEvent("native_exit_app");
        CocosConnect.trackEvent("kill_app");
        CocosConnect.trackDuration("native_start_app");
        unregisterNetworkReceiver();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BaseAction.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A new intent gets the same push and deep-link handling as onCreate, with BaseAction notified
     * between them.
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        handlePushIntent(newIntent, false);
        BaseAction.getInstance().onNewIntent(newIntent);
        handleDeepLink(newIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseAction.getInstance().onPause();
        CocosConnect.trackEvent("native_pause_app");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        BaseAction.getInstance().onRestart();
        CocosConnect.isCocosGameHomePage = true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        BaseAction.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Every resume calls cc.onH5Back() in the script, whether or not a web page was open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BaseAction.getInstance().onResume();
        CocosConnect.trackEvent("native_resume_app");
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.onH5Back()");
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        BaseAction.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * onStart and onRestart mark the game home page as showing, and onStop clears the mark.
     */
    @Override
    protected void onStart() {
        BaseAction.getInstance().onStart();
        super.onStart();
        CocosConnect.isCocosGameHomePage = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        BaseAction.getInstance().onStop();
        CocosConnect.trackEvent("native_onstop_app");
        CocosConnect.isCocosGameHomePage = false;
    }

    /**
     * Writes the bitmap as a JPEG at quality 60 into the public DCIM folder as <current
     * millis>.jpg, then broadcasts a media scan for that file. The result goes into saveSucceeded,
     * which is set to false on an IOException. A toast appears only when showTip is true.
     */
    public void saveBitmapToGallery(Bitmap bitmap, Boolean showTip) {
        String savePathString = System.currentTimeMillis() + ".jpg";
        String pathString = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) +
                "/" + savePathString;
        File file = new File(pathString);

        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            saveSucceeded = bitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
            outputStream.flush();
            Uri uri = Uri.fromFile(file);
            activityContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            saveSucceeded = false;
        }
        if (showTip) {
            showToast(saveSucceeded ? getString(R.string.image_save_success) : getString(R.string.save_error_retry_pls));
        }
    }

    /**
     * Caches a remote promotion image for slot bayType in the app's files folder. The preference
     * key <pkg>_<channel>_<type>_url holds the source URL, and <pkg>_<channel>_<type> holds the
     * file name that loadCachedBitmap reads. Permissions are checked first: the method calls
     * itself again once they are granted, and reports failure if they are denied.
     */
    @SuppressLint("StaticFieldLeak")
    private void cachePromotionImage(final String url, final int bayType) {
        if (!PermissionHelper.checkPermissions(this, PermissionHelper.PERMISSIONS)) {
            PermissionHelper.requestPermissions(this, PermissionHelper.PERMISSIONS, new PermissionListener() {
                @Override
                public void permissionDenied(String[] permissions) {
                    notifyCachePromotion(false, url);
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activityContext, R.string.save_image_permission_tips, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void permissionGranted(String[] permissions) {
                    cachePromotionImage(url, bayType);
                }
            });
            return;
        }

        final String pkg = CocosConnect.getPackageName();
        String channel = CocosConnect.getChannel();
        // The file name comes from the last path segment with .jpg and .png removed, so
        // .../banner.png becomes <pkg>_<channel>_banner.jpg. Because of the underscores it is
        // never empty. An empty url gives <pkg>_<channel>_.jpg and fails the url test below, which
        // reports failure with an empty url.
        final String fileName = String.format("%s_%s_%s.jpg",
                pkg, channel, url.substring(url.lastIndexOf("/") + 1).replace(".jpg", "").replace(".png", ""));
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            notifyCachePromotion(false, "");
            return;
        }
        String imgUrlForType = CocosConnect.getStringFromPreference(
                String.format("%s_%s_%s_url", pkg, channel, bayType));
        // If the stored URL equals url, success is reported without downloading. A first or
        // different URL replaces the stored one before the download.
        if (TextUtils.isEmpty(imgUrlForType)) {
            CocosConnect.saveStringToPreference(String.format("%s_%s_%s_url", pkg, channel, bayType), url);
        } else {
            if (imgUrlForType.equals(url)) {
                notifyCachePromotion(true, url);
                return;
            }
            CocosConnect.saveStringToPreference(String.format("%s_%s_%s_url", pkg, channel, bayType), url);
        }
        // The file name is recorded before the download. Until the file is written,
        // loadCachedBitmap finds the name but returns null.
        CocosConnect.saveStringToPreference(String.format("%s_%s_%s", pkg, channel, bayType), fileName);
        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Uses a 5 s connect timeout, reads the whole body into memory, decodes it,
                    // and re-encodes it as a JPEG at quality 80 in the files folder. On a non-200
                    // response or an exception the stored URL is cleared, so the next request
                    // downloads again; an exception also deletes the file.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.setRequestMethod("GET");
                    InputStream inputStream = httpURLConnection.getInputStream();
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        byte[] bytes = new byte[1024];
                        int len;
                        while ((len = inputStream.read(bytes)) != -1) {
                            byteArrayOutputStream.write(bytes, 0, len);
                        }
                        byteArrayOutputStream.close();
                        inputStream.close();
                        byte[] data = byteArrayOutputStream.toByteArray();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        File myFile = new File(activityContext.getFilesDir(), fileName);
                        FileOutputStream fileOutputStream = new FileOutputStream(myFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        notifyCachePromotion(true, url);
                    } else {
                        notifyCachePromotion(false, url);
                        CocosConnect.saveStringToPreference(String.format("%s_%s_%s_url", pkg, channel, bayType), "");

                    }
                } catch (final Exception e) {
                    File myFile = new File(activityContext.getFilesDir(), fileName);
                    myFile.delete();
                    CocosConnect.saveStringToPreference(String.format("%s_%s_%s_url", pkg, channel, bayType), "");
                    notifyCachePromotion(false, url);

                }
                return null;
            }
        }.execute();
    }

    /**
     * Reports cc.onNativeCachePromotionImage("true" or "false", url). cachePromotionImage also
     * calls it from its background task, so the call goes through runOnGLThread.
     */
    private void notifyCachePromotion(final boolean isSucceeded, final String url) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String jsCode = String.format("cc.onNativeCachePromotionImage(\"%s\", \"%s\")", String.valueOf(isSucceeded), escapeJs(url));
                Cocos2dxJavascriptJavaBridge.evalString(jsCode);
            }
        });
    }

    /**
     * Acts by observable type. PopupObservable needs a PopupMessage, ImageSourceObservable an
     * Integer, and JsEventRouter a JsEvent; other payloads are ignored. A CommandRouter payload is
     * cast straight to String.
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (observable instanceof PopupObservable) {
            if (arg instanceof PopupMessage) {
                PopupMessage message = (PopupMessage) arg;
                showPopup(message.title, message.content, message.action, String.valueOf(message.type));
            }
        } else if (observable instanceof ImageSourceObservable) {
            if (arg instanceof Integer) {
                onImageSourceChoice((Integer) arg);
            }
        } else if (observable instanceof CommandRouter) {
            handleSchemeUrl((String) arg);
        } else if (observable instanceof JsEventRouter) {
            if (arg instanceof JsEvent) {
                JsEvent ev = (JsEvent) arg;
                dispatchJsEvent(ev.url, ev.params);
            }
        }
    }

    /**
     * 0 opens the gallery; any other value opens the camera.
     */
    private void onImageSourceChoice(int which) {
        if (which == 0) {
            pickImageFromGallery();
        } else {
            openCamera();
        }
    }

    /**
     * Writes "1" under logEnableKey when debug_log_enable is stored as true. Nothing is written
     * otherwise, so an earlier "1" in the persistent storage stays. This runs before the task-root
     * check.
     */
    private void initLocalStorageLogFlag() {
        Cocos2dxLocalStorage.init();
        if (PackPrefs.getBoolean(this, "debug_log_enable", false)) {
            Cocos2dxLocalStorage.setItem(logEnableKey, "1");
        }
    }

    /**
     * Works like shareQrImage's save path, but permissions are always required. The caller has
     * already copied the link. With no cached image it returns copy_link_done. Otherwise it saves
     * the composite without a toast and chooses its message from saveSucceeded.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveImageAndCopyLink(final int downLoadType, final String qrLink, final int qrSize, final int qrX, final int qrY) {
        if (!PermissionHelper.checkPermissions(this, PermissionHelper.PERMISSIONS)) {
            PermissionHelper.requestPermissions(this, PermissionHelper.PERMISSIONS, new PermissionListener() {
                @Override
                public void permissionDenied(String[] permissions) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activityContext, R.string.save_image_permission_tips, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                @Override
                public void permissionGranted(String[] permissions) {
                    saveImageAndCopyLink(downLoadType, qrLink, qrSize, qrX, qrY);
                }
            });
            return;
        }
        new AsyncTask<Void, Integer, String>() {
            @Override
            protected void onPostExecute(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Toast.makeText(activityContext, result, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                // 获取本地缓存的图片
                Bitmap bitmap = loadCachedBitmap(downLoadType);

                if (bitmap == null) {
                    return getResources().getString(R.string.copy_link_done);
                }
                Bitmap qrBitmap = QrCodeEncoder.createQrBitmap(qrSize, qrLink);

                BitmapDrawable[] layers = new BitmapDrawable[2];
                layers[0] = new BitmapDrawable(activityContext.getResources(), bitmap);
                layers[1] = new BitmapDrawable(activityContext.getResources(), qrBitmap);
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                layers[1].setGravity(Gravity.TOP | Gravity.LEFT);
                layerDrawable.setLayerInset(0, 0, 0, 0, 0);
                layerDrawable.setLayerInset(1, qrX, qrY, 0, 0);
                Bitmap newBitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(),
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(newBitmap);
                layerDrawable.setBounds(0, 0, layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight());
                layerDrawable.draw(canvas);
                saveBitmapToGallery(newBitmap, false);
                return getResources().getString(saveSucceeded ? R.string.save_image_and_open_app : R.string.copy_link_done);
            }


        }.execute();
    }

    /**
     * Fills the device name only when it is empty; checkVersionUpgrade clears it when the version
     * changes.
     */
    private void ensureStoredPrefs() {
        if (TextUtils.isEmpty(PackPrefs.getDeviceName(this))) {
            PackPrefs.setDeviceName(this, DeviceInfo.getDeviceName(this));
        }
    }

    /**
     * Static and calls init() itself, because checkVersionUpgrade is public and static and may run
     * before initLocalStorage.
     */
    private static void saveGameResVersionCode(int versionCode) {
        Cocos2dxLocalStorage.init();
        Cocos2dxLocalStorage.setItem(gameResVersionCodeKey, String.valueOf(versionCode));
    }

    /**
     * One-shot debug hooks. When debug_switch is stored as true, it is reset to false first, and
     * the stored values go to cc.onNativeTestExcute, with the online switch sent as 1 or 2. The
     * fish pair works the same way. A launch with debug_switch true therefore applies once, at the
     * next finish_load_launch.
     */
    private void applyDebugSwitches() {
        // 客户端调整参数
        boolean onShowTestFlag = PackPrefs.getBoolean(this, "debug_switch", false);
        if (onShowTestFlag) {
            PackPrefs.setBoolean(this, "debug_switch", false);
            String ws = PackPrefs.getString(this, "debug_ws");
            String appUrl = PackPrefs.getString(this, "debug_pkg_url");
            String version = PackPrefs.getString(this, "debug_version");
            String onlineSwitch = PackPrefs.getBoolean(this, "debug_online_switch", false) ? "1" : "2";
            String channelId = PackPrefs.getString(this, "debug_channel");
            String mercode = PackPrefs.getString(this, "debug_mer_code");
            String brandcode = PackPrefs.getString(this, "debug_brand_code");

            String testJsCode = String.format("cc.onNativeTestExcute(\"%s\", \"%s\", \"%s\", \"%s\", \"%s\", \"%s\", \"%s\")",
                    escapeJs(ws), escapeJs(appUrl), escapeJs(version), onlineSwitch,
                    escapeJs(channelId), escapeJs(mercode), escapeJs(brandcode));
            Cocos2dxJavascriptJavaBridge.evalString(testJsCode);
        }

        // 捕鱼配置
        boolean onShowFishTestFlag = PackPrefs.getBoolean(this, "debug_switch_fish", false);
        if (onShowFishTestFlag) {
            PackPrefs.setBoolean(this, "debug_switch_fish", false);
            String fishPkgUrl = PackPrefs.getString(this, "debug_pkg_url_fish");
            String testJsCode = String.format("cc.onNativeTestExcute_fish(\"%s\")", escapeJs(fishPkgUrl));
            Cocos2dxJavascriptJavaBridge.evalString(testJsCode);
        }
    }

    /**
     * Starts ChristmasActivity from getContext() with the two URLs as extras and no new-task flag.
     */
    private void openChristmasPage(String bgToUrl, String viewToUrl) {
        Intent intent = new Intent(getContext(), ChristmasActivity.class);
        intent.putExtra("bgToUrl", bgToUrl);
        intent.putExtra("viewToUrl", viewToUrl);
        getContext().startActivity(intent);
    }

    /**
     * A non-empty pushInfoStr extra goes to PushTracker.handlePushInfo; an intent without it does
     * nothing.
     */
    private void handlePushIntent(Intent intent, boolean fromCreate) {
        if (intent == null) {
            return;
        }
        String pushInfo = intent.getStringExtra("pushInfoStr");
        if (!TextUtils.isEmpty(pushInfo)) {
            PushTracker.handlePushInfo(getContext(), pushInfo);
        }
    }

    /**
     * Fills the app name from R.string.app_name only when it is empty; checkVersionUpgrade clears
     * it when the version changes.
     */
    private void ensureAppName() {
        if (TextUtils.isEmpty(PackPrefs.getAppName(this))) {
            PackPrefs.setAppName(this, getString(R.string.app_name));
        }
    }

    // 在应用的图片目录下创建拍照输出文件
    private Uri createImageUri() {
        // Creates <current millis>.jpg in the app-specific pictures folder and returns its
        // FileProvider URI under the authority <package>.fileprovider, also storing it in
        // cameraImageUri. That authority has to match the provider declared for the app.
        File picturesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(picturesDir, System.currentTimeMillis() + ".jpg");
        FileHelper.createFileIfMissing(imageFile);
        return cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
    }

    /**
     * Reached through the finish_load_launch host, so the debug switches apply only after the
     * script reports that loading is done.
     */
    public void finishLoadLaunch() {
        applyDebugSwitches();
    }

    /**
     * Fades the logo out over 500 ms, then removes the logo and splash views and clears both
     * fields. Once a hide has completed, splashView is null, so later calls return at once.
     */
    public void hideSplash() {
        if (splashView == null || mFrameLayout == null) {
            return;
        }
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation al = new AlphaAnimation(1.f, 0.f);
                al.setDuration(500);
                al.setFillAfter(true);
                studioLogoView.startAnimation(al);
                al.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mFrameLayout.removeView(splashView);
                        mFrameLayout.removeView(studioLogoView);
                        splashView = null;
                        studioLogoView = null;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

    }
}
