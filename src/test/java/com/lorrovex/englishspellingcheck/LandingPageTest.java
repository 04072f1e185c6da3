/*
 * Checks the landing page and the navigation drawer through AppLauncher. Each landing button is
 * tapped to check its label and the screen class it starts. Every drawer item is fired on the
 * landing page and on three feature screens, and the intent each starts is read from Robolectric's
 * started-activity queue. The About screen's title and back arrow are also checked. The static
 * helpers here run the looper until the next requested screen starts.
 */
package com.lorrovex.englishspellingcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LandingPageTest {

    /**
     * Order matters: the first test pairs index i with its label and screen arrays, and the drawer
     * test opens only the first three.
     */
    static final int[] BUTTONS = {R.id.btSpellCorrection, R.id.btPronounciation, R.id.btAnalysis, R.id.btSettings};

    static Activity landing() {
        AppLauncher.launch();
        return AppLauncher.follow();
    }

    /** Taps a view of the screen and starts the screen it asks for. */
    static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppLauncher.follow();
    }

    static Intent next() {
        // Each call consumes one started intent, so a read right after a drawer action sees that
        // action's intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Menu drawer(Activity screen) {
        return ((NavigationView) screen.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void landingButtonsShowTheirWordsAndOpenTheirScreens() {
        Activity landing = landing();
        int[] words = {R.string.spell_check, R.string.pronounce_words, R.string.analyse_words, R.string.settings};
        Class<?>[] screens = {MainActivity.class, PronounceWord.class, AnalyseWord.class, SettingsActivity.class};
        for (int i = 0; i < BUTTONS.length; i++) {
            // The label is taken as the first child of the button's view group.
            TextView word = (TextView) ((ViewGroup) landing.findViewById(BUTTONS[i])).getChildAt(0);
            assertEquals(landing.getString(words[i]), word.getText().toString());
            assertEquals(screens[i], open(landing, BUTTONS[i]).getClass());
        }
    }

    @Test
    public void eachDrawerItemOfTheFourScreensDoesWhatItsHandlerSays() {
        Activity landing = landing();
        // Covers the landing page, MainActivity, PronounceWord and AnalyseWord. Each screen's
        // drawer is checked the same way.
        Activity[] screens = {landing, open(landing, BUTTONS[0]), open(landing, BUTTONS[1]), open(landing, BUTTONS[2])};
        for (Activity screen : screens) {
            Menu menu = drawer(screen);
            assertEquals(screen.getString(R.string.about), menu.findItem(R.id.nav_about).getTitle().toString());

            menu.performIdentifierAction(R.id.nav_share, 0);
            Intent chooser = next();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the actual share intent in EXTRA_INTENT.
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Constants.shareText, share.getStringExtra(Intent.EXTRA_TEXT));

            String[] links = {Constants.marketRateUrl, Constants.developerUrl, Constants.privacyPolicyUrl};
            int[] items = {R.id.nav_rate, R.id.nav_more, R.id.nav_privacy};
            // items[i] must open links[i], so the two arrays stay aligned.
            for (int i = 0; i < items.length; i++) {
                menu.performIdentifierAction(items[i], 0);
                Intent view = next();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(links[i], view.getDataString());
            }

            menu.performIdentifierAction(R.id.nav_about, 0);
            assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());

            // Settings shows a dialog rather than starting a screen. Dismissing it lets the next
            // screen's dialog become the latest one.
            menu.performIdentifierAction(R.id.nav_settings, 0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(Constants.dailyNotificationText, shadowOf(dialog).getTitle().toString());
            dialog.dismiss();
        }
    }

    @Test
    public void aboutOpensFromTheDrawerTitledAboutUsAndItsBackArrowClosesIt() {
        drawer(landing()).performIdentifierAction(R.id.nav_about, 0);
        Activity about = AppLauncher.follow();
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        assertEquals(about.getString(R.string.about_us), toolbar.getTitle().toString());

        // The toolbar's navigation arrow is an ImageButton child, so clicking every ImageButton
        // child presses it.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        assertTrue(about.isFinishing());
    }
}
