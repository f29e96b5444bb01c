/*
 * Re-registers the DEFAULT repeating notification alarm with times built by TimeFormatter whenever
 * a broadcast arrives. This is needed because alarms set through AlarmManager are cleared when the
 * device reboots.
 */
package com.jaltaro.risecore.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltaro.risecore.notifications.NotificationManager;

public class DeviceBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long time = TimeFormatter.toNotificationTime(12, 0);
        long interval = TimeFormatter.toIntervalTime(24, 0);
        NotificationManager.scheduleRepeatingNotification(context, NotificationManager.DEFAULT, time, interval);
    }
}
