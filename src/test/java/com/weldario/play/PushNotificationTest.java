/*
 * A Robolectric test of push notifications made from data that the game saves under
 * push_notification_data. The save helper clears the shown notifications, saves, lets the work
 * settle and returns each shown title|text pair, so each call sees only what that one save showed.
 * The test checks that an entry is not shown again for the same ts and is shown again when ts
 * changes. It also checks that text which is not JSON shows nothing and that repeated reports give
 * one script call.
 */
package com.weldario.play;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.util.CocosConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private static final String DATA = "{\"ts\":1,\"list\":[{\"id\":7,\"title\":\"Bonus\",\"content\":\"Daily\"},"
            + "{\"id\":8,\"title\":\"Cup\",\"content\":\"Final\"}]}";
    private final NotificationManager nm = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

    private List<String> save(String data) {
        nm.cancelAll();
        CocosConnect.saveStringToSdCard("push_notification_data", data);
        GameConsole.settle();
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications())
            shown.add(n.extras.get(Notification.EXTRA_TITLE) + "|" + n.extras.get(Notification.EXTRA_TEXT));
        // Sorting in natural order makes the result independent of the order in which the
        // notifications were posted.
        shown.sort(null);
        return shown;
    }

    @Test
    public void savedPushDataShowsEachEntryOnceAndTapsAreReported() {
        GameConsole.start(new Intent(Intent.ACTION_MAIN));
        List<String> both = List.of("Bonus|Daily", "Cup|Final");
        assertEquals(both, save(DATA));
        for (Notification n : shadowOf(nm).getAllNotifications())
            assertTrue(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("pushInfoStr").contains(n.extras.getString(Notification.EXTRA_TITLE)));
        // With the same data and the same ts, both entries count as already shown.
        assertEquals(List.of(), save(DATA));
        assertEquals(both, save(DATA.replace("\"ts\":1", "\"ts\":2")));
        GameConsole.android(new String[] {"android.tap"});
        // Text that is not JSON shows no notification.
        assertEquals(List.of(), save("not json"));
        CocosConnect.sendCommand("gamecity://report_notification_track");
        CocosConnect.sendCommand("gamecity://report_notification_track");
        GameConsole.settle();
        // Two report commands give a single call, cc.onNativeNotificationTrack(4, 1).
        assertEquals(List.of("cc.onNativeNotificationTrack(4, 1)"), CommandsTest.scripts("cc.onNativeNotificationTrack"));
    }
}
