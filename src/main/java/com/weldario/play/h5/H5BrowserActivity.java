/*
 * Shows the "url" extra in a WebView with JavaScript on, inside a FrameLayout. When the boolean
 * "floatWindow" extra is true (it defaults to false), an "X" button sits over the page and closes
 * the activity.
 */
package com.weldario.play.h5;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * An H5 page; with floatWindow it gets a floating close button.
 */
public class H5BrowserActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation in this WebView.
        webView.setWebViewClient(new WebViewClient());
        // The WebView is added first, so a close button added later draws over it.
        layout.addView(webView);
        if (getIntent().getBooleanExtra("floatWindow", false)) {
            Button close = new Button(this);
            close.setText("X");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // TOP | END places the button at the top right in left-to-right layouts and at the top
            // left in right-to-left ones.
            layout.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(layout);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
