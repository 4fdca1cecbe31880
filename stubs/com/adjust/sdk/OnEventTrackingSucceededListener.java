// Stand-in for the Adjust SDK's OnEventTrackingSucceededListener (a plain stand-in for the ad-attribution service).
// Here Adjust calls it for each event tracked after onCreate.
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccess);
}
