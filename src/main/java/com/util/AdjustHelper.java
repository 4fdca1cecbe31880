/*
 * Wraps the Adjust SDK. initAdjust builds a production config whose attribution, event and session
 * callbacks all pass the reported adid to updateAdid, which saves it in the "adjust_config"
 * preferences and tells the shared listener when it changes. fetchGpsAdId asks Adjust for the
 * Google advertising id asynchronously, caches it in the same preferences and hands it to that
 * listener. getAdid and getGpsAdId read the cached values back, while the remaining methods
 * forward lifecycle calls, events and opened links to the SDK. The listener is one static field,
 * so each fetchGpsAdId call replaces whoever receives later adid changes.
 */
package com.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnDeviceIdsRead;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

import java.util.Map;

public class AdjustHelper {
    private static final String PREF_NAME = "adjust_config";
    private static final String KEY_ADID = "adjust_adid";
    private static final String KEY_GPS_AD_ID = "gps_ad_id";
    /**
     * Set only by fetchGpsAdId and read by updateAdid and the advertising-id callback; while it is
     * null, changes are stored but nobody is told.
     */
    private static AdidListener listener;

    @SuppressLint("HardwareIds")
    public static void fetchGpsAdId(final Context context, AdidListener listener) {
        // Assigned before the request so the asynchronous result, and any later adid change,
        // reaches this listener even after this method has returned.
        AdjustHelper.listener = listener;
        Adjust.getGoogleAdId(context, new OnDeviceIdsRead() {
            @Override
            public void onGoogleAdIdRead(String gpsAdId) {
                // A null id is stored and reported as an empty string, so getGpsAdId returns the
                // same "" for a failed read as for one that never ran.
                if (gpsAdId == null) {
                    gpsAdId = "";
                }
                saveGpsAdId(context, gpsAdId);
                if (AdjustHelper.listener != null) {
                    AdjustHelper.listener.onGpsAdIdRead(gpsAdId);
                }
            }
        });
    }

    /**
     * onAdidChanged fires from updateAdid only for a new non-empty adid; onGpsAdIdRead fires with
     * each advertising-id result from fetchGpsAdId.
     */
    public interface AdidListener {
        void onAdidChanged(String adid);

        void onGpsAdIdRead(String gpsAdId);
    }

    /**
     * The result always equals Adjust.getAdid(), or "" when that is null; the cache is rewritten
     * whenever it is empty or disagrees. Example: cached "abc" and SDK "xyz" saves and returns
     * "xyz", while an empty cache with a null SDK value returns "".
     */
    public static String getAdid(Context context) {
        String adid = getPrefs(context).getString(KEY_ADID, "");
        if (TextUtils.isEmpty(adid) || !adid.equals(Adjust.getAdid())) {
            adid = Adjust.getAdid();
            saveAdid(context, adid);
        }
        if (adid == null) return "";
        return adid;
    }

    public static void resumeAdjust() {
        Adjust.onResume();
    }

    public static void pauseAdjust() {
        Adjust.onPause();
    }

    /**
     * Adjust.onCreate at the end starts the SDK with this config, so every listener has to be set
     * before that call.
     */
    public static void initAdjust(final Context context, String token) {
        AdjustConfig config = new AdjustConfig(context, token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        config.setLogLevel(LogLevel.VERBOSE);
        // Each of the five tracking callbacks only forwards its adid to updateAdid, which drops
        // empty values and repeats, so whichever response comes first records the id.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                updateAdid(context, attribution.adid);
            }
        });
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccess) {
                updateAdid(context, eventSuccess.adid);
            }
        });
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailure) {
                updateAdid(context, eventFailure.adid);
            }
        });
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccess) {
                updateAdid(context, sessionSuccess.adid);
            }
        });
        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailure) {
                updateAdid(context, sessionFailure.adid);
            }
        });
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri uri) {
                // Returning true lets the SDK open received deep links itself.
                return true;
            }
        });
        config.setSendInBackground(true);
        Adjust.onCreate(config);
    }

    /**
     * Null or empty event tokens are dropped without reaching the SDK. Each map entry becomes a
     * callback parameter, and a null or empty map sends the event with none.
     */
    public static void trackEvent(String event, Map<String, String> params) {
        if (TextUtils.isEmpty(event)) return;

        AdjustEvent adjustEvent = new AdjustEvent(event);
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                adjustEvent.addCallbackParameter(entry.getKey(), entry.getValue());
            }
        }
        Adjust.trackEvent(adjustEvent);
    }

    public static String getGpsAdId(Context context) {
        return getPrefs(context).getString(KEY_GPS_AD_ID, "");
    }

    private static void saveGpsAdId(Context context, String value) {
        // commit() writes synchronously, so getGpsAdId sees the value once the callback has
        // finished.
        getPrefs(context).edit().putString(KEY_GPS_AD_ID, value).commit();
    }

    public static void handleOpenUrl(Uri url, Context context) {
        if (context == null || url == null) return;
        Adjust.appWillOpenUrl(url, context);
    }

    /**
     * Ignores empty ids and notifies the listener only when the stored value actually changes.
     */
    private static void updateAdid(Context context, String newAdid) {
        String storedAdid = getPrefs(context).getString(KEY_ADID, "");
        // Example: stored "abc" with a reported "abc", "" or null does nothing; a reported "def"
        // is saved and the listener receives "def".
        if (!TextUtils.isEmpty(newAdid) && !newAdid.equals(storedAdid)) {
            saveAdid(context, newAdid);
            if (listener != null) {
                listener.onAdidChanged(newAdid);
            }
        }
    }

    private static void saveAdid(Context context, String adid) {
        getPrefs(context).edit().putString(KEY_ADID, adid).commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
