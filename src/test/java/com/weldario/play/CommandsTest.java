package com.weldario.play;

import static android.net.NetworkInfo.State.*;
import static com.util.CocosConnect.sendCommand;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.gowin.club.R;
import com.weldario.play.bay.BayWebViewActivity;
import com.weldario.play.h5.H5BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommandsTest {

    /**
     * Starts HomeActivity with a plain MAIN intent and resets GameConsole's report counters.
     */
    static HomeActivity start() {
        return GameConsole.start(new Intent(Intent.ACTION_MAIN));
    }

    static void idle() {
        // Runs only the tasks that are due now on the main looper, without moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> scripts(String prefix) {
        // Keeps only the scripts that begin with the prefix, in the order they were handed to the
        // engine.
        return GameConsole.scripts().stream().filter(s -> s.startsWith(prefix)).toList();
    }

    /** The next started screen: its class and extras as key, value pairs. */
    static void opened(Class<?> screen, Object... extras) {
        // Idles first so that a start posted to the main looper is already recorded. The extras
        // come in key, value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
        idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        for (int k = 0; k < extras.length; k += 2) assertEquals(extras[k + 1], i.getExtras().get((String) extras[k]));
    }

    static void nothingOpened() {
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static String toast() {
        // Text of the most recent toast; it throws NullPointerException if no toast has been
        // shown.
        return ShadowToast.getTextOfLatestToast().toString();
    }

    @Test
    public void urlAndScreenShotOpenTheirScreens() {
        start();
        sendCommand("gamecity://url?url=https://pay.example/p?a=1");
        opened(BayWebViewActivity.class, "url", "https://pay.example/p?a=1");
        sendCommand("gamecity://screen_shot_action?bayType=2");
        opened(ScreenShotActivity.class, "bayType", "2");
    }

    @Test
    public void paymentPageLinkAndClosingReachTheGame() {
        start();
        sendCommand("gamecity://url?url=https://pay.example/p");
        GameConsole.settle();
        // Stands for a link tapped inside the payment page. The paycallback link and the closing
        // of that screen should each reach the game as a script.
        GameConsole.android(new String[]{"android.link", "gamecity://command?cmd=paycallback&status=0"});
        GameConsole.android(new String[]{"android.close"});
        idle();
        assertTrue(GameConsole.scripts().containsAll(List.of("cc.onBayCallbackJS(0)", "cc.onCloseWebview()")));
    }

    @Test
    public void commandsReachTheGame() {
        start();
        for (String c : new String[]{"command?cmd=paycallback&status=0", "command?cmd=paycallback&status=2",
                "command?cmd=start_watch_network", "on_close_webview", "dispose_push_notification"}) {
            sendCommand("gamecity://" + c);
        }
        idle();
        assertTrue(GameConsole.scripts().containsAll(List.of("cc.onBayCallbackJS(0)", "cc.onBayCallbackJS(2)",
                "cc.onNativeVersion(8)", "cc.onCloseWebview()", "cc.onNativeDisposePushNotification()")));
    }

    @Test
    public void networkStateChangedAnswersByConnectivity() {
        start();
        sendCommand("gamecity://command?cmd=start_watch_network");
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // One state per round: CONNECTED must answer 1, CONNECTING must answer 2, and no active
        // network (null) must answer 3.
        for (NetworkInfo.State s : new NetworkInfo.State[]{CONNECTED, CONNECTING, null}) {
            // Builds the shadow NetworkInfo with the DetailedState of the same name as the State,
            // on wifi.
            shadowOf(cm).setActiveNetworkInfo(s == null ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.valueOf(s.name()), ConnectivityManager.TYPE_WIFI, 0, true, s));
            sendCommand("gamecity://command?cmd=network_state_changed");
            idle();
        }
        assertEquals(List.of("cc.netWorkStateChanged(1)", "cc.netWorkStateChanged(2)", "cc.netWorkStateChanged(3)"),
                scripts("cc.netWorkStateChanged"));
    }

    @Test
    public void quitGameExitsOnASecondPressWithinASecond() throws Exception {
        HomeActivity a = start();
        // Reads HomeActivity's private handler by reflection so the test can look for message 3,
        // which it treats as the exit.
        Field f = HomeActivity.class.getDeclaredField("handler");
        f.setAccessible(true);
        Handler h = (Handler) f.get(a);
        sendCommand("gamecity://command?cmd=quit_game");
        // The first press shows the toast. The 1100 ms idle moves the clock past the one-second
        // window, so the next press counts as a first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(a.getString(R.string.one_more_click_exit), toast());
        sendCommand("gamecity://command?cmd=quit_game");
        // The press after the window has ended only restarts the count, so message 3 is not yet
        // queued.
        assertFalse(h.hasMessages(3));
        sendCommand("gamecity://command?cmd=quit_game");
        // This press falls inside the new window, so message 3 is queued. It is removed next so
        // the exit never runs inside the test.
        assertTrue(h.hasMessages(3));
        h.removeMessages(3);
    }

    @Test
    public void h5OpensTheBrowser() {
        HomeActivity a = start();
        // The pgg parameters are taken out of the url: pggType 3 becomes sceneType "3", pggCode
        // becomes code, and pggFloatWindow "1" becomes floatWindow true.
        sendCommand("gamecity://h5?url=https://h5.example/p?a=1&pggType=3&pggCode=X&pggFloatWindow=1");
        opened(H5BrowserActivity.class, "url", "https://h5.example/p?a=1", "sceneType", "3", "code", "X", "floatWindow", true);
        // Without pggCode the parameters stay in the url, sceneType falls back to "2" and
        // floatWindow is false.
        sendCommand("gamecity://h5?url=https://h5.example/p?a=1&pggType=3");
        opened(H5BrowserActivity.class, "url", "https://h5.example/p?a=1&pggType=3", "sceneType", "2", "floatWindow", false);
        // A game- prefix before an https url opens that url in the browser screen.
        sendCommand("game-https://h5.example/game-1/index.html");
        opened(H5BrowserActivity.class, "url", "https://h5.example/game-1/index.html");
        // A url that cannot be used opens nothing and shows the get_game_info_failed toast
        // instead.
        sendCommand("gamecity://h5?url=bad");
        nothingOpened();
        assertEquals(a.getString(R.string.get_game_info_failed), toast());
    }

    @Test
    public void nativeOpensThePaymentAppOrOffersItsDownload() {
        HomeActivity a = start();
        // No app resolves this scheme yet, so no screen starts and a dialog offers the download.
        sendCommand("gamecity://native?url=paypal://pay?id=1");
        nothingOpened();
        assertEquals(a.getString(R.string.is_download_alipay),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.paypal";
        app.activityInfo.name = "Pay";
        // Registers an app for the bare scheme intent. The same command should then start an
        // ACTION_VIEW intent with the full url.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("paypal://")), app);
        sendCommand("gamecity://native?url=paypal://pay?id=1");
        idle();
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("paypal://pay?id=1", i.getDataString());
    }

    @Test
    public void finishLoadLaunchHandsTheDebugExtrasOnce() {
        // The debug extras come in through the launch intent; debug_online_switch true is handed
        // on as "1".
        GameConsole.start(new Intent(Intent.ACTION_MAIN).putExtra("debug_switch", true).putExtra("debug_ws", "w")
                .putExtra("debug_pkg_url", "u").putExtra("debug_version", "v").putExtra("debug_online_switch", true)
                .putExtra("debug_channel", "c").putExtra("debug_mer_code", "m").putExtra("debug_brand_code", "b")
                .putExtra("debug_switch_fish", true).putExtra("debug_pkg_url_fish", "f"));
        sendCommand("gamecity://finish_load_launch");
        sendCommand("gamecity://finish_load_launch");
        // The second finish_load_launch must add nothing, so each debug script appears only once.
        assertEquals(List.of("cc.onNativeTestExcute(\"w\", \"u\", \"v\", \"1\", \"c\", \"m\", \"b\")",
                "cc.onNativeTestExcute_fish(\"f\")"), scripts("cc.onNativeTest"));
    }

    @Test
    public void hideSplashRemovesItAfterTheFade() {
        HomeActivity a = start();
        // The splash is taken to be the second child of the content view's first child.
        View splash = ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        sendCommand("gamecity://hide_splash");
        // The splash is still attached right after the command, so it is removed only after the
        // fade. settle advances at least 600 ms, which covers that.
        assertNotNull(splash.getParent());
        GameConsole.settle();
        assertNull(splash.getParent());
    }
}
