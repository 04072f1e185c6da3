/*
 * Turns an alarm broadcast into a status-bar notification that opens AlarmNotification, but only
 * while the app is not visible. onReceive stores the context in a field for showNotification to
 * use. On Android 8.0 and later it creates the notification channel first, and then it posts the
 * notification.
 */
package com.lorrovex.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.lorrovex.englishspellingcheck.AlarmNotification;
import com.lorrovex.englishspellingcheck.Constants;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Overwritten on every broadcast. showNotification reads it, so it must be set before that
     * call.
     */
    Context context;

    private void showNotification() {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent resultIntent = new Intent(context, AlarmNotification.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // Uses Constants.notificationId as the request code, so each alarm updates the same
        // pending intent instead of adding another one, and FLAG_ONE_SHOT lets the intent fire
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Constants.notificationId, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id must match the one registered in createChannel, or on Android 8.0 and
        // later the notification is not shown.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "stt_channel")
                        .setContentTitle(Constants.spellCheckerTitle)
                        .setContentText(Constants.pronounceNotificationText)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setSound(alarmSound)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id allows you to update the notification later on.
        if (mNotificationManager != null) {
            // Posting under the same fixed id replaces an earlier alarm notification instead of
            // adding a second one.
            mNotificationManager.notify(Constants.notificationId, mBuilder.build());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel(Context context) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = "Speech To Text Alarm";
        String description = "Speech To Text Alarm";
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationChannel mChannel = new NotificationChannel("stt_channel", name, importance);
        mChannel.setDescription(description);

        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        if (mNotificationManager != null) {
            // Creating a channel whose id already exists does not add a new one, so calling this
            // on every alarm still leaves a single channel.
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // While the app is in view, nothing is posted and the broadcast has no effect.
        if (!LifecycleHandler.isApplicationVisible()) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(context);
            }
            showNotification();

        }


    }
}
