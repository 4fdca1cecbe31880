// Stand-in for androidx NotificationCompat under the obfuscated member names the app calls;
// Builder wraps android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {

    public static class Builder {

        private final Notification.Builder builder;

        @SuppressWarnings("deprecation")
        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        // setAutoCancel
        public Builder gvk(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        // setContentTitle
        public Builder wptzbxde(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        // setContentText
        public Builder erjoa(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        // setSmallIcon
        public Builder aixme(int smallIcon) {
            builder.setSmallIcon(smallIcon);
            return this;
        }

        // setContentIntent
        public Builder clxt(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        // setWhen
        public Builder ygtr(long when) {
            builder.setWhen(when);
            return this;
        }

        // build
        public Notification xohmrqlv() {
            return builder.build();
        }
    }
}
