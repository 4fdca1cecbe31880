// Stand-in for the Cocos2d-x local storage shared with the game; kept in memory in a static map.
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;

public class Cocos2dxLocalStorage {

    private static final Map<String, String> ITEMS = new HashMap<>();

    // Nothing to open here; the map always exists.
    public static void init() {
    }

    public static synchronized void setItem(String key, String value) {
        // Lost when the process ends; Cocos2d-x keeps these items in an SQLite database.
        ITEMS.put(key, value);
    }

    // For the game's side; null when the key was never set.
    public static synchronized String getItem(String key) {
        return ITEMS.get(key);
    }
}
