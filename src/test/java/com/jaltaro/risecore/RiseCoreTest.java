/*
 * Robolectric checks of how the app is wired together: analytics activation at startup, the
 * launcher activity initialising BBHook, hook URLs reaching the game-services bridge, and a daily
 * alarm set at boot whose firing posts a notification. Results are read back through Robolectric
 * shadows of AlarmManager, NotificationManager and the log, so the tests depend on exact log tags
 * and messages. TimeFormatter's arithmetic is checked against the device clock.
 */
package com.jaltaro.risecore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drarerix.utils.BBHook;
import com.jaltaro.risecore.core.RiseCoreApp;
import com.jaltaro.risecore.notifications.NotificationManager;
import com.jaltaro.risecore.notifications.NotificationReceiver;
import com.jaltaro.risecore.utils.TimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RiseCoreTest {
    /**
     * One day in milliseconds, 86,400,000, used as the expected alarm interval and as the limit on
     * how far ahead a trigger may be.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    /**
     * The platform notification service's shadow; the fully qualified type avoids a clash with the
     * app's own NotificationManager imported above.
     */
    private final ShadowNotificationManager notifications =
            shadowOf((android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /**
     * Keeps only the message strings, in logging order, so assertions compare exact text.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Turns local hour and minute into minutes since midnight, e.g. 12:00 gives 720 and 23:59
     * gives 1439.
     */
    private static int minuteOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * Idling the main looper runs the receivers of the queued broadcast before the caller inspects
     * alarms.
     */
    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void appStartsAnalyticsAndTheLauncherInitsTheHooks() {
        // These entries come from application startup, which Robolectric performs before the test
        // body runs.
        assertEquals(Arrays.asList("activate YOUR_YANDEX_API_KEY",
                "enableActivityAutoTracking " + RiseCoreApp.class.getName()), logs("AppMetrica"));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PTPlayer.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(PTPlayer.class, launch).setup();
        assertEquals(Arrays.asList("init BBHook activity"), logs("BBHook"));
    }

    @Test
    public void hooksReachGameServicesByTheirExactName() {
        BBHook.handleHookUrl("#HOOK_GPS");
        // Even with the prefix doubled, the assertion expects this call to reach showAchivements.
        BBHook.handleHookUrl("#HOOK_#HOOK_ACHIV");
        // Lowercase and unknown names must log nothing, so hook matching is exact and
        // case-sensitive.
        BBHook.handleHookUrl("#HOOK_gps");
        BBHook.handleHookUrl("#HOOK_APPS");
        assertEquals(Arrays.asList("loginGameServices", "showAchivements"), logs("PTServicesBridge"));
    }

    @Test(expected = NullPointerException.class)
    public void aNullHookUrlThrows() {
        BBHook.handleHookUrl(null);
    }

    @Test
    public void gameOverAndScoreAreLogged() {
        BBHook.onGameOver();
        BBHook.onSubmitScore(42);
        // The trailing space in the expected game-over message is part of the exact text.
        assertEquals(Arrays.asList("onGameOver ", "onSubmitScore 42"), logs("BBHook"));
    }

    @Test
    public void bootSetsOneDailyAlarmAtTheNextNoon() {
        boot();
        boot();
        // Two boots leave one alarm, so scheduling again replaces the earlier alarm rather than
        // adding a second.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(DAY, alarm.getIntervalMs());
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The next noon lies in (0, DAY]: at 13:00 it is tomorrow, 23 hours ahead; at 11:00 it is
        // one hour ahead.
        assertTrue(ahead > 0 && ahead <= DAY);
        assertEquals(12 * 60, minuteOfDay(alarm.getTriggerAtMs()));
        assertEquals(NotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theAlarmPostsTheDailyNotificationThatOpensTheGame() throws Exception {
        // Called directly with a null intent, the receiver is expected to post nothing.
        new NotificationReceiver().onReceive(app, null);
        assertEquals(0, notifications.size());
        boot();
        // Firing the alarm's PendingIntent queues the broadcast; the idle below lets the receiver
        // run.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = notifications.getNotification(NotificationManager.DEFAULT);
        assertEquals(app.getString(R.string.daily_notification_title), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.daily_notification_message), shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("default", shown.getChannelId());
        assertEquals(app.getString(R.string.app_name), notifications.getNotificationChannels().get(0).getName());
        assertEquals(PTPlayer.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theSameIdReplacesAndAPastTimeMovesOneDay() {
        long past = System.currentTimeMillis() - 1000;
        NotificationManager.scheduleRepeatingNotification(app, 7, past, 60000);
        // A trigger one second in the past moves exactly one day on: now − 1000 becomes now − 1000
        // + 86,400,000.
        assertEquals(past + DAY, alarms.getNextScheduledAlarm().getTriggerAtMs());
        NotificationManager.showNotification(app, 7, "first", "one");
        NotificationManager.showNotification(app, 7, "second", "two");
        // Reusing id 7 replaces the first notification, leaving one notification with the second
        // title.
        assertEquals(1, notifications.size());
        assertEquals("second", notifications.getNotification(7).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void timeFormatterGivesTodayAtTheTimeOfDayAndSpans() {
        long now = System.currentTimeMillis();
        long passed = TimeFormatter.toNotificationTime(0, 0);
        long ahead = TimeFormatter.toNotificationTime(23, 59);
        // Midnight today is not after now and lies less than a day before it; 23:59 plus one
        // minute reaches the end of the day, which is after now.
        assertTrue(passed <= now && now - passed < DAY && now < ahead + 60000);
        assertEquals(0, minuteOfDay(passed));
        assertEquals(23 * 60 + 59, minuteOfDay(ahead));
        // A zero remainder shows that seconds and milliseconds were cleared.
        assertEquals(0, ahead % 60000);
        // One hour and thirty minutes: 3,600,000 + 1,800,000 = 5,400,000 ms.
        assertEquals(5400000, TimeFormatter.toIntervalTime(1, 30));
    }
}
