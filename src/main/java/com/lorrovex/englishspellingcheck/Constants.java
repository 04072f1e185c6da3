/*
 * Holds app-wide texts and settings, plus static helpers the screens share: hiding the keyboard,
 * opening store pages, copying to the clipboard, checking connectivity, showing centred toasts and
 * managing one repeating daily alarm. scheduleDailyAlarm and cancelDailyAlarm build matching
 * broadcast PendingIntents for AlarmReceiver with the same request code, so cancelling finds the
 * alarm that scheduling set. getNextAlarmTime supplies the first trigger time.
 */
package com.lorrovex.englishspellingcheck;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lorrovex.helper.AlarmReceiver;

import java.util.Calendar;

public class Constants {

    //parameters
    public static int alarmRequestCode = 1010;
    public static int notificationId = 1212;
    public static String emptyText = "";
    public static String cipherSalt = "gO3dOi*qYr$";
    public static String appName = "Pronunciation & Spelling Checker";
    public static String shareText = appName + "\n" +
            "Download Free Now\n" +
            "https://play.google.com/store/apps/details?id=com.lorrovex.englishspellingcheck.speechtotext.texttospeech";
    public static String marketRateUrl = "market://details?id=Sample+Developer";
    public static String webRateUrl = "http://play.google.com/store/apps/details?id=Sample+Developer";

    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    public static String privacyPolicyUrl = "https://apps.example/privacy-policy/";
    public static String appTitle = appName;

    public static String defaultInput = "";
    public static String blankValue = "";

    public static String dailyNotificationTitle = "Daily Notification";
    public static String spellNotificationTitle = "Spell Checker Notification";
    public static String pronounceNotificationText = "Learn how to Pronounce Words";
    public static String spellCheckerTitle = "Spell Checker";
    public static String dailyNotificationText = "Daily Pronunciation & Spelling Checker Notification";

    public static String saltKey = "l@ngVag3flA";

    //return notification time
    public static Calendar getNextAlarmTime() {
        // Sets the calendar to today at 8:15:00.000 PM in the default time zone; HOUR 8 together
        // with AM_PM set to PM gives 20:15.
        Calendar calendar = Calendar.getInstance();
        //set time to 8:15 PM
        calendar.set(Calendar.HOUR, 8);
        calendar.set(Calendar.MINUTE, 15);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);
        // If that moment has already passed, it moves one day ahead. Called at 21:00, the result
        // is 20:15 tomorrow; called at 19:00, it stays 20:15 today, so the first trigger is not in
        // the past.
        if (System.currentTimeMillis() > calendar.getTimeInMillis())
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        return calendar;
    }

    //method to hide soft keyboard
    public static void hideKeyboard(Context context, EditText editText) {
        // Hides the soft keyboard for the window that holds editText, which is found through the
        // field's window token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    //open app in play store
    public static void openPlayStore(Context context, String appId) {
        // The market: link is tried first so a store app opens the listing. If no activity handles
        // it, ActivityNotFoundException leads to the same listing as a web page. A failure of that
        // second start is not caught.
        String appUrl = "market://details?id=" + appId;
        String webUrl = "http://play.google.com/store/apps/details?id=" + appId;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }

    //copy to clipboard api
    public static void copyToClipboard(Context context, String labelText, String valueToCopy) {
        // A null context returns without a toast. Otherwise the toast says Copied, or shows the
        // error text when no clipboard service is available.
        if (context == null)
            return;
        String message = "Error. Please try again!";
        ClipboardManager mClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(labelText, valueToCopy);
        if (mClipboard != null) {
            mClipboard.setPrimaryClip(clip);
            message = "Copied";
        }
        showToast(context, message);
    }

    //check if there is active network connection
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the service is unavailable, when no network is active, or when the
        // active network is not yet connected.
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null)
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    //register daily alarm
    public static void scheduleDailyAlarm(Context appContext) {
        Calendar calendar = getNextAlarmTime();
        Intent intent = new Intent(appContext, AlarmReceiver.class);
        // FLAG_UPDATE_CURRENT with the fixed request code reuses one PendingIntent, so calling
        // this again replaces the existing repeating alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, alarmRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarm = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP fires on wall-clock time and wakes the device; after the first trigger the
        // alarm repeats every INTERVAL_DAY.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    //cancel daily alarm
    public static void cancelDailyAlarm(Context appContext) {
        Intent myIntent = new Intent(appContext, AlarmReceiver.class);
        // This intent matches the one in scheduleDailyAlarm in component and request code, so the
        // PendingIntent refers to the scheduled alarm. Cancelling the PendingIntent afterwards
        // also voids it for later use.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, alarmRequestCode, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    //show toast
    public static void showToast(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // The short toast is placed in the centre of the screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
