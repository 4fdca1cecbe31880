/*
 * A handler on the main looper, sent MSG_PUSH_DATA when the game saves push data. It loads the
 * saved list and, for each entry not yet recorded for the list's ts, shows a notification and
 * marks it. An entry whose id was shown under an older ts is shown again under a new one.
 */
package com.weldario.play.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Told when the game saves push data; shows each entry once for the data's ts.
 */
public class PushNotificationHandler extends Handler {
    public static final int MSG_PUSH_DATA = 1;
    private static final String ID_PREFIX = "push";
    private Context context;

    public PushNotificationHandler(Context context) {
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // creates or messages it.
        super(Looper.getMainLooper());
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_PUSH_DATA) {
            return;
        }
        PushDataList dataList = NotificationHelper.loadPushData(context);
        // No saved data, or data without a list, shows nothing.
        if (dataList == null || dataList.getList() == null) {
            return;
        }
        long ts = dataList.getTs();
        List<String> shownIds = NotificationHelper.getCachedIds(context);
        for (PushData data : dataList.getList()) {
            // For id 7 and ts 42, the check looks for "7_42" among the cached ids.
            if (shownIds.contains(data.getId() + "_" + ts)) {
                continue;
            }
            NotificationHelper.getInstance(context).showNotification(NotificationHelper.buildKey(ID_PREFIX, data.getId(), ts),
                    data.getTitle(), data.getContent(), new qrdcb.zr.qih.ahurol().kmhs(data));
            // Marked only after its notification has been shown.
            NotificationHelper.markShown(context, data.getId(), ts);
        }
    }
}
