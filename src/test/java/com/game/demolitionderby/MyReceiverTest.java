/*
 * Checks what happens when a reminder's alarm fires on Robolectric's Android. deliver sets a
 * reminder through NotificationMgr, fires its alarm and runs the main looper so the broadcast is
 * handled, then checks that the alarm was set again one interval later under the same id. Each
 * test then inspects the NotificationManager: the shown notification's title, text, channel and
 * icon, and the activity its tap opens. Other tests check that a null message shows nothing and
 * that below API 26 the notification has no channel.
 */
package com.game.demolitionderby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    private Activity main;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void launch() {
        // setup() runs onCreate, so the app's context and system services exist before any
        // reminder is set.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Schedules a reminder as the game does, fires it, and checks that it is set again. */
    private void deliver(String message) {
        NotificationMgr.SetNotification(1000L, 60000L, 3, "Race", message);
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        // The time taken just before the looper runs gives a lower bound. The new trigger must be
        // now plus the 60000 ms interval, so it lies between before + 60000 and the time after
        // idling + 60000.
        long before = System.currentTimeMillis();
        ShadowLooper.idleMainLooper();
        long again = alarms.getScheduledAlarms().get(0).getTriggerAtMs();
        assertTrue(again >= before + 60000L && again <= System.currentTimeMillis() + 60000L);
        // The re-armed alarm's intent still carries id 3, so each repeat shows under the same
        // notification id.
        assertEquals(3, shadowOf(alarms.getScheduledAlarms().get(0).operation).getSavedIntent().getIntExtra("id", -1));
    }

    @Test
    public void deliveryShowsTheReminderSetsItAgainAndOpensMainActivity() throws Exception {
        deliver("Start your engine");
        Notification shown = shadowOf(notifications).getNotification(3);
        assertEquals("Race", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Start your engine", shown.extras.getString(Notification.EXTRA_TEXT));
        // The channel id must equal MainActivity.AppName.
        assertEquals("Demolition", shown.getChannelId());
        assertEquals(R.drawable.ic_launcher, shown.getSmallIcon().getResId());
        // Sending the content intent acts as a tap; Robolectric records the activity it starts,
        // which is read back below.
        shown.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deliveryWithoutMessageShowsNothingButIsSetAgain() {
        deliver(null);
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void deliveryBelowApi26BuildsTheNotificationWithNotificationCompat() {
        int sdk = Build.VERSION.SDK_INT;
        // Setting SDK_INT to 25 sends delivery down the pre-Oreo path. The finally block restores
        // the real level so that later tests see it even if deliver fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            deliver("Start your engine");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        Notification shown = shadowOf(notifications).getNotification(3);
        assertEquals("Start your engine", shown.extras.getString(Notification.EXTRA_TEXT));
        // Notifications built below API 26 carry no channel, so the id reads null.
        assertNull(shown.getChannelId());
    }
}
