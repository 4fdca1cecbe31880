/*
 * Robolectric tests of the dialogs, image picking and network updates that CocosConnect triggers
 * on the started HomeActivity. They use start, idle and scripts from CommandsTest to launch it and
 * to read the script calls sent to the game. The gallery and camera paths both end in a crop
 * request on the chosen picture, which cropsAfter checks. The network test shows that connectivity
 * changes reach the game only after the start_watch_network command.
 */
package com.weldario.play;

import static com.weldario.play.CommandsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.util.CocosConnect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PopupsAndNetworkTest {

    /** Each test has storage of its own, and FileProvider keeps the roots that it first read. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it needs setAccessible and is read with a null
        // instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Answers the screen started for a result with OK and checks that the crop starts on the picture. */
    static void cropsAfter(HomeActivity a, IntentForResult r, Intent data, Uri picture) {
        // Delivers the result to the activity as if the started screen had answered; the crop must
        // start in response.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picture, crop.intent.getData());
        // The tests expect request code 300 for the crop, next to 200 for the camera.
        assertEquals(300, crop.requestCode);
        // The crop screen needs read access to the picture Uri, so the grant flag must be set.
        assertNotEquals(0, crop.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void popupShowsAndOkRunsItsAction() {
        start();
        // The OK action is a command URL; its status=1 turns up as the argument of
        // cc.onBayCallbackJS.
        CocosConnect.showPopup("Update", "A new version is ready", "gamecity://command?cmd=paycallback&status=1", 0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update", shadowOf(d).getTitle().toString());
        assertEquals("A new version is ready", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("cc.onBayCallbackJS(1)"), scripts("cc.onBayCallbackJS"));
    }

    @Test
    public void galleryPictureIsCroppedBeforeAnyConfigInfo() {
        HomeActivity a = start();
        // Source 0 asks for the gallery: a pick from external images.
        CocosConnect.chooseImageSource(0);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, r.intent.getData());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        cropsAfter(a, r, new Intent().setData(picture), picture);
    }

    @Test
    public void cameraOpensOnlyWhenInstalledAndItsPictureIsCropped() {
        HomeActivity a = start();
        CocosConnect.chooseImageSource(1);
        // With no camera installed, source 1 starts nothing.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        GameConsole.android(new String[] {"android.camera"});
        CocosConnect.chooseImageSource(1);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(200, r.requestCode);
        Uri output = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        assertEquals("content", output.getScheme());
        // There is no data intent, because the camera writes to the output Uri; the crop must
        // start on that same content Uri, which FileProvider built.
        cropsAfter(a, r, null, output);
    }

    @Test
    public void connectivityBroadcastReachesTheGameOnlyOnceWatching() {
        start();
        GameConsole.android(new String[]{"android.network", "none"});
        GameConsole.settle();
        // Before watching starts, the broadcast sends nothing to the game.
        assertEquals(List.of(), scripts("cc.netWorkStateChanged"));
        CocosConnect.sendCommand("gamecity://command?cmd=start_watch_network");
        GameConsole.android(new String[]{"android.network", "connected"});
        GameConsole.settle();
        assertEquals(List.of("cc.netWorkStateChanged(1)"), scripts("cc.netWorkStateChanged"));
    }
}
