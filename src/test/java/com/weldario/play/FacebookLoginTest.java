/*
 * Checks every answer the game receives from login_facebook by reading the last
 * cc.onFacebookLoginResult script. A local HttpServer stands in for the graph endpoint through the
 * facebook.graph.url property; the fields status and body set its reply. The login helper sends
 * the command and answers the screen started for a result with an android.result line. It then
 * decodes the JSON text quoted inside the script.
 */
package com.weldario.play;

import static org.junit.Assert.*;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.util.CocosConnect;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    /**
     * Query string of every graph request, in order, used to count and check those requests.
     */
    private final List<String> asked = new ArrayList<>();
    /**
     * Graph reply body; the test changes it, together with status, for the error case.
     */
    private String body = "{\"id\":\"42\",\"name\":\"Ann\",\"email\":\"a@b.c\",\"picture\":{\"data\":{\"url\":\"pic\"}}}";
    private int status = 200;

    /**
     * With answer words, a screen must have been started for a result and gets that result.
     * Without them, no such screen may start.
     */
    private JSONObject login(String code, String... answer) throws Exception {
        GameConsole.forResult = null;
        CocosConnect.sendCommand("gamecity://login_facebook");
        GameConsole.settle();
        if (answer.length > 0) {
            assertNotNull(GameConsole.forResult);
            GameConsole.android(answer);
            GameConsole.settle();
        } else {
            assertNull(GameConsole.forResult);
        }
        List<String> s = GameConsole.scripts();
        // The last script is taken as the answer to this login.
        String js = s.get(s.size() - 1);
        assertTrue(js, js.startsWith("cc.onFacebookLoginResult('" + code + "', '"));
        // Index 31 skips "cc.onFacebookLoginResult('" plus a one-character code and "', '", and
        // the last two characters remove "')". The rest is unescaped as a JSON string literal and
        // then parsed as an object.
        return new JSONObject((String) new JSONTokener('"' + js.substring(31, js.length() - 2) + '"').nextValue());
    }

    @Test
    public void loginAnswersTheGameForEachOutcome() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/me", x -> {
            asked.add(x.getRequestURI().getQuery());
            byte[] b = body.getBytes();
            x.sendResponseHeaders(status, b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        server.start();
        // Points the graph url at the local server; the old value is restored in the finally
        // block.
        String old = System.setProperty("facebook.graph.url", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            GameConsole.start(new Intent(Intent.ACTION_MAIN));
            CocosConnect.sendCommand("gamecity://login_facebook");
            GameConsole.settle();
            // Before any fbAppId has been configured, login answers code 4 with an empty message.
            assertEquals("cc.onFacebookLoginResult('4', '')", GameConsole.scripts().get(GameConsole.scripts().size() - 1));

            CocosConnect.sendCommand("gamecity://configInfo?url={\"fbAppId\":\"fb1\"}");
            assertEquals("Facebook SDK Auth Cancel!", login("3", "android.result", "cancel").getString("msg"));
            assertEquals("boom", login("1", "android.result", "ok", "error=boom").getString("msg"));
            // Cancel and error results answer 3 and 1 without asking the graph.
            assertTrue(asked.isEmpty());

            JSONObject user = login("0", "android.result", "ok", "access_token=t", "user_id=42");
            assertEquals("{\"id\":\"42\",\"appId\":\"fb1\",\"token\":\"t\",\"name\":\"Ann\",\"gender\":\"\",\"email\":\"a@b.c\","
                    + "\"avatar\":\"pic\",\"birthday\":\"\",\"locale\":\"\"}", user.toString());
            assertEquals(1, asked.size());
            // The token from the result is sent as the access_token parameter, at the end of the
            // query.
            assertTrue(asked.get(0), asked.get(0).endsWith("&access_token=t"));

            status = 400;
            body = "{\"error\":{\"code\":190,\"message\":\"bad token\"}}";
            // No screen for a result is started this time, yet the graph is asked again. Its 400
            // reply is passed on as code 2 with the error code and message.
            JSONObject error = login("2");
            assertEquals(2, asked.size());
            assertEquals(190, error.getInt("code"));
            assertEquals("bad token", error.getString("msg"));
        } finally {
            server.stop(0);
            if (old == null) System.clearProperty("facebook.graph.url");
            else System.setProperty("facebook.graph.url", old);
        }
    }
}
