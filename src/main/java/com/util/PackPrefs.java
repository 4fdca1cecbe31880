/*
 * Stores app configuration and cached device values in the "pack_config_preference" shared
 * preferences. The generic helpers tolerate a null context, falling back to false, the default or
 * an empty string. Most named accessors wrap them with fixed keys, but the merchant, brand, app
 * name, version code and alpha ones call getPrefs directly. Setters write with commit(), which is
 * synchronous, and getters give "" or 0 for keys never written. getPushNotificationData is the
 * exception, reading through CocosConnect instead of these preferences.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PackPrefs {
    private static final String PREF_NAME = "pack_config_preference";
    private static final String KEY_PUSH_IDS = "push_notification_ids";
    private static final String KEY_BRAND_CODE = "pack_brand_code";
    private static final String KEY_MERCHANT_CODE = "pack_merchant_code";
    private static final String KEY_APP_NAME = "pack_app_name";
    private static final String KEY_VERSION_CODE = "pack_version_code";
    private static final String KEY_ALPHA = "pack_alpha";

    /**
     * Unlike getBoolean, putString and getString, these typed accessors do not check context:
     * getPrefs returns null for a null context, which then throws here.
     */
    public static String getMerchantCode(Context context) {
        return getPrefs(context).getString(KEY_MERCHANT_CODE, "");
    }

    public static String getBrandCode(Context context) {
        return getPrefs(context).getString(KEY_BRAND_CODE, "");
    }

    public static boolean setAppName(Context context, String appName) {
        return getPrefs(context).edit().putString(KEY_APP_NAME, appName).commit();
    }

    public static boolean setVersionCode(Context context, int versionCode) {
        return getPrefs(context).edit().putInt(KEY_VERSION_CODE, versionCode).commit();
    }

    /**
     * A null context returns false without writing, the same result as a failed commit.
     */
    public static boolean setBoolean(Context context, String key, boolean value) {
        if (context == null) return false;
        SharedPreferences pref = getPrefs(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (context == null) return defValue;
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static boolean putString(Context context, String key, String value) {
        if (context == null) return false;
        return getPrefs(context).edit().putString(key, value).commit();
    }

    /**
     * A missing key and a null context both give "", so callers cannot tell an unset value from an
     * unavailable one.
     */
    public static String getString(Context context, String key) {
        if (context == null) return "";
        return getPrefs(context).getString(key, "");
    }

    /**
     * Each fixed-key setter here and its getter further down repeat the same string literal, so
     * renaming a key means changing both places.
     */
    public static void setIdeviceVersion(Context context, String value) {
        putString(context, "pack_idevice_v_ersion_01_", value);
    }

    public static void setIdeviceInfo(Context context, String value) {
        putString(context, "pack_idevice_v_info_01_", value);
    }

    public static void setGameAaid(Context context, String value) {
        putString(context, "pack_key_game_aaid_0x1", value);
    }

    public static String getGameAaid(Context context) {
        return getString(context, "pack_key_game_aaid_0x1");
    }

    public static void setCocosGameVersion(Context context, String value) {
        putString(context, "pack_cocos_game_version", value);
    }

    public static String getCocosGameVersion(Context context) {
        return getString(context, "pack_cocos_game_version");
    }

    public static int getVersionCode(Context context) {
        return getPrefs(context).getInt(KEY_VERSION_CODE, 0);
    }

    public static String getAppName(Context context) {
        return getPrefs(context).getString(KEY_APP_NAME, "");
    }

    public static boolean setMerchantCode(Context context, String merchantCode) {
        return getPrefs(context).edit().putString(KEY_MERCHANT_CODE, merchantCode).commit();
    }

    public static boolean setBrandCode(Context context, String brandCode) {
        return getPrefs(context).edit().putString(KEY_BRAND_CODE, brandCode).commit();
    }

    /**
     * Public, so other code can read or write these keys directly; its null return for a null
     * context is why the generic helpers check context first.
     */
    public static SharedPreferences getPrefs(Context context) {
        if (context == null) return null;
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean setAlpha(Context context, String alpha) {
        return getPrefs(context).edit().putString(KEY_ALPHA, alpha).commit();
    }

    public static String getAlpha(Context context) {
        return getPrefs(context).getString(KEY_ALPHA, "");
    }

    public static String getIdeviceVersion(Context context) {
        return getString(context, "pack_idevice_v_ersion_01_");
    }

    public static String getIdeviceInfo(Context context) {
        return getString(context, "pack_idevice_v_info_01_");
    }

    public static String getPushNotificationIds(Context context) {
        return getString(context, KEY_PUSH_IDS);
    }

    /**
     * Ignores context and reads through CocosConnect.getStringFromSdCard under
     * "push_notification_data"; nothing in this class writes that value.
     */
    public static String getPushNotificationData(Context context) {
        return CocosConnect.getStringFromSdCard("push_notification_data");
    }

    public static void setPushNotificationIds(Context context, String pushIds) {
        putString(context, KEY_PUSH_IDS, pushIds);
    }

    /**
     * The cached device values below are stored as given under their own keys, with no check that
     * they are non-empty.
     */
    public static void setDeviceUuid(Context context, String value) {
        putString(context, "pack_device_uuid", value);
    }

    public static String getDeviceUuid(Context context) {
        return getString(context, "pack_device_uuid");
    }

    public static void setDeviceIdentifier(Context context, String value) {
        putString(context, "pack_device_identifier", value);
    }

    public static String getDeviceIdentifier(Context context) {
        return getString(context, "pack_device_identifier");
    }

    public static void setDeviceName(Context context, String value) {
        putString(context, "pack_device_name", value);
    }

    public static String getDeviceName(Context context) {
        return getString(context, "pack_device_name");
    }

    public static void setDeviceId(Context context, String value) {
        putString(context, "pack_device_id", value);
    }

    public static String getDeviceId(Context context) {
        return getString(context, "pack_device_id");
    }

    public static void setAndroidId(Context context, String value) {
        putString(context, "pack_android_id", value);
    }

    public static String getAndroidId(Context context) {
        return getString(context, "pack_android_id");
    }
}
