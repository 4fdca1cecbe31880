package com.weldario.play;

import static com.weldario.play.CommandsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.util.CocosConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupsAndNetworkTest {

    /** Answers the screen started for a result with OK and checks that the crop starts on the picture. */
    static void cropsAfter(HomeActivity a, IntentForResult r, Intent data, Uri picture) {
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picture, crop.intent.getData());
        assertEquals(300, crop.requestCode);
    }

    @Test
    public void popupShowsAndOkRunsItsAction() {
        start();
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
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Android (targetSdk 28) hands the camera's file to the media provider
        ContentProvider media = new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
            public Bundle call(String m, String path, Bundle e) {
                Bundle b = new Bundle();
                b.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                return b;
            }
        };
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        media.attachInfo(a, info);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        CocosConnect.chooseImageSource(1);
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(200, r.requestCode);
        cropsAfter(a, r, null, r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class));
    }

    @Test
    public void connectivityBroadcastReachesTheGameOnlyOnceWatching() {
        start();
        GameConsole.android(new String[]{"android.network", "none"});
        GameConsole.settle();
        assertEquals(List.of(), scripts("cc.netWorkStateChanged"));
        CocosConnect.sendCommand("gamecity://command?cmd=start_watch_network");
        GameConsole.android(new String[]{"android.network", "connected"});
        GameConsole.settle();
        assertEquals(List.of("cc.netWorkStateChanged(1)"), scripts("cc.netWorkStateChanged"));
    }
}
