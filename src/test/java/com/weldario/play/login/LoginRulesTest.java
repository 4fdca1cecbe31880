/*
 * Robolectric tests of two login helpers. PermissionHelper must drop a request for the same
 * permissions made while one is in flight or shortly after. ahurol's kmhs must write login objects
 * to JSON under the expected key names and in the expected order.
 */
package com.weldario.play.login;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.ContextWrapper;

import com.facebook.FacebookSdk;
import com.github.dfqin.grantor.PermissionListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import qrdcb.zr.qih.ahurol;

@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
    Application app = RuntimeEnvironment.getApplication();
    List<String> got = new ArrayList<>();

    /**
     * The listener records its tag whether the permission is granted or denied, so got lists which
     * requests were answered and in what order.
     */
    PermissionListener tag(String t) {
        return new PermissionListener() {
            public void permissionGranted(String[] p) { got.add(t); }
            public void permissionDenied(String[] p) { got.add(t); }
        };
    }

    @Test
    public void repeatedPermissionRequestsAreDropped() throws Exception {
        String[] p = {Manifest.permission.CAMERA};
        // Asking this context for the permission starts a nested request while the first one is
        // still running; that inFlight request must be dropped.
        ContextWrapper asking = new ContextWrapper(app) {
            @Override
            public int checkSelfPermission(String s) {
                PermissionHelper.requestPermissions(app, p, tag("inFlight"));
                return super.checkSelfPermission(s);
            }
        };
        PermissionHelper.requestPermissions(asking, p, tag("first"));
        PermissionHelper.requestPermissions(app, p, tag("soon"));
        PermissionHelper.requestPermissions(app, new String[]{Manifest.permission.RECORD_AUDIO}, tag("other"));
        // After 1.1 s the same permission is accepted again, so the block on repeats lasts less
        // than that.
        Thread.sleep(1100);
        PermissionHelper.requestPermissions(app, p, tag("later"));
        assertEquals(List.of("first", "other", "later"), got);
    }

    @Test
    public void jsonUsesAnnotatedNames() throws Exception {
        ahurol json = new ahurol();
        JSONObject fb = new JSONObject("{id:'7',name:'N',picture:{data:{url:'u'}}}");
        // picture.data.url becomes avatar, and fields missing from the Facebook JSON become empty
        // strings.
        assertEquals("{\"id\":\"7\",\"appId\":\"a\",\"token\":\"t\",\"name\":\"N\",\"gender\":\"\",\"email\":\"\","
                + "\"avatar\":\"u\",\"birthday\":\"\",\"locale\":\"\"}", json.kmhs(new FacebookUserInfo("a", "t", fb)));
        FacebookSdk.ihwvs("fb1");
        // ErrorResponse takes no app id argument, so the fb1 passed to FacebookSdk.ihwvs is
        // expected to show up as its appId.
        assertEquals("{\"code\":5,\"msg\":\"bad\",\"appId\":\"fb1\"}", json.kmhs(new ErrorResponse(5, "bad")));
    }
}
