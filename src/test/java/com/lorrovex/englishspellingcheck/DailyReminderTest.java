/*
 * Drives the daily reminder under Robolectric. Each test sets the default time zone so local time
 * is a chosen hour, then checks the shadow AlarmManager and NotificationManager. ring() schedules
 * the alarm, delivers its saved broadcast directly and idles the main looper, so the notification
 * posted by the receiver can be read. TimeZone.setDefault changes the whole JVM, so the zone is
 * restored after each test.
 */
package com.lorrovex.englishspellingcheck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.helper.AlarmReceiver;
import com.lorrovex.sharedPreference.SharedPref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DailyReminderTest {
    private static final long MIN = 60000, HOUR = 60 * MIN;
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Makes the local time now the given hour (plus the current seconds); returns now. */
    private static long localHour(int hour) {
        long now = System.currentTimeMillis();
        // The offset is the target hour minus the current UTC time of day, truncated to the
        // minute, so only the seconds carry over. Example: at UTC 03:27:45 with hour 12, the
        // offset is 12h − 3h27m = 8h33m, and local time becomes 12:00:45.
        TimeZone.setDefault(new SimpleTimeZone((int) (hour * HOUR - now / MIN * MIN % (24 * HOUR)), "T"));
        return now;
    }

    private static Activity open(int button) {
        AppLauncher.launch();
        // The first follow reaches the landing page. The click asks for a screen, and the second
        // follow starts it.
        AppLauncher.follow().findViewById(button).performClick();
        return AppLauncher.follow();
    }

    private Notification ring() {
        Constants.scheduleDailyAlarm(app);
        // Sends the alarm's saved intent as a broadcast instead of advancing the clock to the
        // trigger time.
        app.sendBroadcast(shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when nothing was posted, which noReminderWhileAScreenIsVisible relies on.
        return shadowOf(notes).getNotification(Constants.notificationId);
    }

    @Test
    public void speechScreensScheduleTheDailyAlarmForTonight() {
        long now = localHour(12);
        for (int button : new int[]{R.id.btSpellCorrection, R.id.btPronounciation, R.id.btAnalysis}) {
            open(button);
            // Still one alarm after the second and third screens, so scheduling again leaves a
            // single alarm.
            assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
            ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
            long wait = alarm.triggerAtTime - now;
            // At local 12:00:s, an alarm for 20:15 is 8h15m − s away, which falls inside this
            // window.
            assertTrue(wait > 8 * HOUR + 14 * MIN && wait <= 8 * HOUR + 15 * MIN);
            assertEquals(AlarmReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
    }

    @Test
    public void after815TheAlarmIsTomorrow() {
        long now = localHour(21);
        long wait = Constants.getNextAlarmTime().getTimeInMillis() - now;
        // At 21:00:s, today's 20:15 has passed, so the next one is tomorrow, 23h15m − s away.
        assertTrue(wait > 23 * HOUR + 14 * MIN && wait <= 23 * HOUR + 15 * MIN);
    }

    @Test
    public void dailyOffOnlyCancels() {
        // With the preference off, neither the direct call nor opening a speech screen leaves an
        // alarm scheduled.
        SharedPref.getInstance(app).putBoolean("is_daily", false);
        Constants.scheduleDailyAlarm(app);
        open(R.id.btPronounciation);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void alarmPostsTheReminderAndItsTapOpensTheApp() {
        Notification note = ring();
        assertEquals("stt_channel", note.getChannelId());
        assertNotNull(notes.getNotificationChannel("stt_channel"));
        assertEquals("Spell Checker", shadowOf(note).getContentTitle());
        assertEquals("Learn how to Pronounce Words", shadowOf(note).getContentText());
        assertEquals(R.mipmap.ic_launcher, note.getSmallIcon().getResId());

        Activity tap = AppLauncher.start(shadowOf(note.contentIntent).getSavedIntent());
        // The activity opened by the tap finishes itself and starts the splash, which then hands
        // over to a landing page carrying FROM_NOTIF.
        assertTrue(tap.isFinishing());
        Activity splash = AppLauncher.follow();
        assertTrue(splash instanceof SplashActivity);
        Activity landing = AppLauncher.follow();
        assertTrue(landing instanceof LandingPage);
        assertTrue(landing.getIntent().getBooleanExtra("FROM_NOTIF", false));
    }

    @Test
    public void tapWhileTheAppRunsOnlyFinishes() {
        Notification note = ring();
        AppLauncher.launch();
        AppLauncher.follow();
        Activity tap = AppLauncher.start(shadowOf(note.contentIntent).getSavedIntent());
        assertTrue(tap.isFinishing());
        // The app is already running from launch and follow, so the tap finishes without starting
        // any screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void noReminderWhileAScreenIsVisible() {
        AppLauncher.launch();
        // The splash launched just before is still started, so no notification is posted.
        assertNull(ring());
    }
}
