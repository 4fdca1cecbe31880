package com.weldario.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gowin.club.R;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityStartTest {

    @Test
    public void startShowsSplashAndTellsTheGameWhereTheBridgeIs() {
        HomeActivity activity = GameConsole.start(new Intent(Intent.ACTION_MAIN));

        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ImageView splash = (ImageView) frame.getChildAt(1);
        assertEquals(R.drawable.splash_bg, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertEquals("com/util/CocosConnect", Cocos2dxLocalStorage.getItem("_local_native_class_name"));
        assertEquals("8", Cocos2dxLocalStorage.getItem("_local_native_version"));
    }
}
