/*
 * Starts the home screen from a launcher intent that carries a deep link, and checks that a
 * configInfo command holding an Adjust app id starts Adjust. After that it checks that the ADID is
 * saved to shared preferences and handed to the helper's listener. It also checks that plain and
 * timed events reach Adjust with their callback parameters, and that a link in a later intent
 * reaches Adjust as well.
 */
package com.weldario.play;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.util.AdjustHelper;
import com.util.CocosConnect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdjustTrackingTest {

    @Test
    public void configStartsAdjustWhichGetsEventsAndDeepLinks() throws Exception {
        Uri link = Uri.parse("gowin://promo?id=1");
        HomeActivity home = GameConsole.start(new Intent(Intent.ACTION_MAIN, link));
        assertEquals(link, Adjust.getLastOpenedUrl());
        Field f = AdjustHelper.class.getDeclaredField("listener");
        f.setAccessible(true);
        Object registered = f.get(null);
        assertNotNull(registered);
        List<Object> told = new ArrayList<>();
        // Replaces the listener in the static field with a proxy that records each onAdidChanged
        // argument and then forwards every call to the registered listener, so the app still
        // behaves as before.
        f.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdjustHelper.AdidListener.class},
                (p, m, a) -> {
                    if (m.getName().equals("onAdidChanged")) told.add(a[0]);
                    return m.invoke(registered, a);
                }));
        // No ADID exists before the config command, so the listener is expected to be told exactly
        // once, with the ADID that the config produces.
        assertNull(Adjust.getAdid());

        CocosConnect.sendCommand("gamecity://configInfo?url={\"adjustConf\":{\"appId\":\"adj\"}}");
        GameConsole.settle();
        String adid = Adjust.getAdid();
        assertNotNull(adid);
        assertEquals(adid, home.getSharedPreferences("adjust_config", Context.MODE_PRIVATE).getString("adjust_adid", null));

        CocosConnect.trackEvent("e1", "v");
        CocosConnect.trackEvent("e2", "timed", "timed");
        // The 20 ms wait keeps the measured duration of "e2" within two to four digits, for
        // example duration=21, which the pattern below accepts.
        Thread.sleep(20);
        CocosConnect.trackDuration("e2");
        // An empty event token must not be tracked, because the pattern allows only the e1 and e2
        // entries.
        CocosConnect.trackEvent("");
        List<String> events = new ArrayList<>();
        for (AdjustEvent e : Adjust.getTrackedEvents()) events.add(e.getEventToken() + e.getCallbackParameters());
        assertTrue(events + "", events.toString().matches("\\[e1\\{value=v}, e2\\{duration=\\d{2,4}}]"));
        assertEquals(List.of(adid), told);

        Uri next = Uri.parse("gowin://promo?id=2");
        GameConsole.home.newIntent(new Intent(Intent.ACTION_VIEW, next));
        assertEquals(next, Adjust.getLastOpenedUrl());
    }
}
