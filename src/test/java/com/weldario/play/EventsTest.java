package com.weldario.play;

import static com.util.CocosConnect.sendEvent;
import static com.weldario.play.CommandsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.gowin.club.R;
import com.sun.net.httpserver.HttpServer;
import com.util.CocosConnect;
import com.weldario.play.h5.H5BrowserActivity;
import com.weldario.play.login.PermissionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * Rebuilt for each test in serve and stopped in stop.
     */
    HttpServer server;
    String base;
    /**
     * Number of requests the server has answered, whether 200 or 404, used to prove caching.
     */
    AtomicInteger hits = new AtomicInteger();

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The same 40x30 PNG bytes are served for every /p path.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, which base then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits.incrementAndGet();
            boolean ok = x.getRequestURI().getPath().startsWith("/p");
            // A length of -1 sends the 404 with no body.
            x.sendResponseHeaders(ok ? 200 : 404, ok ? png.size() : -1);
            if (ok) x.getResponseBody().write(png.toByteArray());
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static HomeActivity startGranted() {
        // Grants the storage permissions before start, so the permission check passes at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
        return start();
    }

    /** Sends the event and settles until a toast or script answers (bounded). */
    static void event(String host, String json) {
        // Counts toasts and scripts before sending; the loop settles until that sum changes, at
        // most 20 times.
        int n = ShadowToast.shownToastCount() + GameConsole.scripts().size();
        sendEvent("gamecity://" + host, json);
        for (int i = 0; i < 20 && n == ShadowToast.shownToastCount() + GameConsole.scripts().size(); i++) GameConsole.settle();
    }

    void cache(String path, int type) {
        event("cache_promotion_image", "{\"url\":\"" + base + path + "\",\"type\":" + type + "}");
    }

    String answer(boolean ok, String path) {
        return "cc.onNativeCachePromotionImage(\"" + ok + "\", \"" + (base + path).replace("/", "\\/") + "\")";
    }

    static String clip(HomeActivity a) {
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Size of the picture last saved into DCIM. */
    static String saved() {
        // Exactly one file is expected in DCIM, so each test may save only one picture there.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, files.length);
        Bitmap b = BitmapFactory.decodeFile(files[0].getPath());
        return b.getWidth() + "x" + b.getHeight();
    }

    @Test
    public void cachePromotionImageStoresThePictureOnce() {
        HomeActivity a = startGranted();
        cache("/p1.png", 1);
        cache("/p1.png", 1);
        // The second request for the same image is answered from the stored file, so the server
        // sees one hit.
        assertEquals(1, hits.get());
        // The stored name is package, channel and the url's base name with a .jpg ending.
        File f = new File(a.getFilesDir(), a.getPackageName() + "_" + CocosConnect.getChannel() + "_p1.jpg");
        assertEquals(40, BitmapFactory.decodeFile(f.getPath()).getWidth());
        cache("/x.png", 1);
        cache("/x.png", 1);
        // A failed download is not stored, so both requests for /x.png reach the server: 1 + 2 = 3
        // hits.
        assertEquals(3, hits.get());
        assertEquals(List.of(answer(true, "/p1.png"), answer(true, "/p1.png"), answer(false, "/x.png"), answer(false, "/x.png")),
                scripts("cc.onNativeCachePromotionImage"));
    }

    @Test
    public void getImageUrlSavesIntoPicturesOnlyWithPermission() {
        HomeActivity a = startGranted();
        event("get_image_url", "{\"url\":\"" + base + "/p2.png\"}");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The picture is saved under an ogame folder in Pictures, keeping its url file name.
        assertTrue(new File(pictures, "ogame/p2.png").exists());
        assertEquals(a.getString(R.string.image_save_success), toast());
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PermissionHelper.PERMISSIONS);
        // Moves the looper clock past PermissionHelper's window, so the permission denial is seen
        // on the next request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1)); // past PermissionHelper's 1 s window
        event("get_image_url", "{\"url\":\"" + base + "/p3.png\"}");
        assertFalse(new File(pictures, "ogame/p3.png").exists());
        assertEquals(a.getString(R.string.save_image_permission_tips), toast());
    }

    @Test
    public void shareSavesThePictureWithItsQrCodeOrCopiesTheLink() {
        HomeActivity a = startGranted();
        cache("/p1.png", 1);
        event("share", "{\"url\":\"https://s.example/r\",\"isSaveImg\":\"true\"}");
        // The saved picture is 680x1244, not the 40x30 source, so it has been composed before
        // saving.
        assertEquals("680x1244", saved());
        assertEquals(a.getString(R.string.image_save_success), toast());
        String money = "{\"url\":\"https://s.example/m\",\"isSaveImg\":\"false\"}";
        event("share_url_money", money);
        // The same event first shows the install_wechat_pls toast; once the com.tencent.mm package
        // is installed, it copies the link instead.
        assertEquals(a.getString(R.string.install_wechat_pls), toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(wechat);
        event("share_url_money", money);
        assertEquals(a.getString(R.string.copy_link_and_open_wechat), toast());
        assertEquals("https://s.example/m", clip(a));
    }

    @Test
    public void saveImageToAlbumAndCopyLink() {
        HomeActivity a = startGranted();
        cache("/p1.png", 1);
        // Type 1 saves the picture and copies the link; type 2 below only copies the link.
        event("save_image_to_album_and_copy_link", "{\"url\":\"https://s.example/a\",\"type\":1}");
        assertEquals("680x1244", saved());
        assertEquals(a.getString(R.string.save_image_and_open_app), toast());
        assertEquals("https://s.example/a", clip(a));
        event("save_image_to_album_and_copy_link", "{\"url\":\"https://s.example/b\",\"type\":2}");
        assertEquals(a.getString(R.string.copy_link_done), toast());
        assertEquals("https://s.example/b", clip(a));
    }

    @Test
    public void eventsOpenTheirScreensAndIgnoreWrongTypes() {
        start();
        sendEvent("gamecity://save_image_to_gallery", "{\"bgToUrl\":\"http://b/bg\",\"viewToUrl\":\"http://b/v\"}");
        opened(ChristmasActivity.class, "bgToUrl", "http://b/bg", "viewToUrl", "http://b/v");
        sendEvent("gamecity://open_url_bya_browser", "{\"url\":\"https://b.example\",\"direction\":\"portrait\"}");
        opened(BannerWebViewActivity.class, "url", "https://b.example", "direction", "portrait");
        sendEvent("gamecity://open_url_by_bay_browser",
                "{\"url\":\"https://f.example\",\"pggType\":\"5\",\"pggCode\":\"C\",\"pggFloatWindow\":\"1\"}");
        opened(H5BrowserActivity.class, "url", "https://f.example", "sceneType", "5", "code", "C", "floatWindow", true);
        // A number where direction is expected as a string is ignored, so no screen opens.
        sendEvent("gamecity://open_url_bya_browser", "{\"url\":\"https://b.example\",\"direction\":1}");
        nothingOpened();
    }

    @Test
    public void exchangeLanguageSwitchesTheLocale() {
        HomeActivity a = start();
        // The first locale of the configuration must change to en_US.
        sendEvent("gamecity://exchange_language", "{\"language\":\"en\",\"country\":\"US\"}");
        assertEquals(new Locale("en", "US"), a.getResources().getConfiguration().getLocales().get(0));
    }
}
