/*
 * Receives the broadcast from the alarm set by scheduleRepeatingNotification. It ignores a null
 * intent and passes any other to NotificationManager, which posts the daily notification.
 */
package com.jaltaro.risecore.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        NotificationManager.onReceiveNotificationIntent(context, intent);
    }
}
