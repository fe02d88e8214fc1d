/*
 * Walks the whole reminder flow in one run and prints each result. It launches MainActivity, sets
 * both fixed reminders, and fires every alarm, idling the looper so the receiver shows
 * notifications and sets the alarms again. It then taps one notification and cancels everything.
 * Next it opens OrientationFixActivity and watches it finish after 200 ms, and it saves values
 * through one SharedPreferencesHelper and reads them through another. Nothing is asserted, so a
 * failing step shows only as an exception.
 */
package com.game.demolitionderby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The start: does what the game's Unity scripts do, on Robolectric's Android, and prints what
 * happens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // UnityPlayer.currentActivity is set during onCreate, so it names MainActivity here.
        System.out.println("Started " + UnityPlayer.currentActivity.getClass().getName());
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationMgr.SetDailyTask();
        NotificationMgr.SetThreeDayBack();
        printAlarms("Alarms set", alarms);
        // The receiver's work shows only after the main looper is idled below.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            shadowOf(alarms).fireAlarm(alarm);
        }
        ShadowLooper.idleMainLooper();
        // Only reminders with a message produce a notification, and each one shows under its
        // reminder id.
        for (StatusBarNotification shown : notifications.getActiveNotifications()) {
            System.out.println("Notification " + shown.getId() + ": " + shown.getNotification().extras.getString(Notification.EXTRA_TITLE)
                    + " / " + shown.getNotification().extras.getString(Notification.EXTRA_TEXT));
        }
        printAlarms("Alarms set again", alarms);

        // Sending the first notification's content intent acts as a tap; the line throws if no
        // notification was shown.
        notifications.getActiveNotifications()[0].getNotification().contentIntent.send();
        System.out.println("Tapping it starts " + shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());

        NotificationMgr.CancelNotifications();
        System.out.println("After cancel: " + shadowOf(alarms).getScheduledAlarms().size() + " alarms, "
                + notifications.getActiveNotifications().length + " notifications");

        // The explicit intent opens the activity directly, and setup() runs it through to resume.
        Activity fix = Robolectric.buildActivity(OrientationFixActivity.class, new Intent(main, OrientationFixActivity.class)).setup().get();
        // ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE is 0, and isFinishing is still false right
        // after creation.
        System.out.println("OrientationFixActivity requests orientation " + fix.getRequestedOrientation()
                + " (landscape is 0), finished at once: " + fix.isFinishing());
        // Advancing the main looper by 200 ms runs the delayed finish.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        System.out.println("Finished after 200 ms: " + fix.isFinishing());

        SharedPreferencesHelper prefs = new SharedPreferencesHelper(main, "demo");
        prefs.putValue("player", "Ace");
        prefs.putInt("coins", 250);
        // A second helper on the same name reads from the stored preferences, not from the first
        // helper.
        SharedPreferencesHelper saved = new SharedPreferencesHelper(main, "demo");
        System.out.println("Saved values: player=" + saved.getValue("player", "") + ", coins=" + saved.getInt("coins", 0));
    }

    /**
     * Each alarm's pending intent keeps the intent it was made from, so its id, interval and
     * message can be printed beside the trigger time.
     */
    private static void printAlarms(String what, AlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            System.out.println(what + ": id " + intent.getIntExtra("id", -1) + " at " + new Date(alarm.getTriggerAtMs())
                    + ", every " + intent.getLongExtra("intervalTime", 0) + " ms: " + intent.getStringExtra("message"));
        }
    }
}
