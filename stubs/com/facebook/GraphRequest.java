// Stand-in for the Facebook SDK's GraphRequest (a plain stand-in for the sign-in service).
// Here it fetches the signed-in user's info with an HTTP GET of <base>/me and answers on the
// main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Turns a me request into one GET whose URL, carrying only the fields and access token, is fixed
 * when ygtr is called; a worker thread fetches it, deliverBody maps the answer to a JSON object or
 * a FacebookRequestError, and deliver posts that to the callback on the main looper.
 */
public class GraphRequest {

    /**
     * System property that overrides the base URL, e.g. for a local test server.
     */
    public static final String GRAPH_URL_PROPERTY = "facebook.graph.url";

    private static final String DEFAULT_GRAPH_URL = "https://graph.facebook.com";
    private static final int TIMEOUT_MILLIS = 15000;

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /**
     * Only the "fields" parameter is sent.
     */
    public void setParameters(Bundle parameters) {
        this.parameters = null != parameters ? parameters : new Bundle();
    }

    /**
     * Runs the request on a background thread. The callback runs on the main thread.
     */
    public void ygtr() {
        final String url = buildUrl();
        // Each call starts a new thread here, whereas the SDK runs asynchronous requests on the
        // executor held by FacebookSdk.
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url);
            }
        }, "GraphRequest").start();
    }

    private String buildUrl() {
        String base = System.getProperty(GRAPH_URL_PROPERTY, DEFAULT_GRAPH_URL);
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        StringBuilder url = new StringBuilder(base).append("/me");
        String fields = parameters.getString("fields");
        String token = null != accessToken ? accessToken.uja() : null;
        char separator = '?';
        if (null != fields) {
            url.append(separator).append("fields=").append(encode(fields));
            separator = '&';
        }
        if (null != token) {
            url.append(separator).append("access_token=").append(encode(token));
        }
        return url.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            int status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
            deliverBody(ok, status, body);
        } catch (IOException e) {
            String message = null != e.getMessage() ? e.getMessage() : e.toString();
            deliver(null, new FacebookRequestError(-1, message));
        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    /**
     * A 2xx JSON object is the answer. Otherwise an {"error":{"code":N,"message":"..."}} body
     * gives the error; anything else is code -1.
     */
    private void deliverBody(boolean ok, int status, String body) {
        JSONObject object = null;
        try {
            Object value = new JSONTokener(body).nextValue();
            if (value instanceof JSONObject) {
                object = (JSONObject) value;
            }
        } catch (JSONException ignored) {
        }
        if (null == object) {
            deliver(null, new FacebookRequestError(-1, "Unreadable response (HTTP " + status + ")"));
            return;
        }
        if (ok) {
            deliver(object, null);
            return;
        }
        JSONObject error = object.optJSONObject("error");
        if (null != error) {
            deliver(null, new FacebookRequestError(error.optInt("code", -1), error.optString("message")));
        } else {
            deliver(null, new FacebookRequestError(-1, "Request failed (HTTP " + status + ")"));
        }
    }

    private void deliver(final JSONObject object, FacebookRequestError error) {
        final GraphResponse response = new GraphResponse(error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onCompleted(object, response);
                }
            }
        });
    }

    /**
     * Returns "" for a missing stream.
     */
    private static String read(InputStream in) throws IOException {
        if (null == in) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public interface GraphJSONObjectCallback {

        void onCompleted(JSONObject object, GraphResponse response);
    }
}
