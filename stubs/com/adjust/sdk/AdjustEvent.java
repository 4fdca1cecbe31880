// Stand-in for the Adjust SDK's AdjustEvent (a plain stand-in for the ad-attribution service).
// Here it holds the event token and callback parameters so tests can read what was tracked.
package com.adjust.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent {
    private final String eventToken;
    private final Map<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        // Unlike Adjust, null or empty keys are kept.
        callbackParameters.put(key, value);
    }

    public String getEventToken() {
        return eventToken;
    }

    /** Parameters in the order added (read-only view). */
    public Map<String, String> getCallbackParameters() {
        return Collections.unmodifiableMap(callbackParameters);
    }
}
