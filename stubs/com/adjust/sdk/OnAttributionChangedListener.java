// Stand-in for the Adjust SDK's OnAttributionChangedListener (a plain stand-in for the ad-attribution service).
// Here Adjust calls it in onCreate, right after the session is reported.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
