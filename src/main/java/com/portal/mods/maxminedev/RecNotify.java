/*
 * Receives a broadcast and posts a notification whose title and text come from the myNotify shared
 * preferences, with built-in defaults when those keys are absent. Tapping the notification opens
 * LoadingActivity through a back stack built by TaskStackBuilder, and auto-cancel removes the
 * notification. On Android 8.0 and later, the builder refers to a channel id, and that channel is
 * created just before posting.
 */
package com.portal.mods.maxminedev;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

public class RecNotify extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent resultIntent = new Intent(context, LoadingActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT means every broadcast reuses the same
        // PendingIntent and refreshes its extras.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        SharedPreferences prefs = context.getSharedPreferences("myNotify", Context.MODE_PRIVATE);

        // The channel id must be set before the notification is built
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("com.portal.mods.maxminedev");
        }
        // A newline is appended to the description. DEFAULT_SOUND only matters before 8.0; from
        // 8.0 on, the channel's sound applies instead.
        Notification notification = builder.setContentTitle(prefs.getString("title_notify", "Hello"))
                .setContentText(prefs.getString("description_notify", "Install new mods and maps! :)") + "\n")
                .setAutoCancel(true).setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent).build();
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Sound and importance set here take effect only when the channel is first created;
            // later runs with the same id keep the existing settings.
            NotificationChannel mChannel = new NotificationChannel("com.portal.mods.maxminedev", context.getResources().getString(R.string.app_name), importance);
            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            mChannel.setSound(alarmSound, attributes);

            notificationManager.createNotificationChannel(mChannel);
        }

        // The fixed id 0 means each broadcast replaces the previous notification instead of adding
        // a new one.
        notificationManager.notify(0, notification);
    }
}
