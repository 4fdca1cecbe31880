// Stand-in for the Adjust SDK's Adjust (a plain stand-in for the ad-attribution service).
// There is no attribution server here: onCreate gives this install a random adid and
// reports the first session at once; tracked events and opened urls are kept for tests.
package com.adjust.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Adjust {
    private static AdjustConfig config;
    private static String adid;
    private static Uri lastOpenedUrl;
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    private Adjust() {
    }

    /** Keeps the config and tracks the first session; listeners run on this thread. */
    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        if (adid == null) {
            // Made once and kept for the process.
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        if (config == null) {
            return;
        }
        // Adjust reports these after its server answers; here both fire before onCreate returns.
        if (config.sessionSucceededListener != null) {
            AdjustSessionSuccess success = new AdjustSessionSuccess();
            success.adid = adid;
            config.sessionSucceededListener.onFinishedSessionTrackingSucceeded(success);
        }
        if (config.attributionChangedListener != null) {
            AdjustAttribution attribution = new AdjustAttribution();
            attribution.adid = adid;
            config.attributionChangedListener.onAttributionChanged(attribution);
        }
    }

    /** Nothing to report here. */
    public static void onResume() {
    }

    /** Nothing to report here. */
    public static void onPause() {
    }

    /**
     * After onCreate the event is kept and reported as a success. Before onCreate there is
     * no config and so no listener to tell, and the event is simply dropped.
     */
    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null || event == null) {
            return;
        }
        trackedEvents.add(event);
        if (config.eventSucceededListener != null) {
            AdjustEventSuccess success = new AdjustEventSuccess();
            success.adid = adid;
            config.eventSucceededListener.onFinishedEventTrackingSucceeded(success);
        }
    }

    /** The adid of this install, or null before onCreate. */
    public static synchronized String getAdid() {
        // Adjust gives null until its server assigns an adid; here it is known at once.
        return config == null ? null : adid;
    }

    /** No Play services here: answers null at once through the callback. */
    public static void getGoogleAdId(Context context, OnDeviceIdsRead onDeviceIdsRead) {
        if (onDeviceIdsRead != null) {
            onDeviceIdsRead.onGoogleAdIdRead(null);
        }
    }

    /** Only keeps the url. */
    public static synchronized void appWillOpenUrl(Uri url, Context context) {
        lastOpenedUrl = url;
    }

    // Accessors for tests.

    /** Events tracked after onCreate, oldest first (read-only snapshot). */
    public static synchronized List<AdjustEvent> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(trackedEvents));
    }

    /** The last url passed to appWillOpenUrl, or null. */
    public static synchronized Uri getLastOpenedUrl() {
        return lastOpenedUrl;
    }
}
