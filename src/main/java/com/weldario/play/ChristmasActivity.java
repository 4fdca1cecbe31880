/*
 * Downloads the background (from "bgToUrl") and then the picture (from "viewToUrl") one after the
 * other on a worker thread. It then returns to the UI thread to show them stacked and to ask
 * HomeActivity to save the picture to the gallery. Only the picture is required: without it a
 * toast appears and nothing is shown or saved. A missing background just leaves that view empty.
 */
package com.weldario.play;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.gowin.club.R;
import com.util.StreamCloser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a picture and its background, shows the picture over the background and saves the
 * picture to the gallery.
 */
public class ChristmasActivity extends Activity {
    private ImageView backgroundView;
    private ImageView pictureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        backgroundView = new ImageView(this);
        pictureView = new ImageView(this);
        // Children added later draw on top, so the picture must be added after the background to
        // cover it.
        layout.addView(backgroundView);
        layout.addView(pictureView);
        setContentView(layout);
        final String bgToUrl = getIntent().getStringExtra("bgToUrl");
        final String viewToUrl = getIntent().getStringExtra("viewToUrl");
        // Network access is not allowed on the main thread, so both downloads run here and only
        // the display goes back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap background = download(bgToUrl);
                final Bitmap picture = download(viewToUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(background, picture);
                    }
                });
            }
        }).start();
    }

    private void show(Bitmap background, Bitmap picture) {
        if (picture == null) {
            Toast.makeText(this, R.string.save_error_retry_pls, Toast.LENGTH_SHORT).show();
            return;
        }
        backgroundView.setImageBitmap(background);
        pictureView.setImageBitmap(picture);
        ((HomeActivity) HomeActivity.getContext()).saveBitmapToGallery(picture, true);
    }

    /**
     * Null when the picture can't be had.
     */
    private static Bitmap download(String url) {
        InputStream in = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // This 5000 ms limit applies only to connecting.
            connection.setConnectTimeout(5000);
            in = connection.getInputStream();
            // decodeStream gives null for data it cannot decode, so a response that is not an
            // image also yields null.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both success and failure. The stream is null when the connection failed, and
            // the closer ignores null.
            StreamCloser.close(in);
        }
    }
}
