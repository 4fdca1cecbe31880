/*
 * Collects device identifiers. getDeviceIdentifier returns a stable id that is read from a file on
 * storage when present. Otherwise it is built from the phone device id, the Android id and a MAC
 * address, hashed with MD5 and written back, so later calls return the same value. The MAC comes
 * first from WifiManager on releases before Android M and then from the wlan0 network interface,
 * and placeholder values count as missing. Permission checks guard the telephony and Wi-Fi reads,
 * and most readers fall back to an empty string when a value is unavailable.
 */
package com.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    /**
     * Appended directly to the directory string from StorageHelper.getStoragePath, with no
     * separator added in between.
     */
    private static String fileName = "qqgame.dev.json";

    public static String getSdkVersion() {
        return "2.1";
    }

    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * A new random id on every call; the caller stores the first one.
     */
    public static String getDeviceUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns "" when READ_PHONE_STATE is not granted, when the telephony service gives null, or
     * when the call throws.
     */
    public static String getPhoneDeviceId(Activity activity) {
        String deviceId = "";
        try {
            if (hasPermission(activity, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager tm = (TelephonyManager) activity.getSystemService(Activity.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
                if (deviceId == null)
                    deviceId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    private static String getWifiMacAddress(Context context) {
        String wifiMacAddress = "";
        // The WifiManager MAC is read only below Android M with ACCESS_WIFI_STATE granted; in
        // every other case getMacAddress falls through to the wlan0 lookup.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M) && hasWifiStatePermission(context)) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            try {
                wifiMacAddress = wifi.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                wifiMacAddress = "";
            }
        }
        return wifiMacAddress;
    }

    /**
     * Reading the file first keeps the id stable, and only a missing or empty file triggers a new
     * one. The three parts are joined without separators before hashing; if all are empty, the MD5
     * of a random UUID is persisted instead. An exception returns whatever uuid held at that
     * moment.
     */
    public static String getDeviceIdentifier(Activity activity) {
        String uuid = "";
        try {
            String filePath = StorageHelper.getStoragePath(activity, "com.shareqq.id");
            filePath = filePath + fileName;
            File file = new File(filePath);
            if (file.exists())
                uuid = FileHelper.readFilePath(filePath);
            if (TextUtils.isEmpty(uuid)) {
                uuid = getPhoneDeviceId(activity);//IMEI
                uuid = uuid + getAndroidId(activity);

                uuid = uuid + getMacAddress(activity);

                if (uuid.equals("")) {
                    uuid = md5Hex(UUID.randomUUID().toString());
                } else {
                    // Example: an empty device id, Android id "abcd" and no MAC give
                    // md5Hex("abcd"), a 32-character lowercase hex string.
                    uuid = md5Hex(uuid);
                }
                FileHelper.writeFilePath(filePath, uuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uuid;
    }

    private static String getMacAddress(Activity activity) {
        String wifiMacAddress = getWifiMacAddress(activity.getApplicationContext());
        // Both checks treat the same placeholder as no address; the second one also covers a wlan0
        // lookup that found nothing.
        if (TextUtils.isEmpty(wifiMacAddress) || "02:00:00:00:00:00".equals(wifiMacAddress)) {
            wifiMacAddress = getWlanMacAddress();
        }
        if (TextUtils.isEmpty(wifiMacAddress) || "02:00:00:00:00:00".equals(wifiMacAddress)) {
            wifiMacAddress = "";
        }
        // Lowercasing gives both sources one form, since getWlanMacAddress formats with uppercase
        // hex.
        return wifiMacAddress.toLowerCase();
    }

    public static String getAndroidId(Activity activity) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            androidId = "";
        }
        androidId = androidId.toLowerCase();
        // This exact value, compared after lowercasing, is treated as no id, the same as null.
        if (androidId.equals("9774d56d682e549c")) {
            androidId = "";
        }
        return androidId;
    }

    private static String getWlanMacAddress() {
        String mac = "";
        try {
            // Only the first interface named wlan0, matched ignoring case, is used; with none, or
            // on any exception, the result is "".
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nic : interfaces) {
                if (nic.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macAddressByte = nic.getHardwareAddress();
                    if (macAddressByte == null) {
                        return "";
                    }
                    StringBuilder str = new StringBuilder();
                    for (byte b : macAddressByte) {
                        // Each byte becomes two uppercase hex digits and a colon, and the trailing
                        // colon is then removed, so bytes 0x0A, 0xFF give "0A:FF".
                        str.append(String.format("%02X:", b));
                    }

                    if (str.length() > 0) {
                        str.deleteCharAt(str.length() - 1);
                    }
                    return str.toString();
                }
            }
        } catch (Exception ex) {
        }
        return mac;
    }

    /**
     * Each char is cast to a byte, keeping its low 8 bits, so the digest equals standard MD5 of
     * the text's Latin-1 bytes. Each digest byte becomes two lowercase hex digits, padded with 0
     * below 16, giving 32 characters. Empty or null input returns "", and a failure returns the
     * input unchanged.
     */
    private static String md5Hex(String pSource) {
        if (TextUtils.isEmpty(pSource)) {
            return "";
        }
        String ret = pSource;
        byte[] unicodeBytes = new byte[0];
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            char[] unicodes = pSource.toCharArray();
            unicodeBytes = new byte[unicodes.length];
            for (int i = 0; i < unicodes.length; i++) {
                unicodeBytes[i] = (byte) unicodes[i];
            }
            byte[] digest = md5.digest(unicodeBytes);
            StringBuffer md5Obj = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int digestInt = (digest[i] & 0xff);
                if (digestInt < 16) {
                    md5Obj.append("0");
                }
                md5Obj.append(Integer.toHexString(digestInt));
            }
            ret = md5Obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Android M and above use the runtime check on the context; older releases ask the package
     * manager whether this app's package holds the permission.
     */
    private static boolean hasPermission(Context context, String permission) {
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                // Called by reflection. Any failure counts as not granted.
                int result = (Integer) method.invoke(context, permission);
                if (result == PackageManager.PERMISSION_GRANTED) {
                    flag = true;
                }
            } catch (Exception localException) {
                flag = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            }
        }
        return flag;
    }

    private static boolean hasWifiStatePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
