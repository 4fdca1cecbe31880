/*
 * A single shared instance that the game screen forwards its lifecycle callbacks to. Only resume
 * and pause do anything, telling AdjustHelper to resume and pause. onCreate keeps the activity and
 * onDestroy drops it. The other hooks are empty.
 */
package com.weldario.play.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.util.AdjustHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Follows the game screen's lifecycle; Adjust is told when the app resumes and pauses.
 */
public class BaseAction {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final BaseAction instance = new BaseAction();
    private Activity activity;

    public static BaseAction getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
        // Each onCreate replaces the reference held before.
        this.activity = activity;
    }

    public void onCreateView(Cocos2dxGLSurfaceView view, Context context) {
    }

    public void onStart() {
    }

    public void onResume() {
        AdjustHelper.resumeAdjust();
    }

    public void onPause() {
        AdjustHelper.pauseAdjust();
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
        // Cleared so the static instance does not keep a destroyed activity reachable.
        activity = null;
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onBackPressed() {
    }
}
