/*
 * Hosts HomeActivity under Robolectric and reads standard input line by line. Each line is either
 * a CocosConnect call, made by reflection, or an "android." action that stands in for the system
 * or the user. After each line, settle runs the main looper and waits for background work, while
 * report prints only what is new since the last report. Those are scripts logged under the bridge
 * tag, toasts, dialogs and notifications, and screens started, which open then builds. The other
 * tests use start, settle, scripts and android as their driver, through the shared static state
 * below.
 */
package com.weldario.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.util.CocosConnect;
import com.weldario.play.login.PermissionHelper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a test): Robolectric hosts HomeActivity as Android starts a launcher activity,
 * then each line of standard input is a call of the game's scripts, "sendCommand gamecity://…",
 * or one of Android's own, "android.…" (see README). What came back is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConsole {
    /**
     * The running HomeActivity; launch replaces it, and android.launch destroys it first.
     */
    static ActivityController<HomeActivity> home;
    /**
     * The last non-home screen that open built, or null once it is closed or the app is
     * relaunched.
     */
    static ActivityController<? extends Activity> screen;
    /**
     * Intent of the last screen HomeActivity started for a result; android.result answers it.
     */
    static Intent forResult;
    /**
     * How many scripts, toasts and notifications report has already printed, so it prints only
     * newer ones.
     */
    private static int scriptsSeen, toastsSeen, notificationsSeen;
    private static AlertDialog dialogSeen;

    @Test
    public void run() throws Exception {
        // The launcher category makes the intent look like a start from the home screen.
        start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                // Android lines are split on whitespace into words; other lines are parsed by
                // callGame.
                if (line.startsWith("android.")) android(line.split("\\s+"));
                else callGame(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            // Settles after every line, including one that threw, so its effects are printed
            // before the next line.
            settle();
        }
    }

    static HomeActivity start(Intent launch) {
        // Resets what has been seen, because a new test starts with fresh logs.
        scriptsSeen = toastsSeen = notificationsSeen = 0;
        dialogSeen = null;
        return launch(launch);
    }

    private static HomeActivity launch(Intent launch) {
        // Clears the screen and the result intent of the previous run, so android.close and
        // android.result cannot reach them.
        screen = null;
        forResult = null;
        Context app = RuntimeEnvironment.getApplication();
        // An installed app is signed; Robolectric's package has no signature of its own.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0a1b2c3d")};
        // The intent is pointed at HomeActivity, whatever its action and extras.
        launch.setClass(app, HomeActivity.class);
        // setup runs the activity through create, start and resume, and makes it visible.
        home = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        settle();
        return home.get();
    }

    /** Every script handed to the engine so far. */
    static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        // Scripts are read from the log lines tagged with the bridge's TAG, in the order they were
        // logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) scripts.add(item.msg);
        return scripts;
    }

    /** Calls the CocosConnect method that the line names; an argument may be "quoted", the last takes the rest. */
    static void callGame(String line) throws Exception {
        // The first word is the method name. The first public method of that name that getMethods
        // returns is used, whatever its parameter count; that order is not defined.
        String name = line.split("\\s+", 2)[0];
        for (Method method : CocosConnect.class.getMethods()) {
            if (!method.getName().equals(name)) continue;
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            String rest = line.substring(name.length()).trim();
            for (int i = 0; i < types.length; i++) {
                String word = rest;
                // A quoted word ends at the next quote, and any other word ends at the next space.
                int end = rest.startsWith("\"") ? rest.indexOf('"', 1) : rest.indexOf(' ');
                // Every argument but the last takes one word. The last takes the rest, for example
                // `trackEvent "e 1" v a b` gives "e 1" and "v a b", with only its outer quotes
                // removed.
                if (i < types.length - 1 && end > 0) {
                    word = rest.substring(rest.startsWith("\"") ? 1 : 0, end);
                    rest = rest.substring(end + 1).trim();
                } else if (word.length() > 1 && word.startsWith("\"") && word.endsWith("\"")) {
                    word = word.substring(1, word.length() - 1);
                }
                // int parameters are parsed with Integer.parseInt, which throws on text; all other
                // parameters get the string.
                args[i] = types[i] == int.class ? Integer.parseInt(word) : word;
            }
            Object result = method.invoke(null, args);
            // Only calls that return a value print it.
            if (method.getReturnType() != void.class) System.out.println("returns: " + result);
            return;
        }
        throw new IllegalArgumentException("no such call: " + name);
    }

    static void android(String[] words) {
        Context app = RuntimeEnvironment.getApplication();
        switch (words[0]) {
            case "android.network": // connected | connecting | none, then Android's broadcast
                ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Any word other than "connected" gives CONNECTING, and "none" gives no active
                // network. A missing word throws ArrayIndexOutOfBoundsException.
                NetworkInfo.State state = "connected".equals(words[1]) ? NetworkInfo.State.CONNECTED : NetworkInfo.State.CONNECTING;
                shadowOf(cm).setActiveNetworkInfo("none".equals(words[1]) ? null : ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state));
                // The broadcast tells the app's receivers that connectivity changed, after the
                // shadow state has been set.
                app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
                break;
            case "android.grant": // the storage permissions
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.PERMISSIONS);
                break;
            case "android.result": // ok | cancel [data=uri] [key=value …], to the last screen started for a result
                Intent data = withPairs(new Intent(), words, 2);
                // A null forResult means no screen was started for a result. Any word other than
                // "ok" counts as canceled.
                shadowOf(home.get()).receiveResult(forResult, "ok".equals(words[1]) ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                break;
            case "android.camera": // a camera app
                ResolveInfo camera = new ResolveInfo();
                camera.activityInfo = new ActivityInfo();
                camera.activityInfo.packageName = "com.camera";
                camera.activityInfo.name = "Camera";
                shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
                break;
            case "android.launch": // [data=uri] [key=value …]: the running HomeActivity is closed, the app starts afresh
                // Runs the old activity through its shutdown before a new one is built with the
                // given data and extras.
                home.pause().stop().destroy();
                launch(withPairs(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), words, 1));
                break;
            case "android.tap": // the last notification
                List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
                // The saved intent of the newest notification's PendingIntent is handed to
                // HomeActivity as a new intent.
                home.newIntent(shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent());
                break;
            case "android.ok": // the latest dialog's positive button
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "android.link": // a link tapped in the open screen's page
                // The open screen must hold a WebView; if screen is null, this throws
                // NullPointerException.
                WebView webView = findWebView(screen.get().getWindow().getDecorView());
                // The link is passed to the page's WebViewClient as if the page had navigated to
                // it.
                shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, words[1]);
                break;
            case "android.close": // the open screen is left
                screen.pause().stop().destroy();
                screen = null;
                break;
            default:
                throw new IllegalArgumentException("no such line: " + words[0]);
        }
    }

    /** Puts words[from…], each data=uri or key=value, into the intent; true and false go in as booleans. */
    private static Intent withPairs(Intent intent, String[] words, int from) {
        for (int i = from; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            if (pair[0].equals("data")) intent.setData(Uri.parse(pair[1]));
            else if (pair[1].equals("true") || pair[1].equals("false")) intent.putExtra(pair[0], Boolean.parseBoolean(pair[1]));
            else intent.putExtra(pair[0], pair[1]);
        }
        return intent;
    }

    /** Lets the app finish its work: 600 ms of the main looper's clock, then background work, with a bound. */
    static void settle() {
        // Moves the main looper's clock 600 ms in 12 steps of 50 ms, reporting after each step, so
        // delayed posts such as fades run.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            report();
        }
        // Then waits in real time for background threads. It stops after 10 quiet rounds in a row
        // (about 500 ms) or after 10 s.
        long deadline = System.currentTimeMillis() + 10000;
        for (int quiet = 0; quiet < 10 && System.currentTimeMillis() < deadline; ) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Anything new printed starts the quiet count again.
            quiet = report() ? 0 : quiet + 1;
        }
    }

    /** Prints what the app handed the game and showed since the last report; opens the app's own screens. */
    static boolean report() {
        List<String> lines = new ArrayList<>();
        List<ShadowLog.LogItem> scripts = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
        // Walks scriptsSeen up to the log size, so each script is printed exactly once.
        for (; scriptsSeen < scripts.size(); scriptsSeen++) lines.add("game <- " + scripts.get(scriptsSeen).msg);
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            // Several toasts in one round are printed as the latest only.
            lines.add("toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog != dialogSeen) {
            dialogSeen = dialog;
            lines.add("dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
        }
        Context app = RuntimeEnvironment.getApplication();
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (; notificationsSeen < all.size(); notificationsSeen++) {
            Notification n = all.get(notificationsSeen);
            lines.add("notification: " + n.extras.get(Notification.EXTRA_TITLE) + " | " + n.extras.get(Notification.EXTRA_TEXT));
        }
        if (home != null) {
            ShadowActivity.IntentForResult result = shadowOf(home.get()).getNextStartedActivityForResult();
            // Keeps the last intent started for a result; forResult is not cleared when there is
            // none.
            if (result != null) forResult = result.intent;
        }
        // Drains every started intent, so each started screen is printed and opened once.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // An implicit intent has no component, so its action and data are printed instead.
            lines.add("screen: " + (started.getComponent() != null ? started.getComponent().getClassName() : started.getAction() + " " + started.getData())
                    + (started.getExtras() != null ? " " + started.getExtras() : ""));
            open(started);
        }
        for (String line : lines) System.out.println(line);
        // True when anything was printed; settle uses this to detect quiet.
        return !lines.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static void open(Intent started) {
        // Implicit intents and HomeActivity itself are not built; only one of the app's own
        // screens becomes screen.
        if (started.getComponent() == null || started.getComponent().getClassName().equals(HomeActivity.class.getName())) return;
        try {
            // A later screen replaces the earlier one without closing it.
            screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(started.getComponent().getClassName()), started).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static WebView findWebView(View view) {
        // Depth-first search; the first WebView found is returned, or null if there is none.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
