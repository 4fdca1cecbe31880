/*
 * The game's Cocos2dx activity. Each onCreate stores the instance in a static field, so the static
 * nativePaymentCallback can reach its GL thread. showToast can be called from any thread.
 * showPopup builds an alert dialog whose OK button sends the action through CocosConnect as a
 * command.
 */
package com.weldario.play.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.gowin.club.R;
import com.util.CocosConnect;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's screen: toasts, popups and the payment result that the game's scripts are told.
 */
public class BaseActivity extends Cocos2dxActivity {

    /**
     * Set by every onCreate, so the most recently created instance wins.
     */
    private static BaseActivity current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
    }

    /**
     * May be called from any thread.
     */
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * OK runs the action, when there is one, as a gamecity:// command.
     */
    public void showPopup(String title, String content, final String action, String type) {
        // Unlike showToast, this does not switch threads, so it must be called on the UI thread.
        new AlertDialog.Builder(this).setTitle(title).setMessage(content)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(action)) {
                            CocosConnect.sendCommand(action);
                        }
                    }
                }).show();
    }

    public static void nativePaymentCallback(final int status) {
        // With no activity created yet, the payment result is dropped.
        if (current == null) {
            return;
        }
        // The script call runs on the GL thread, which is where Cocos2dx runs the scripts.
        current.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // %s prints the int in decimal. For example, status 1 evaluates
                // "cc.onBayCallbackJS(1)".
                Cocos2dxJavascriptJavaBridge.evalString(String.format("cc.onBayCallbackJS(%s)", status));
            }
        });
    }
}
