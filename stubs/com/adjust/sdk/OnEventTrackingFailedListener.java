// Stand-in for the Adjust SDK's OnEventTrackingFailedListener (a plain stand-in for the ad-attribution service).
// Here it is only stored; the stand-in never fails an event.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailure);
}
