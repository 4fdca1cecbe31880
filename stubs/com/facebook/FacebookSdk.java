// Stand-in for the Facebook SDK's FacebookSdk (a plain stand-in for the sign-in service).
// Here it only keeps the app id and whether sdkInitialize has run.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile String applicationId;
    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    /**
     * Sets the app id.
     */
    public static void ihwvs(String appId) {
        applicationId = appId;
    }

    /**
     * Marks the SDK as initialised. The context is not kept.
     */
    public static void sdkInitialize(Context context) {
        // Reads no app id from the manifest, unlike the Facebook SDK.
        initialized = true;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    /**
     * Same as getApplicationId.
     */
    public static String wptzbxde() {
        return applicationId;
    }

    /**
     * Whether sdkInitialize has run.
     */
    public static boolean tubiq() {
        return initialized;
    }
}
