/*
 * Static entry points that the game's scripts call. init must run first: it stores the activity
 * and the push handler, and registers the four routers and observables in ServiceLocator. The
 * send, popup and image-source calls move to the main thread, look up the registered instance and
 * notify its observers. If the instance is not registered, the call is dropped. Values are kept in
 * two stores: files in a "cocos" storage folder, and the "cocos_connect" preferences. Tracking
 * goes to AdjustHelper. Every method that touches the activity needs init to have run, or it
 * throws NullPointerException.
 */
package com.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.util.event.CommandRouter;
import com.util.event.ImageSourceObservable;
import com.util.event.JsEvent;
import com.util.event.JsEventRouter;
import com.util.event.PopupMessage;
import com.util.event.PopupObservable;
import com.util.event.ServiceLocator;
import com.weldario.play.notification.PushNotificationHandler;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The bridge that the game's scripts call: its static entry points hand their work to the app on
 * the main thread.
 */
public class CocosConnect {
    /**
     * This preferences file is separate from the "settings" file that SettingsUtils uses.
     */
    private static final String PREF_NAME = "cocos_connect";
    /**
     * getSdCardPath appends the key directly to this folder's path, so each key becomes one file
     * name inside the folder.
     */
    private static final String SD_CARD_FOLDER = "cocos";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * Saving under this key is the only save that also wakes the push handler.
     */
    private static final String KEY_PUSH_DATA = "push_notification_data";
    /**
     * Maps an event name to its start time in milliseconds. A second "timed" start for the same
     * event overwrites the first.
     */
    private static final Map<String, Long> timedEvents = new HashMap<>();
    private static Activity activity;
    /**
     * May be null. A push-data save then only writes the file.
     */
    private static PushNotificationHandler pushHandler;
    public static boolean isCocosGameHomePage = false;

    /**
     * The locator's register replaces any entry of the same type. Calling init again therefore
     * installs fresh instances, and observers attached to the old ones stop receiving anything.
     */
    public static void init(Activity activity, PushNotificationHandler pushHandler) {
        CocosConnect.activity = activity;
        CocosConnect.pushHandler = pushHandler;
        ServiceLocator locator = ServiceLocator.getInstance();
        locator.register(CommandRouter.class, new CommandRouter());
        locator.register(JsEventRouter.class, new JsEventRouter());
        locator.register(PopupObservable.class, new PopupObservable());
        locator.register(ImageSourceObservable.class, new ImageSourceObservable());
    }

    // ---- called by the game's scripts ----

    public static void sendCommand(final String url) {
        // When called on the main thread, this runs before returning. From the game's thread it is
        // posted, and sendCommand returns before routing happens.
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                CommandRouter router = ServiceLocator.getInstance().get(CommandRouter.class);
                // Null before init, or after ServiceLocator.clear. The command is then lost.
                if (router != null) {
                    router.dispatch(url);
                    // dispatch only queues the url. flush drains the queue in order, so this url
                    // and any still queued reach the observers now, one notification each.
                    router.flush();
                }
            }
        });
    }

    /**
     * paramsJson is a JSON object; whole numbers in it reach the app as Integer.
     */
    public static void sendEvent(final String url, final String paramsJson) {
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                JsEventRouter router = ServiceLocator.getInstance().get(JsEventRouter.class);
                if (router != null) {
                    // Malformed or empty JSON gives an empty map, so the event is still delivered,
                    // just without parameters.
                    router.dispatch(new JsEvent(url, parseParams(paramsJson)));
                }
            }
        });
    }

    public static void showPopup(final String title, final String content, final String action, final int type) {
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PopupObservable popup = ServiceLocator.getInstance().get(PopupObservable.class);
                if (popup != null) {
                    popup.show(new PopupMessage(title, content, action, type));
                }
            }
        });
    }

    public static void chooseImageSource(final int which) {
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ImageSourceObservable chooser = ServiceLocator.getInstance().get(ImageSourceObservable.class);
                if (chooser != null) {
                    chooser.choose(which);
                }
            }
        });
    }

    /**
     * Push data saved here is handed to the push handler, which shows what is new.
     */
    public static void saveStringToSdCard(final String key, final String value) {
        MainThreadPoster.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The file is written before the message is sent. The handler runs on the main
                // looper, so it reads the new contents only after this runnable returns.
                FileHelper.writeFilePath(getSdCardPath(key), value);
                if (KEY_PUSH_DATA.equals(key) && pushHandler != null) {
                    pushHandler.sendEmptyMessage(PushNotificationHandler.MSG_PUSH_DATA);
                }
            }
        });
    }

    public static String getStringFromSdCard(String key) {
        String path = getSdCardPath(key);
        // A missing file and a failed read both give "", so callers cannot tell a missing key from
        // an empty value.
        if (!new File(path).exists()) return "";
        String value = FileHelper.readFilePath(path);
        return value == null ? "" : value;
    }

    // ---- tracking ----

    public static void trackEvent(String event) {
        AdjustHelper.trackEvent(event, null);
    }

    public static void trackEvent(String event, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("value", value);
        AdjustHelper.trackEvent(event, params);
    }

    /**
     * With the key "timed" the event is not reported now: trackDuration reports its elapsed time.
     */
    public static void trackEvent(String event, String key, String value) {
        // A "timed" key only records the start time. Its value is ignored and nothing is reported.
        if ("timed".equals(key)) {
            timedEvents.put(event, System.currentTimeMillis());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        AdjustHelper.trackEvent(event, params);
    }

    public static void trackDuration(String event) {
        // The entry is removed, so a second trackDuration without a new start reports nothing.
        // Example: start at 1000 and end at 4500 reports duration "3500".
        Long start = timedEvents.remove(event);
        if (start == null) return;
        trackEvent(event, "duration", String.valueOf(System.currentTimeMillis() - start));
    }

    // ---- app facts ----

    public static String getPackageName() {
        return activity.getPackageName();
    }

    /**
     * Returns "" when there is no meta-data bundle, no "channel" entry, or the package lookup
     * fails. Bundle.getString also gives null, and so "", when the entry is not a String.
     */
    public static String getChannel() {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                String channel = info.metaData.getString("channel");
                return channel == null ? "" : channel;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getVersionCode() {
        try {
            return String.valueOf(activity.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getStringFromPreference(String key) {
        return getPrefs().getString(key, "");
    }

    public static void saveStringToPreference(String key, String value) {
        // commit writes synchronously, so a read right after this returns the new value.
        getPrefs().edit().putString(key, value).commit();
    }

    // ---- other apps ----

    public static boolean hasWechat() {
        // The package lookup throws when the package is not installed, and that is the false case.
        try {
            activity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openWeChat() {
        // Null when the app is not installed or has no launch activity. Nothing happens then.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    public static void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    private static SharedPreferences getPrefs() {
        return activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String getSdCardPath(String key) {
        // getStoragePath creates the folder and ends the path with a separator. For example, the
        // key "push_notification_data" becomes the file
        // "…/<package>/cocos/push_notification_data".
        return StorageHelper.getStoragePath(activity, SD_CARD_FOLDER) + key;
    }

    private static Map<String, Object> parseParams(String paramsJson) {
        Map<String, Object> params = new HashMap<>();
        // A null or empty string gives an empty map.
        if (TextUtils.isEmpty(paramsJson)) return params;
        try {
            JSONObject object = new JSONObject(paramsJson);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values stay as org.json returns them: nested objects as JSONObject, arrays as
                // JSONArray, and null as JSONObject.NULL.
                params.put(key, object.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
