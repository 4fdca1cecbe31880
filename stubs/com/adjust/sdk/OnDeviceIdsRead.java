// Stand-in for the Adjust SDK's OnDeviceIdsRead (a plain stand-in for the ad-attribution service).
// Here Adjust.getGoogleAdId calls it at once with null (no Play services).
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
