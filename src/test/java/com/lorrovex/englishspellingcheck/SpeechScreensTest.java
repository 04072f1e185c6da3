/*
 * Tests the three speech screens, each opened from its landing-page button, by driving
 * Robolectric's shadow recognizer, text-to-speech engine, media player and the clipboard. A
 * text-to-speech language counts as available only after a test adds it to ShadowTextToSpeech;
 * leaving a language out is how the tests reach each screen's other path, either a message or
 * streaming the text through MediaPlayer. The click helper idles the main looper after each tap,
 * so toasts and posted work are in place for the asserts. assertAccents holds the accent checks
 * that the pronounce and analysis screens share.
 */
package com.lorrovex.englishspellingcheck;

import static android.Manifest.permission.RECORD_AUDIO;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.Supplier;

/** The speech screens' jobs, started from the landing page's buttons. */
@RunWith(RobolectricTestRunner.class)
public class SpeechScreensTest {

    /**
     * The test application whose package manager, permissions and clipboard the tests set up.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static Activity open(int button) {
        AppLauncher.launch();
        AppLauncher.follow().findViewById(button).performClick();
        // Returns the screen that the landing-page button started.
        return AppLauncher.follow();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText field(Activity a) {
        return a.findViewById(R.id.txtSpeechInput);
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void assertSpoken(TextToSpeech tts, Locale locale, String text) {
        // Checks both the language last set on the engine and the last text it spoke.
        assertEquals(locale, shadowOf(tts).getCurrentLanguage());
        assertEquals(text, shadowOf(tts).getLastSpokenText());
    }

    /** The selected accent's button alone has the "off" background. */
    private static void assertSelected(View selected, View other) {
        assertEquals(R.drawable.button_bg_off, shadowOf(selected.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_bg, shadowOf(other.getBackground()).getCreatedFromResId());
    }

    /**
     * With "tomato" in the field: a UK tap without the language speaks nothing (the streamed
     * fallback fails quietly); with it, US and UK taps each make a new engine, in place of the old
     * one that is shut down, that speaks the field in that accent, and swap the buttons' backgrounds.
     */
    private static void assertAccents(Activity screen, Supplier<TextToSpeech> tts) {
        click(screen, R.id.llUK);
        assertNull(shadowOf(tts.get()).getLastSpokenText());

        ShadowTextToSpeech.addLanguageAvailability(Locale.UK);
        View us = screen.findViewById(R.id.llUS);
        View uk = screen.findViewById(R.id.llUK);
        // The supplier reads the screen's field afresh on each call, so the engine is held here to
        // compare it with the one the US tap puts in its place.
        TextToSpeech before = tts.get();
        click(screen, R.id.llUS);
        assertNotSame(before, tts.get());
        assertTrue(shadowOf(before).isShutdown());
        assertSpoken(tts.get(), Locale.US, "tomato");
        assertSelected(us, uk);
        click(screen, R.id.llUK);
        assertSpoken(tts.get(), Locale.UK, "tomato");
        assertSelected(uk, us);
    }

    @Test
    public void micAsksForPermissionListensOnceGrantedAndSpeaksTheTopMatchInUsEnglish() throws Exception {
        // Registering a resolver for the RecognitionService interface makes a recognition service
        // look installed; without it the mic shows the error checked in
        // micWithoutARecognitionServiceShowsItsError.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), new ResolveInfo());
        // With US English available, the top match is spoken by the engine rather than streamed.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        MainActivity main = (MainActivity) open(R.id.btSpellCorrection);
        // The recognizer the screen made while starting up; later calls check what was sent to it.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();

        click(main, R.id.btnSpeak);
        assertEquals(RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The permission result is handed straight to the screen, as after the system prompt; a
        // denial must leave the recognizer without any listening request.
        main.onRequestPermissionsResult(1, new String[]{RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(recognizer).getLastRecognizerIntent());

        // The grant is recorded in the application as well as in the result that is passed in.
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        main.onRequestPermissionsResult(1, new String[]{RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Listening starts with US English as the requested language.
        assertEquals("en_US", shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // the mic shows its listening animation, which Glide loads off the main thread
        ImageView mic = main.findViewById(R.id.btnSpeak);
        // Waits at most 100 rounds of 50 ms, about 5 seconds, idling the main looper each time so
        // the image loaded in the background can be set on the view.
        for (int i = 0; i < 100 && mic.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(mic.getDrawable());

        Bundle results = new Bundle();
        // Two candidates are returned; only the first, "hello", must reach the field and be
        // spoken.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello", "yellow")));
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("hello", field(main).getText().toString());
        assertSpoken(main.textToSpeech, Locale.US, "hello");
    }

    @Test
    public void closingTheSpellingsCheckReleasesItsRecognizer() {
        AppLauncher.launch();
        AppLauncher.follow().findViewById(R.id.btSpellCorrection).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The screen is built through a controller from the intent the button started, so its
        // lifecycle can be driven all the way to destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, opened).setup();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        main.pause().stop().destroy();
        assertTrue(shadowOf(recognizer).isDestroyed());
    }

    @Test
    public void micWithoutARecognitionServiceShowsItsError() {
        // The permission is granted up front, but no recognition service is registered, so the tap
        // ends in the error toast.
        shadowOf(app).grantPermissions(RECORD_AUDIO);
        Activity main = open(R.id.btSpellCorrection);
        click(main, R.id.btnSpeak);
        assertToast("Error Occurred. Please try Again!");
    }

    @Test
    public void spellingsCheckPronounceAsksForSpeechFallsBackWithoutTheLanguageAndSpeaks() {
        MainActivity main = (MainActivity) open(R.id.btSpellCorrection);
        // The field is still empty here.
        click(main, R.id.ivPronounce);
        assertToast("Please Say Something");

        field(main).setText("word");
        // With text but no US language, the screen answers with this toast instead of speaking.
        click(main, R.id.ivPronounce);
        assertToast("Coming soon");

        // Once US English is available, the same tap speaks the field.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        click(main, R.id.ivPronounce);
        assertSpoken(main.textToSpeech, Locale.US, "word");
    }

    /**
     * Without the language, the text is streamed from the URL template (a test one here) with the
     * English code, and each stream releases the player of the one before.
     */
    @Test
    public void withoutTheLanguageTheTextIsStreamedInEnglishAndTheOldPlayerReleased() {
        // Every data source gets media info (1000 ms long, no preparation delay), so the shadow
        // player has info for any URL the screens build.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String template = Constants.emptyText;
        // The template is swapped for a test one and restored in finally, so other tests see the
        // original value.
        Constants.emptyText = "**|##";
        try {
            MainActivity main = (MainActivity) open(R.id.btSpellCorrection);
            field(main).setText("good day");
            click(main, R.id.ivPronounce);
            // "good day" becomes "en|good+day": one placeholder takes the language code and the
            // other takes the text, with its space encoded as "+".
            assertEquals(DataSource.toDataSource("en|good+day"), shadowOf(main.mediaPlayer).getDataSource());

            PronounceWord screen = (PronounceWord) open(R.id.btPronounciation);
            field(screen).setText("tomato");
            click(screen, R.id.llUK);
            // With the test template in place the UK tap already streams, so its player is kept to
            // check that the next stream releases it.
            MediaPlayer first = screen.mediaPlayer;
            click(screen, R.id.ivPronounce);
            // The code stays "en" even though UK was the accent tapped.
            assertEquals(DataSource.toDataSource("en|tomato"), shadowOf(screen.mediaPlayer).getDataSource());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        } finally {
            Constants.emptyText = template;
        }
    }

    @Test
    public void pronounceWordAsksForAnAccentThenSpeaksInTheTappedOne() {
        PronounceWord screen = (PronounceWord) open(R.id.btPronounciation);
        field(screen).setText("tomato");
        // No accent has been chosen yet.
        click(screen, R.id.ivPronounce);
        assertToast("Please Select Accent");

        assertAccents(screen, () -> screen.tts);

        // assertAccents ends on a UK tap, so new text is spoken in the UK accent without choosing
        // again.
        field(screen).setText("potato");
        click(screen, R.id.ivPronounce);
        assertSpoken(screen.tts, Locale.UK, "potato");
    }

    @Test
    public void analyseWordRejectsAnEmptyFieldAndSpeaksInTheTappedAccent() {
        AnalyseWord screen = (AnalyseWord) open(R.id.btAnalysis);
        // Empty field; this screen's message differs from the other screens'.
        click(screen, R.id.ivPronounce);
        assertToast("PLease Write Something");

        field(screen).setText("tomato");
        assertAccents(screen, () -> screen.tts);

        // an engine that fails to start is dropped, and pronounce asks for an accent again
        shadowOf(screen.tts).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertToast("Text to speech is not available");
        click(screen, R.id.ivPronounce);
        assertToast("Please Select Accent");
    }

    @Test
    public void clearAndCopyOnEachSpeechScreen() {
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The same three checks run on each screen in turn, sharing one clipboard.
        for (int button : new int[]{R.id.btSpellCorrection, R.id.btPronounciation, R.id.btAnalysis}) {
            Activity screen = open(button);
            click(screen, R.id.ivCopy);
            assertToast("No Text to copy");

            field(screen).setText("some text");
            click(screen, R.id.ivCopy);
            assertToast("Copied");
            // The copied text is the clip's first item.
            assertEquals("some text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            click(screen, R.id.iv_clear_text);
            assertEquals("", field(screen).getText().toString());
        }
    }
}
