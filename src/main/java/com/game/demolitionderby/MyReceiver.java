/*
 * Handles the alarm broadcasts that NotificationMgr.SetNotification schedules. It reads the
 * interval, id, title, message and activity class name from the intent extras, sets the same
 * intent to fire again one interval later, and then posts a notification that opens the named
 * activity. Because every firing re-arms itself, the alarm repeats until it is cancelled under the
 * same id. On Android O and later the notification goes through a channel; older versions use
 * NotificationCompat without one.
 */
package com.game.demolitionderby;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class MyReceiver extends BroadcastReceiver {
    static private String channelID = "Demolition";
    static private String channelName = "Demolition Daily";
    static private String ColorStr= "#33a4e5";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Notification", "onReceive");
        // If the extra is missing, the interval is one day, 86,400,000 ms.
        long intervalTime = intent.getLongExtra("intervalTime", AlarmManager.INTERVAL_DAY);
        int id = intent.getIntExtra("id", 0);
        // Re-arm the same alarm for the next interval
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The id extra is the request code, so this replaces the PendingIntent created for that id
        // instead of adding a second alarm. For example, daily id 0 firing at 10:00 is set again
        // for 10:00 the next day, plus however late this broadcast was delivered.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalTime, PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Holds a fully qualified activity class name, which NotificationMgr sets to MainActivity.
        String clsName = intent.getStringExtra("unityClass");
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");

        // If any of the three extras is missing, the alarm above is still re-armed but nothing is
        // shown.
        if (clsName != null && title != null && message != null) {
            Class<?> cls = null;
            try {
                cls = Class.forName(clsName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent mainIntent = new Intent(context, cls);
            PendingIntent pendingIntent;
            // FLAG_IMMUTABLE exists only from API 23 (M). Request code 0 is shared by every
            // notification's tap intent, so each call updates that one PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
            else {
                pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This runs on every firing; the system keeps a single channel per channel ID.
                NotificationChannel channel = new NotificationChannel(channelID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);

                Notification.Builder builder = new Notification.Builder(context, channelID);
                builder.setSmallIcon(R.drawable.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true);

                // Posting under the alarm id replaces the notification left by this alarm's
                // previous firing.
                notificationManager.notify(id, builder.build());

            } else {
                // Before Android O there are no channels, so the builder takes only the context.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setSmallIcon(R.drawable.ic_launcher)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                        .setContentIntent(pendingIntent)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true);
                notificationManager.notify(id, builder.build());
            }
        }

    }
}
