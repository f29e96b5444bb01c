/*
 * Runs the app once from start to finish: it launches PTPlayer through the package's launch
 * intent, replays a boot, fires the alarm that was set, and prints the notification it posts. It
 * then hands each space-separated URL in the hooks system property to BBHook.
 */
package com.jaltaro.risecore;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drarerix.utils.BBHook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start (see README): Robolectric stands for Android, and this does the host's part. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(PTPlayer.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Sending the scheduled alarm's PendingIntent makes the alarm go off now; if no alarm was
        // scheduled, getNextScheduledAlarm gives null and this line throws.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        System.out.println("Notification: " + shown.extras.get(Notification.EXTRA_TITLE) + ": " + shown.extras.get(Notification.EXTRA_TEXT));
        // Without the property, splitting the empty default gives one empty piece, and the isEmpty
        // check skips it, as it also skips the pieces left by doubled spaces.
        for (String url : System.getProperty("hooks", "").split(" ")) {
            if (!url.isEmpty()) {
                BBHook.handleHookUrl(url);
            }
        }
    }
}
