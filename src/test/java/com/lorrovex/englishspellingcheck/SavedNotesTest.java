/*
 * Drives the note screens through the app's own navigation: analyse() launches the app and opens
 * the analysis screen, save() types text and confirms a title in the save dialog, and history()
 * opens the saved-notes list, whose rows open a note's detail screen. Each test first clears the
 * database singleton, so notes saved by an earlier test cannot show up. The SpeakingTts shadow
 * lets the detail screen see its engine as busy between speak() and stop(). After clicks, the main
 * looper is idled so that work posted by dialogs and lists has run before the assertions.
 */
package com.lorrovex.englishspellingcheck;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.adapter.HistoryAdapter;
import com.lorrovex.helper.DBManager;
import com.lorrovex.model.RecordModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SavedNotesTest.SpeakingTts.class)
public class SavedNotesTest {

    /** The stock shadow never reports speaking; this one speaks from speak() until stop(). */
    @Implements(TextToSpeech.class)
    public static class SpeakingTts extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            // Busy once anything has been spoken and the shadow's stopped flag is unset.
            return getLastSpokenText() != null && !isStopped();
        }
    }

    @Before
    public void freshDatabase() {
        // DBManager keeps its instance in a static field that outlives a single test, so clearing
        // it drops the instance built during any earlier test; the single-record count in the save
        // test depends on this.
        ReflectionHelpers.setStaticField(DBManager.class, "instance", null);
    }

    private static void idle() {
        // Runs what is queued on the main looper so far, such as work posted by a dialog button or
        // a list filling in.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Goes from the landing page to the analysis screen by its button, the way a user would.
     */
    private static AnalyseWord analyse() {
        AppLauncher.launch();
        AppLauncher.follow().findViewById(R.id.btAnalysis).performClick();
        return (AnalyseWord) AppLauncher.follow();
    }

    private static String counts(AnalyseWord a, String typed) {
        ((EditText) a.findViewById(R.id.txtSpeechInput)).setText(typed);
        // The counters follow the field as it changes, so setting the text is enough; the result
        // reads "words/characters/sentences".
        return text(a, R.id.tvWords) + "/" + text(a, R.id.tvTotal) + "/" + text(a, R.id.tvSentences);
    }

    /** Types the text, taps Save and, if a dialog opens, confirms the title; returns the dialog. */
    private static AlertDialog save(AnalyseWord a, String typed, String title) {
        ((EditText) a.findViewById(R.id.txtSpeechInput)).setText(typed);
        // Resetting makes getLatestDialog return null when this click opens no dialog, instead of
        // returning one from an earlier save.
        ShadowDialog.reset();
        a.findViewById(R.id.btn_save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No dialog means the screen refused the text before asking for a title.
        if (dialog != null) {
            ((EditText) dialog.findViewById(R.id.input_edtxtv)).setText(title);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Lets the positive button's posted work finish before the caller checks toasts, the
            // field or the database.
            idle();
        }
        return dialog;
    }

    private static HistoryActivity history(AnalyseWord a) {
        a.findViewById(R.id.b_saved).performClick();
        HistoryActivity h = (HistoryActivity) AppLauncher.follow();
        // Gives the history screen time to fill its list before the caller looks at its rows.
        idle();
        return h;
    }

    @Test
    public void analyseCountsWordsCharactersAndSentencesAsTheTextChanges() {
        AnalyseWord a = analyse();
        // "It's" counts as two words, so the apostrophe splits words; all 28 characters count,
        // spaces and full stop included; the text after the last full stop counts as a second
        // sentence.
        assertEquals("7/28/2", counts(a, "Hello world. It's a fine day"));
        assertEquals("1/1/1", counts(a, "a"));
        // The empty piece between the two dots is not a sentence, but "Hi" and "there" each are,
        // giving 2 sentences out of 9 characters.
        assertEquals("2/9/2", counts(a, "Hi..there"));
        // Spaces and dots alone give no words and no sentences, yet all 4 characters are counted.
        assertEquals("0/4/0", counts(a, " .. "));
        assertEquals("0/0/0", counts(a, ""));
    }

    @Test
    public void saveAsksForANewTitleAndStoresTheNote() {
        AnalyseWord a = analyse();
        // With empty text, no dialog opens at all; only the toast explains why.
        assertNull(save(a, "", "x"));
        assertEquals("Text cannot be empty", ShadowToast.getTextOfLatestToast());

        // A title of spaces only is rejected like an empty one.
        save(a, "one two", "  ");
        assertEquals("Title cannot be empty", ShadowToast.getTextOfLatestToast());

        save(a, "one two", "Apple");
        assertEquals("Note Saved", ShadowToast.getTextOfLatestToast());
        // A successful save empties the field.
        assertEquals("", text(a, R.id.txtSpeechInput));

        // Clearing the toasts lets the null check below prove that the duplicate attempt showed no
        // toast.
        ShadowToast.reset();
        // "apple" differs from the saved "Apple" only in case and still counts as a duplicate: the
        // dialog stays open with an error on the title field, the text stays, and only one record
        // exists.
        save(a, "three", "apple");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Save Note !", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("A note with same name already exists, please change",
                ((EditText) dialog.findViewById(R.id.input_edtxtv)).getError().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("three", text(a, R.id.txtSpeechInput));
        assertEquals(1, DBManager.getInstance(a).getAllRecords().size());
    }

    @Test
    public void historyListsNotesNewestFirstAndOpensTheTappedOne() {
        AnalyseWord a = analyse();
        save(a, "First note.", "One");
        save(a, "Two words. And more.", "Two");
        HistoryActivity h = history(a);
        assertEquals(View.GONE, h.findViewById(R.id.tv_norecord).getVisibility());
        RecyclerView rv = h.findViewById(R.id.rv_history);
        assertEquals(2, rv.getChildCount());
        // Row 0 holds the note saved last, so the list runs newest first.
        View row = rv.getChildAt(0);
        assertEquals("Two", ((TextView) row.findViewById(R.id.tv_note)).getText().toString());
        assertEquals("Two words. And more.", ((TextView) row.findViewById(R.id.tv_speech)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_date_time)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // the rows' dividers draw, and the adapter keeps the list that it is handed again
        rv.draw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        List<RecordModel> records = DBManager.getInstance(h).getAllRecords();
        HistoryAdapter adapter = new HistoryAdapter(h, records, null);
        adapter.setRecords(records);
        assertEquals(2, adapter.getItemCount());

        // Row 1 is the older note, "One"; the history screen starts its detail screen for a
        // result, which is then brought up by hand.
        rv.getChildAt(1).performClick();
        Activity d = AppLauncher.start(shadowOf(h).getNextStartedActivityForResult().intent);
        assertEquals("One", text(d, R.id.tv_note));
        assertEquals("First note.", text(d, R.id.txtSpeechInput));
        // "First note." gives 2 words, 11 characters and 1 sentence, the same counting as the
        // analysis screen.
        assertEquals("2/11/1", text(d, R.id.tvWords) + "/" + text(d, R.id.tvTotal) + "/" + text(d, R.id.tvSentences));
    }

    @Test
    public void historyWithoutNotesSaysSo() {
        // The history is opened before anything has been saved.
        HistoryActivity h = history(analyse());
        assertEquals(View.VISIBLE, h.findViewById(R.id.tv_norecord).getVisibility());
        assertEquals("No saved notes yet", text(h, R.id.tv_norecord));
        assertEquals(0, ((RecyclerView) h.findViewById(R.id.rv_history)).getAdapter().getItemCount());
    }

    @Test
    public void noteDetailButtonsSetTheRateAndSpeakOrStop() {
        AnalyseWord a = analyse();
        save(a, "Read me.", "Note");
        HistoryActivity h = history(a);
        ((RecyclerView) h.findViewById(R.id.rv_history)).getChildAt(0).performClick();
        NoteDetailActivity d = (NoteDetailActivity) AppLauncher.start(shadowOf(h).getNextStartedActivityForResult().intent);
        SpeakingTts tts = (SpeakingTts) shadowOf(d.tts);
        // The engine's private parameter bundle, read by reflection; each rate button's effect is
        // checked through its "rate" entry: 30 for slow, 200 for fast, 100 for normal.
        Bundle params = ReflectionHelpers.getField(d.tts, "mParams");

        d.findViewById(R.id.bt_slow).performClick();
        assertEquals(30, params.getInt("rate"));
        assertEquals(R.drawable.border_bg_filled_grey, shadowOf(d.btSlow.getBackground()).getCreatedFromResId());
        d.findViewById(R.id.iv_speak).performClick();
        assertEquals("Read me.", tts.getLastSpokenText());

        d.findViewById(R.id.bt_fast).performClick();
        assertEquals(200, params.getInt("rate"));
        assertEquals(R.drawable.border_bg_filled_grey_right, shadowOf(d.btFast.getBackground()).getCreatedFromResId());
        // Only one speak tap happened, so the second spoken text came from changing the rate while
        // the engine was still speaking.
        assertEquals(2, tts.getSpokenTextList().size());

        d.findViewById(R.id.bt_normal).performClick();
        assertEquals(100, params.getInt("rate"));
        assertEquals(0xFF555555, ((ColorDrawable) d.btNormal.getBackground()).getColor());
        // Nothing has stopped the engine since then, so it still counts as speaking and this tap
        // stops it instead of speaking again.
        d.findViewById(R.id.iv_speak).performClick();
        assertTrue(tts.isStopped());
    }
}
