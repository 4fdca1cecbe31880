// Stand-in for the Adjust SDK's OnSessionTrackingSucceededListener (a plain stand-in for the ad-attribution service).
// Here Adjust calls it in onCreate, when it tracks the session.
package com.adjust.sdk;

public interface OnSessionTrackingSucceededListener {
    void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccess);
}
