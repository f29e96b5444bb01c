/*
 * Schedules and posts the app's repeating daily notification. scheduleRepeatingNotification
 * registers a wall-clock AlarmManager alarm whose PendingIntent targets NotificationReceiver and
 * carries the id and interval as extras. When the alarm fires, the receiver calls
 * onReceiveNotificationIntent, which posts a title and message taken from string resources through
 * showNotification. showNotification first makes sure the default channel exists on Android O and
 * later, then builds a notification that opens PTPlayer when tapped. The same id serves as the
 * alarm's request code and the posted notification's id, so each id maps to one alarm and one
 * visible notification.
 */
package com.jaltaro.risecore.notifications;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.jaltaro.risecore.PTPlayer;
import com.jaltaro.risecore.R;

import java.util.concurrent.TimeUnit;

public class NotificationManager {

    private static final String DEFAULT_NOTIFICATION_CHANNEL = "default";
    private static final String NOTIFICATION_ID = "notification_id";
    private static final String REPEATING_INTERVAL = "repeating_interval";

    public static final int DEFAULT = 0;

    public static void scheduleRepeatingNotification(Context context, int id, long time, long interval) {
        // A start time that has already passed is pushed one day later. For example, a time one
        // hour ago becomes 23 hours from now.
        if (System.currentTimeMillis() > time) {
            Log.w("Notification Manager", "Too late to show notification. One day was added.");
            time += TimeUnit.DAYS.toMillis(1);
        }

        Intent intent = createRepeatingNotificationIntent(context, id, interval);
        // Using the id as the request code with FLAG_UPDATE_CURRENT reuses one PendingIntent per
        // id, so rescheduling the same id replaces its alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, interval, pendingIntent);
        }
    }

    public static void showNotification(Context context, int id, String title, String message) {
        // From Android O onward, a notification posted to a channel that does not exist is not
        // shown, so the channel is created before posting.
        initChannels(context);

        Intent intent = new Intent(context, PTPlayer.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DEFAULT_NOTIFICATION_CHANNEL)
                .setContentIntent(pendingIntent)
                .setContentTitle(title)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon)
                .setGroupSummary(true)
                .setTicker(message)
                .setContentText(message);

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(id, builder.build());
        }
    }

    static void onReceiveNotificationIntent(Context context, Intent intent) {
        // A missing extra falls back to the DEFAULT id.
        int id = intent.getIntExtra(NOTIFICATION_ID, DEFAULT);
        intent.getLongExtra(REPEATING_INTERVAL, 0);
        showNotification(context, id, context.getString(R.string.daily_notification_title), context.getString(R.string.daily_notification_message));
    }

    /**
     * These extras are the ones onReceiveNotificationIntent reads back when the alarm fires.
     */
    private static Intent createRepeatingNotificationIntent(Context context, int id, long interval) {
        return new Intent(context, NotificationReceiver.class)
                .putExtra(NOTIFICATION_ID, id)
                .putExtra(REPEATING_INTERVAL, interval);
    }

    private static void initChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null) {
            return;
        }

        // Creating a channel whose id already exists does not duplicate it, so running this on
        // every post is fine.
        NotificationChannel defChannel = new NotificationChannel(DEFAULT_NOTIFICATION_CHANNEL, context.getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(defChannel);
    }
}
