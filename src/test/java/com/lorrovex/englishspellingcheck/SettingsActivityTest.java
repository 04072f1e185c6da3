package com.lorrovex.englishspellingcheck;

import static com.lorrovex.englishspellingcheck.LandingPageTest.drawer;
import static com.lorrovex.englishspellingcheck.LandingPageTest.landing;
import static com.lorrovex.englishspellingcheck.LandingPageTest.next;
import static com.lorrovex.englishspellingcheck.LandingPageTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsButtonsShowTheirWordsAndAct() {
        Activity settings = open(landing(), R.id.btSettings);
        int[] buttons = {R.id.btNotification, R.id.btShare, R.id.btMoreApps, R.id.btRateUs, R.id.btPrivacyPolicy};
        int[] words = {R.string.daily_notification, R.string.share, R.string.more_apps, R.string.rate_us, R.string.privacy_policy};
        for (int i = 0; i < buttons.length; i++)
            assertEquals(settings.getString(words[i]), ((Button) settings.findViewById(buttons[i])).getText().toString());

        settings.findViewById(R.id.btNotification).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        settings.findViewById(R.id.btShare).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.shareText, share.getStringExtra(Intent.EXTRA_TEXT));

        String[] links = {Constants.developerUrl, Constants.marketRateUrl, Constants.privacyPolicyUrl};
        for (int i = 0; i < links.length; i++) {
            settings.findViewById(buttons[i + 2]).performClick();
            assertEquals(links[i], next().getDataString());
        }
    }

    /** The landing drawer's and the Settings screen's on/off dialogs, both as the app opens them. */
    @Test
    public void onOffDialogOpensOnTheStoredChoiceAndOkSavesAChangeAndSetsTheAlarm() {
        Activity landing = landing();
        Runnable fromDrawer = () -> drawer(landing).performIdentifierAction(R.id.nav_settings, 0);
        Activity settings = open(landing, R.id.btSettings);
        Runnable fromSettings = () -> settings.findViewById(R.id.btNotification).performClick();

        for (Runnable dialog : new Runnable[]{fromDrawer, fromSettings}) {
            // stored on (the default): opens on ON; OFF + OK stores off and leaves no alarm
            choose(dialog, 0, 1, DialogInterface.BUTTON_POSITIVE);
            assertFalse(daily());
            assertNull(alarms().getNextScheduledAlarm());
            // Cancel (routed to onConfirmed) drops the choice: the next open is on OFF again
            choose(dialog, 1, 0, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(daily());
            // ON + OK stores on and schedules the repeating alarm
            choose(dialog, 1, 0, DialogInterface.BUTTON_POSITIVE);
            assertTrue(daily());
            assertEquals(AlarmManager.INTERVAL_DAY, alarms().getNextScheduledAlarm().interval);
        }
        // OFF stored from Settings while the landing page stays alive: its dialog opens on OFF,
        // and OK on it untouched keeps OFF and no alarm
        choose(fromSettings, 0, 1, DialogInterface.BUTTON_POSITIVE);
        choose(fromDrawer, 1, -1, DialogInterface.BUTTON_POSITIVE);
        assertFalse(daily());
        assertNull(alarms().getNextScheduledAlarm());
    }

    /**
     * Opens the dialog, checks the pre-selected item, taps item {@code pick} (none when negative)
     * and then {@code button}.
     */
    private static void choose(Runnable open, int checked, int pick, int button) {
        open.run();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(checked, dialog.getListView().getCheckedItemPosition());
        if (pick >= 0)
            shadowOf(dialog).clickOnItem(pick);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static boolean daily() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("is_daily", true);
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }
}
