/*
 * startScreenShot passes only the bayType string. onCreate parses it to an int, loads the matching
 * bitmap from HomeActivity's cache, shows it full-screen and saves it to the gallery. With no
 * cached bitmap it shows a toast and closes.
 */
package com.weldario.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import com.gowin.club.R;
import com.util.NumberParser;

/**
 * Shows the promotion picture cached for a bayType and saves it to the gallery.
 */
public class ScreenShotActivity extends Activity {

    /**
     * The last two strings are not used here.
     */
    public static void startScreenShot(Context context, String bayType, String title, String content) {
        Intent intent = new Intent(context, ScreenShotActivity.class);
        intent.putExtra("bayType", bayType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // NumberParser gives 0 for a null, blank or malformed string, so a missing or bad bayType
        // looks up the entry for 0.
        Bitmap bitmap = HomeActivity.loadCachedBitmap(NumberParser.parseInt(getIntent().getStringExtra("bayType")));
        if (bitmap == null) {
            Toast.makeText(this, R.string.save_error_retry_pls, Toast.LENGTH_SHORT).show();
            finish();
            // The return stops the view from being set and the save from running after finish.
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        setContentView(imageView);
        ((HomeActivity) HomeActivity.getContext()).saveBitmapToGallery(bitmap, true);
    }
}
