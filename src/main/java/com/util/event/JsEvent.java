package com.util.event;

import java.util.Map;

/**
 * An event from the game's scripts: its url and its parameters.
 */
public class JsEvent {
    public final String url;
    public final Map<String, Object> params;

    public JsEvent(String url, Map<String, Object> params) {
        this.url = url;
        // The map is kept as given, not copied.
        this.params = params;
    }
}
