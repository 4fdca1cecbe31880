/*
 * Checks the edge rules of the util helpers on Robolectric's simulated Android. It covers defaults
 * for a null context or bad input, file and folder creation, readings of network state, and how
 * the device identifier and Adjust ids are read, built, cached and reported.
 */
package com.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;

import com.adjust.sdk.Adjust;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {
    /**
     * Robolectric's application instance serves as the context for the tests.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Test
    public void packPrefsNullContextGivesDefaults() {
        // With a null context, the getters return the given default or "", and the setters report
        // false.
        assertTrue(PackPrefs.getBoolean(null, "k", true));
        assertEquals("", PackPrefs.getString(null, "k"));
        assertFalse(PackPrefs.setBoolean(null, "k", true));
        assertFalse(PackPrefs.putString(null, "k", "v"));
    }

    @Test
    public void fileRoundTripMakesFoldersAndMissingReadsNull() {
        File f = new File(app.getFilesDir(), "a/b/c.txt");
        // Returning true shows that writeFile creates the missing "a/b" folders. The non-ASCII
        // character checks that the text survives the round trip unchanged.
        assertTrue(FileHelper.writeFile(f, "héllo"));
        assertEquals("héllo", FileHelper.readFile(f));
        // A missing file reads as null, not "".
        assertNull(FileHelper.readFile(new File(app.getFilesDir(), "none")));
    }

    @Test
    public void badBlankNullNumbersGiveZero() {
        // Trailing junk makes the whole string invalid, so "12x" gives 0 rather than 12.
        assertEquals(0, NumberParser.parseLong("12x"));
        assertEquals(0, NumberParser.parseInt(" "));
        assertEquals(0, NumberParser.parseInt(null));
    }

    @Test
    public void networkStates() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // No active network counts as offline for all three checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isNetworkAvailable(app));
        assertFalse(NetworkUtil.isNetworkConnectedOrConnecting(app));
        // A connecting network counts as available and as connected-or-connecting, but not yet as
        // connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTING, 1, 0, true, State.CONNECTING));
        assertTrue(NetworkUtil.isNetworkAvailable(app));
        assertTrue(NetworkUtil.isNetworkConnectedOrConnecting(app));
        assertFalse(NetworkUtil.isNetworkConnected(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED, 1, 0, true, State.CONNECTED));
        assertTrue(NetworkUtil.isNetworkConnected(app));
    }

    @Test
    public void deviceIdentifierReadOrBuiltAndWritten() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        // An identifier already in this cache file must win over building a new one.
        File f = new File(StorageHelper.getStoragePath(a, "com.shareqq.id") + "qqgame.dev.json");
        FileHelper.writeFile(f, "kept");
        assertEquals("kept", DeviceInfo.getDeviceIdentifier(a));
        // Deleting the file forces the build path.
        f.delete();
        String built = DeviceInfo.getDeviceIdentifier(a);
        // A built identifier is 32 lowercase hex characters and is written back to the same file.
        assertTrue(built.matches("[0-9a-f]{32}"));
        assertEquals(built, FileHelper.readFile(f));
    }

    @Test
    public void adjustIdsRules() throws Exception {
        List<String> seen = new ArrayList<>();
        // The listener records every callback in the order it arrives.
        AdjustHelper.fetchGpsAdId(app, new AdjustHelper.AdidListener() {
            public void onAdidChanged(String adid) { seen.add(adid); }
            public void onGpsAdIdRead(String id) { seen.add("gps" + id); }
        });
        // Before any id is known, the GPS id reads as "".
        assertEquals("", AdjustHelper.getGpsAdId(app));
        AdjustHelper.initAdjust(app, "t");
        // A stale "old" is stored after init, yet getAdid must return Adjust's own adid, not the
        // stored value.
        app.getSharedPreferences("adjust_config", Context.MODE_PRIVATE).edit().putString("adjust_adid", "old").commit();
        assertEquals(Adjust.getAdid(), AdjustHelper.getAdid(app));
        // updateAdid is private, so reflection reaches it. It is then called with "" and with "x".
        Method up = AdjustHelper.class.getDeclaredMethod("updateAdid", Context.class, String.class);
        up.setAccessible(true);
        up.invoke(null, app, "");
        up.invoke(null, app, "x");
        // The list must read "gps" (a GPS read with an empty id), then Adjust's adid, then "x",
        // with no other callbacks.
        assertEquals(List.of("gps", Adjust.getAdid(), "x"), seen);
    }
}
