/*
 * Robolectric tests of NotificationHelper's cache of shown ids and of PushDataList parsing. Ids
 * are kept as id_ts strings in first-shown order with no duplicates. popType values are read into
 * lists of Long whether they are given as a number, a numeric string or a JSON array inside a
 * string.
 */
package com.weldario.play.notification;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationRulesTest {

    @Test
    public void shownIdsAreCachedOnceAndCleared() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationHelper.markShown(app, 11, 5);
        NotificationHelper.markShown(app, 1, 5);
        NotificationHelper.markShown(app, 2, 6);
        NotificationHelper.markShown(app, 1, 5);
        // 11_5 and 1_5 stay apart, and the second mark of id 1 with ts 5 adds nothing.
        assertEquals(List.of("11_5", "1_5", "2_6"), NotificationHelper.getCachedIds(app));
        NotificationHelper.clearCache(app);
        assertTrue(NotificationHelper.getCachedIds(app).isEmpty());
    }

    @Test
    public void popValuesBecomeLongLists() throws Exception {
        PushDataList l = PushDataList.fromJSON(
                "{ts:1,list:[{id:3,popTypes:[{value:'42'},{value:'[1,2]'},{value:7}]}]}");
        Field f = PushData.PopType.class.getDeclaredField("longValues");
        f.setAccessible(true);
        List<Object> values = new ArrayList<>();
        for (PushData.PopType t : l.getList().get(0).getPopTypes()) values.add(f.get(t));
        assertEquals(List.of(List.of(42L), List.of(1L, 2L), List.of(7L)), values);
        // Cut-off JSON gives null rather than an exception.
        assertNull(PushDataList.fromJSON("{list:["));
    }
}
