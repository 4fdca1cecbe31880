// Stand-in for the Adjust SDK's OnDeeplinkResponseListener (a plain stand-in for the ad-attribution service).
// Here it is only stored; there are no deferred deep links without a server.
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
