// Stand-in for the Facebook SDK's AppEventsLogger (a plain stand-in for the sign-in service).
// Here there are no app events to report, so activating does nothing.
package com.facebook.appevents;

import android.app.Application;

public final class AppEventsLogger {

    private AppEventsLogger() {
    }

    /**
     * The Facebook SDK logs app activation here; this stub logs nothing.
     */
    public static void activateApp(Application application) {
        // Nothing to report here.
    }
}
