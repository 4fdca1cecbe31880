package com.weldario.play.bay;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.util.CocosConnect;

/**
 * The payment page. Its gamecity:// links go to the app as commands instead of being loaded.
 */
public class BayWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the command url. Returning false
                // lets the WebView load every other url itself.
                if (url.startsWith("gamecity://")) {
                    CocosConnect.sendCommand(url);
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, after the superclass has finished its own teardown.
        CocosConnect.sendCommand("gamecity://on_close_webview");
    }
}
