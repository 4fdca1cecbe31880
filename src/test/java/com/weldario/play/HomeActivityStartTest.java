/*
 * Robolectric tests of how HomeActivity comes up. Through the GameConsole.start helper they check
 * several things: the splash view, the bridge class and version that the game reads from Cocos2dx
 * local storage, and the app and device values kept in PackPrefs. They also check that the
 * 32-character device identifier is written to a file as well. A stored version code of 0 must be
 * replaced and the stale device name reset, and an activity that is not the task root must get
 * through create and destroy.
 */
package com.weldario.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gowin.club.R;
import com.util.DeviceInfo;
import com.util.FileHelper;
import com.util.PackPrefs;
import com.util.StorageHelper;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityStartTest {

    @Test
    public void startShowsSplashAndTellsTheGameWhereTheBridgeIs() {
        HomeActivity activity = GameConsole.start(new Intent(Intent.ACTION_MAIN));

        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The splash is the second child of the first view under the content frame, so a change in
        // the layout order breaks this cast.
        ImageView splash = (ImageView) frame.getChildAt(1);
        assertEquals(R.drawable.splash_bg, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals("com/util/CocosConnect", Cocos2dxLocalStorage.getItem("_local_native_class_name"));
        assertEquals("8", Cocos2dxLocalStorage.getItem("_local_native_version"));
        assertEquals(activity.getString(R.string.app_name), PackPrefs.getAppName(activity));
        assertFalse(PackPrefs.getDeviceName(activity).isEmpty() || PackPrefs.getDeviceUuid(activity).isEmpty());
        String identifier = PackPrefs.getDeviceIdentifier(activity);
        assertEquals(32, identifier.length());
        // The identifier from PackPrefs must equal the content of qqgame.dev.json under the
        // storage path for com.shareqq.id.
        assertEquals(identifier, FileHelper.readFilePath(StorageHelper.getStoragePath(activity, "com.shareqq.id") + "qqgame.dev.json"));
    }

    @Test
    public void aNewVersionClearsTheStoredIds() {
        Context app = RuntimeEnvironment.getApplication();
        PackPrefs.setDeviceName(app, "old phone");
        // Version 0 differs from the 1 that the start records, so the start is expected to throw
        // away "old phone" and store the real device name.
        PackPrefs.setVersionCode(app, 0);

        GameConsole.start(new Intent(Intent.ACTION_MAIN));

        assertEquals(1, PackPrefs.getVersionCode(app));
        assertEquals(DeviceInfo.getDeviceName(app), PackPrefs.getDeviceName(app));
    }

    @Test
    public void aCopyOutsideTheTaskRootStopsEarlyAndClosesQuietly() {
        ActivityController<HomeActivity> copy = Robolectric.buildActivity(HomeActivity.class);
        shadowOf(copy.get()).setIsTaskRoot(false);
        // There is no assertion: the test passes as long as create and then destroy throw nothing.
        copy.create().destroy();
    }
}
