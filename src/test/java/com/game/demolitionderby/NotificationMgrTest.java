/*
 * Checks the reminders NotificationMgr schedules through AlarmManager. The fixed daily and
 * three-day reminders must land tomorrow at 10:00 and 10:10 local time, with their interval, id,
 * title and message in an intent for MyReceiver. A repeated id must replace the earlier alarm, and
 * cancelling must clear both alarms and shown notifications. Before each test the default time
 * zone is moved so that local time is in the afternoon, and after each test it is restored;
 * assertReminder holds the checks the reminder tests share.
 */
package com.game.demolitionderby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NotificationMgrTest {
    private Activity main;
    private AlarmManager alarms;

    @Before
    public void launch() {
        // It is 15:xx here, so a reminder set now must still fall in the morning.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a GMT offset that makes local time 15:xx. At 20:xx UTC, (15 - 20 + 36) % 24 - 12 =
        // -5, and GMT-5 gives 15:xx. At 03:xx UTC it gives -12, which is 15:xx on the day before.
        // The offset always stays between -12 and +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
    }

    @After
    public void restoreTimeZone() {
        // Null resets the default zone to the system one, so the shifted zone does not leak into
        // later tests in the same JVM.
        TimeZone.setDefault(null);
    }

    private List<ScheduledAlarm> scheduled() {
        return shadowOf(alarms).getScheduledAlarms();
    }

    private void assertReminder(long interval, int id, String message, int minute) {
        // Exactly one alarm must be scheduled, so an extra alarm from the same call would fail
        // here.
        assertEquals(1, scheduled().size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled().get(0).getTriggerAtMs());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Comparing the day of year with now plus one day also holds across a year end, since both
        // values come from Calendar.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // The trigger must fall on the whole minute, with no seconds carried over from the current
        // time.
        assertEquals(0, at.get(Calendar.SECOND));
        Intent intent = shadowOf(scheduled().get(0).operation).getSavedIntent();
        // The intent must name MyReceiver as its component, so the broadcast goes straight to that
        // receiver.
        assertEquals(new ComponentName(main, MyReceiver.class), intent.getComponent());
        assertEquals(interval, intent.getLongExtra("intervalTime", 0));
        assertEquals(id, intent.getIntExtra("id", -1));
        assertEquals(MainActivity.AppName, intent.getStringExtra("title"));
        assertEquals(message, intent.getStringExtra("message"));
    }

    @Test
    public void theLauncherStartsMainActivityAndMakesItTheCurrentActivity() {
        Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // currentActivity is set when UnityPlayerActivity.onCreate builds its UnityPlayer, so it
        // holds the activity created last.
        assertSame(started, UnityPlayer.currentActivity);
    }

    @Test
    public void dailyTaskIsTomorrowAtTenEveryDay() {
        NotificationMgr.SetDailyTask();
        // 86400000 ms is 24 × 60 × 60 × 1000, one day; id 0 and minute 0 mark the daily reminder.
        assertReminder(86400000L, 0, "Your game is about to begin!", 0);
    }

    @Test
    public void threeDayBackIsTomorrowAtTenPastTenEveryThreeDays() {
        NotificationMgr.SetThreeDayBack();
        // 259200000 ms is three days of 86400000 ms; this reminder uses id 1 and 10:10.
        assertReminder(259200000L, 1, "Your car is ready for the race!", 10);
    }

    @Test
    public void setNotificationSchedulesTheGivenReminderAndReplacesOneWithTheSameId() {
        NotificationMgr.SetNotification(5000L, 60000L, 7, "first", "one");
        NotificationMgr.SetNotification(9000L, 60000L, 7, "second", "two");
        // Both calls use id 7, so only the second remains, with trigger 9000 and its own title and
        // message.
        assertEquals(1, scheduled().size());
        assertEquals(9000L, scheduled().get(0).getTriggerAtMs());
        Intent intent = shadowOf(scheduled().get(0).operation).getSavedIntent();
        assertEquals(7, intent.getIntExtra("id", -1));
        assertEquals("second", intent.getStringExtra("title"));
        assertEquals("two", intent.getStringExtra("message"));
    }

    @Test
    public void cancelRemovesBothAlarmsAndShownNotifications() {
        NotificationMgr.SetDailyTask();
        NotificationMgr.SetThreeDayBack();
        // Fires only the first scheduled alarm; idling the looper lets the receiver post exactly
        // one notification.
        shadowOf(alarms).fireAlarm(scheduled().get(0));
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, notifications.getActiveNotifications().length);
        // Cancelling must clear the alarms still pending and also the notification already shown.
        NotificationMgr.CancelNotifications();
        assertEquals(0, scheduled().size());
        assertEquals(0, notifications.getActiveNotifications().length);
    }
}
