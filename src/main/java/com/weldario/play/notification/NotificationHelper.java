/*
 * Posts local notifications that open HomeActivity with a push payload string, and keeps a
 * comma-separated record of shown push entries in PackPrefs. The static helpers read the cached
 * push JSON and the shown-entry list. markShown appends to that list, and buildKey turns a prefix,
 * id and timestamp into an int key. showNotification builds the intent, reports the payload to
 * PushTracker, picks a builder by API level and posts the result, all through the Context held by
 * the single shared instance.
 */
package com.weldario.play.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.gowin.club.R;
import com.util.PackPrefs;
import com.weldario.play.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotificationHelper {

	private Context context;
	/**
	 * Created once and kept, so it retains the first Context handed to getInstance.
	 */
	private static NotificationHelper instance;
	private NotificationHelper(Context context) {
		this.context = context;
	}

	public static void clearCache(Context context) {
		PackPrefs.setPushNotificationIds(context, "");
	}

	/**
	 * With nothing stored, this returns an empty list; otherwise it returns Arrays.asList, which
	 * is fixed-size, so callers cannot add to either result.
	 */
	public static List<String> getCachedIds(Context context) {
		String cachedIdsStr = PackPrefs.getPushNotificationIds(context);
		List<String> cachedIds = new ArrayList<>();
		if (!TextUtils.isEmpty(cachedIdsStr)) {
			cachedIds = Arrays.asList(cachedIdsStr.split(","));
		}

		return cachedIds;
	}

	public static NotificationHelper getInstance(Context context) {
		// Later calls return the existing instance and ignore their own context argument.
		if (null == instance) instance = new NotificationHelper(context);
		return instance;
	}

    public static PushDataList loadPushData(Context context) {
		// 检查缓存数据
		String dataJson = PackPrefs.getPushNotificationData(context);
		// Returns null when nothing is cached, so callers must check before using the list.
		if (TextUtils.isEmpty(dataJson)) {
			return null;
		}

		return PushDataList.fromJSON(dataJson);
	}

	/**
	 * Hashes the joined text: buildKey("p", 5, 1000) hashes "p_5_1000", so the same three inputs
	 * always give the same key.
	 */
	public static int buildKey(String idPrefix, int id, long ts) {
		String msgIdTxt = idPrefix + "_" + id + "_" + ts;
		return msgIdTxt.hashCode();
	}

	/**
	 * Entries have the form "id_ts" and carry no prefix, unlike buildKey: id 7 with ts 1700 is
	 * stored as "7_1700".
	 */
	public static void markShown(Context context, int id, long ts) {
		String markIdsStr = PackPrefs.getPushNotificationIds(context);
		String markIdStr = id + "_" + ts;
		// Skips entries already present, so calling it twice for one push leaves one record;
		// otherwise "3_100" becomes "3_100,7_1700".
		if (!getCachedIds(context).contains(markIdStr)) {
			StringBuilder strMarkIds = new StringBuilder(markIdsStr);
			if (!TextUtils.isEmpty(markIdsStr)) {
				strMarkIds.append(",");
			}
			strMarkIds.append(markIdStr);
			PackPrefs.setPushNotificationIds(context, strMarkIds.toString());
		}
	}

	public void showNotification(int notificationId, String title, String content, String pushInfoStr) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// 利用PendingIntent来包装我们的intent对象,使其延迟跳转
		Intent intent = new Intent(context, HomeActivity.class);
		intent.putExtra("pushInfoStr", pushInfoStr);
		// The activity may be started from outside any activity, so it needs a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Each notification's own request code keeps its pending intent, and so its push data, apart.
		PendingIntent pi = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 追踪
		PushTracker.track(context, pushInfoStr);

		Notification notification = null;
		// API 22 to 25 take this branch; at API 22 the next condition also holds, but this one is
		// checked first, so the next branch serves only 16 to 21.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)) {
			notification = new NotificationCompat.Builder(context).gvk(true).wptzbxde(title).erjoa(content).aixme(R.drawable.ic_launcher).clxt(pi).xohmrqlv();

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
			@SuppressWarnings("deprecation")
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context).wptzbxde(title).erjoa(content).gvk(true).clxt(pi).aixme(R.drawable.ic_launcher).ygtr(System.currentTimeMillis());
			notification = builder.xohmrqlv();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From API 26 a notification needs a channel; creating channel "01" again on later
			// calls keeps whatever settings it already has.
			String id = "01";
			String name = "公告";
			NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
			nm.createNotificationChannel(channel);

			notification = new Notification.Builder(context, id)
					.setAutoCancel(true)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(title)
					.setContentText(content)
	                .setContentIntent(pi)
					.build();
		}
		// notification stays null below Jelly Bean, where no branch matches.
		nm.notify(notificationId, notification);
	}

}
