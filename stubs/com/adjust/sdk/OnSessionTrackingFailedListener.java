// Stand-in for the Adjust SDK's OnSessionTrackingFailedListener (a plain stand-in for the ad-attribution service).
// Here it is only stored; the stand-in never fails a session.
package com.adjust.sdk;

public interface OnSessionTrackingFailedListener {
    void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailure);
}
