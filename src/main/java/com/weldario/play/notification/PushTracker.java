package com.weldario.play.notification;

import android.content.Context;
import android.content.SharedPreferences;

import com.util.PackPrefs;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Counts the notifications shown and opened until the game asks for the counts.
 */
public class PushTracker {
    private static final String KEY_SHOWN = "push_track_shown";
    private static final String KEY_OPENED = "push_track_opened";

    /**
     * Only counts; pushInfoStr is not read.
     */
    public static void track(Context context, String pushInfoStr) {
        count(context, KEY_SHOWN);
    }

    /**
     * Only counts; pushInfo is not read.
     */
    public static void handlePushInfo(Context context, String pushInfo) {
        count(context, KEY_OPENED);
    }

    /**
     * Hands the counts to the game's scripts and clears them; nothing when there is nothing new.
     */
    public static void reportTrack(Context context) {
        SharedPreferences prefs = PackPrefs.getPrefs(context);
        int shown = prefs.getInt(KEY_SHOWN, 0);
        int opened = prefs.getInt(KEY_OPENED, 0);
        if (shown == 0 && opened == 0) {
            return;
        }
        // Removed before the scripts are told, so each count is reported once.
        prefs.edit().remove(KEY_SHOWN).remove(KEY_OPENED).commit();
        // 3 shown and 1 opened gives "cc.onNativeNotificationTrack(3, 1)".
        Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onNativeNotificationTrack(%s, %s)", shown, opened));
    }

    private static void count(Context context, String key) {
        SharedPreferences prefs = PackPrefs.getPrefs(context);
        // A missing key counts from 0; commit stores the new count before this returns.
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
    }
}
