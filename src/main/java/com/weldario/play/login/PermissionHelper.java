/*
 * Throttles runtime permission requests per permission set. Each set is keyed by the hash of its
 * comma-joined names; static maps hold an in-flight flag and the time of the last result per key.
 * requestPermissions returns silently while a request for that key is pending or within one second
 * of its last result; otherwise it sets the flag and delegates to qdlegwn.clxt. Either callback
 * records the time, clears the flag and forwards to the caller's listener.
 */
package com.weldario.play.login;

import android.Manifest;
import android.content.Context;

import java.util.HashMap;

public class PermissionHelper {

    public static String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static HashMap<String, Boolean> requesting = new HashMap<>();
    private static HashMap<String, Long> lastRequestTimes = new HashMap<>();

    private static void setRequesting(String key, boolean val) {
        requesting.put(key, val);
    }

    private static void setLastRequestTime(String key, long time) {
        lastRequestTimes.put(key, time);
    }

    private static boolean isRequesting(String key) {
        Boolean b = requesting.get(key);
        // A key that has never been seen counts as not requesting.
        return null == b ? Boolean.FALSE : b;
    }

    private static long getLastRequestTime(String key) {
        Long time = lastRequestTimes.get(key);
        // Zero means no result has been recorded yet, which the one-second check treats as
        // unthrottled.
        return null == time ? 0L : time;
    }

    private static String buildKey(String[] permissions) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < permissions.length; ++i) {
            builder.append(permissions[i]);
            if (i != permissions.length - 1) {
                builder.append(",");
            }
        }
        // Order matters: {A, B} and {B, A} join to different strings and so get different keys.
        return String.valueOf(builder.toString().hashCode());
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        return com.github.dfqin.grantor.qdlegwn.bfmgjzoq(context, permissions);
    }

    // 申请权限
    public static void requestPermissions(Context context, String[] permissions, com.github.dfqin.grantor.PermissionListener listener) {
        final String key = buildKey(permissions);
        // The dropped call never notifies its listener.
        if (isRequesting(key)) {
            return;
        }

        // 一秒内的重复申请直接忽略
        long lastTime = getLastRequestTime(key);
        // For example, a last result at 10000 ms and a call at 10600 ms gives 600 < 1000, so the
        // call is dropped; a call at 11000 ms proceeds.
        if (lastTime > 0 && System.currentTimeMillis() - lastTime < 1000) {
            return;
        }

        // The flag is cleared only in the two callbacks, so if neither fires, later requests for
        // this key keep returning early.
        setRequesting(key, true);
        com.github.dfqin.grantor.qdlegwn.clxt(context, new com.github.dfqin.grantor.PermissionListener() {
            @Override
            public void permissionGranted(String[] callbackPermissions) {
                // The time is recorded when the result arrives, not when the request starts, so
                // the one-second window follows each result.
                setLastRequestTime(key, System.currentTimeMillis());
                setRequesting(key, false);
                if (null != listener) {
                    listener.permissionGranted(callbackPermissions);
                }
            }

            @Override
            public void permissionDenied(String[] callbackPermissions) {
                setLastRequestTime(key, System.currentTimeMillis());
                setRequesting(key, false);
                if (null != listener) {
                    listener.permissionDenied(callbackPermissions);
                }
            }
        }, permissions, false, null);
    }
}
