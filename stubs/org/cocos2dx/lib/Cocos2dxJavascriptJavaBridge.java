// Stand-in for the Cocos2d-x Java-to-JavaScript bridge. There is no JavaScript engine here;
// each script is written to the log under TAG, where the start and the tests read it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
