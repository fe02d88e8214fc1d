/*
 * Schedules and cancels the game's two repeating reminder notifications, using
 * UnityPlayer.currentActivity as the context. Scheduling builds an explicit broadcast to
 * MyReceiver that carries the title, message, id, activity class name and interval. That broadcast
 * is wrapped in a PendingIntent keyed by the id and set as one exact wake-up alarm, and MyReceiver
 * re-arms it after each firing. Cancelling rebuilds an intent with the same component and action
 * so that AlarmManager can find the alarm to remove.
 */
package com.game.demolitionderby;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;

public class NotificationMgr {
    /**
     * These ids serve as both PendingIntent request codes and notification ids, which keeps the
     * two alarms apart.
     */
    private static final int DailyID          = 0;
    private static final int ThreeDayID      = 1;

    public static void SetDailyTask(){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        // Adding the day first and then setting the clock fields gives tomorrow at 10:00:00.000
        // local time. For example, a call at 23:30 on the 5th first fires at 10:00 on the 6th and
        // then daily.
        c.add(Calendar.DAY_OF_MONTH, +1);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        SetNotification(c.getTimeInMillis(), AlarmManager.INTERVAL_DAY, DailyID, MainActivity.AppName, "Your game is about to begin!");
    }
    /**
     * First fires tomorrow at 10:10 and then every three days.
     */
    public static void SetThreeDayBack(){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.add(Calendar.DAY_OF_MONTH, +1);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 10);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // AlarmManager.INTERVAL_DAY * 3 = 259,200,000 ms, three days.
        SetNotification(c.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 3, ThreeDayID, MainActivity.AppName, "Your car is ready for the race!");
    }
    public static void CancelNotifications() {
        CancelNotification(DailyID);
        CancelNotification(ThreeDayID);
    }
    private static void CancelNotification(int id) {
        Activity activity = UnityPlayer.currentActivity;
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll clears every notification this app has posted, not only the one for this id.
        notificationManager.cancelAll();

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Intent matching ignores extras, so this intent matches the one built in SetNotification
        // even without the title and message.
        Intent intent = new Intent(activity, MyReceiver.class).setAction(MyReceiver.class.getName());
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        }
        else {
            pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        alarmManager.cancel(pendingIntent);
    }
    /**
     * targetMill is wall-clock milliseconds, because RTC_WAKEUP uses System.currentTimeMillis time
     * and wakes the device.
     */
    public static void SetNotification(long targetMill, long intervalTime, int id, String title, String message) {
        Log.i("Notification", "set notification");
        PendingIntent pendingIntent = null;
        Activity activity = UnityPlayer.currentActivity;

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(activity, MyReceiver.class).setAction(MyReceiver.class.getName());
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("id", id);
        // MyReceiver loads this name with Class.forName to build the tap intent.
        intent.putExtra("unityClass", "com.game.demolitionderby.MainActivity");
        intent.putExtra("intervalTime", intervalTime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_UPDATE_CURRENT writes the new extras into any existing PendingIntent with this
            // id, so calling again reschedules the alarm with the new text.
            pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else {
            pendingIntent = PendingIntent.getBroadcast(activity, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        alarmManager.setExact(AlarmManager.RTC_WAKEUP, targetMill, pendingIntent);
    }
}
