/*
 * Screen that takes typed or dictated English text, shows live word, sentence and character
 * counts, pronounces the text in a US or UK accent, and saves it as a titled note. Pronunciation
 * goes through speakWord, which uses the device TextToSpeech engine when the chosen locale is
 * supported. Otherwise it streams audio from a URL that playAudio builds, as long as a network is
 * available. The save button puts the text and a timestamp into fields and opens the title dialog.
 * onInputConfirmed later reads those fields and inserts a row, unless the title already exists.
 * Lifecycle callbacks stop speech on pause, release the engine and player on destroy, and show or
 * hide the banner ad by network state.
 */
package com.lorrovex.englishspellingcheck;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.helper.AppExceptionHandling;
import com.lorrovex.helper.DBManager;
import com.lorrovex.helper.FileIOUtils;
import com.lorrovex.helper.GoogleAds;
import com.lorrovex.listener.CustomInputDialogClickListener;
import com.lorrovex.listener.DialogClickListener;
import com.lorrovex.listener.InterstitialAdListener;
import com.lorrovex.listener.OptionDialogClickListener;
import com.lorrovex.sharedPreference.SharedPref;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AnalyseWord extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, CustomInputDialogClickListener, DialogClickListener,InterstitialAdListener {
    @BindView(R.id.adView)
    AdView mAdView;
    /**
     * Built once in initData with this activity passed as its listener.
     */
    CustomInputDialogClass inputDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analyse_words;
    }

    /**
     * Null until initTts runs, and null again after a failed initialisation; speakWord treats null
     * as a reason to initialise instead of speaking.
     */
    TextToSpeech tts;
    @BindView(R.id.iv_clear_text)
    ImageView ivClearText;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.ivPronounce)
    ImageView ivPronounce;
    /**
     * Request code that onActivityResult matches to pick out speech recogniser results.
     */
    private final int speechRequestCode = 100;
    /**
     * Only one player is kept: playAudio releases the previous one before building the next, and
     * onDestroy releases the last one.
     */
    MediaPlayer mediaPlayer;
    @BindView(R.id.txtSpeechInput)
    EditText txtSpeechInput;


    /**
     * Streams the text as audio through a MediaPlayer, using the URL template from Constants
     *
     * @param value the text to be played
     * @param lang  the language code put into the URL
     */
    private void playAudio(final String value, final String lang) {
        try {
            // Loads the URL template from the encrypted asset on first use and keeps it in the
            // shared Constants field, so later calls skip the file read.
            if (Constants.emptyText.equals("")) {
                Constants.emptyText = FileIOUtils.readEncryptedAsset(appContext);
            }
            String audio_url = Constants.emptyText;
            // The text is URL-encoded as UTF-8 so that spaces and punctuation survive in the URL;
            // for example "good day" becomes "good+day".
            String encode_value = URLEncoder.encode(value, "UTF-8");
            // Fills the template: every "**" is replaced by the language code and every "##" by
            // the encoded text.
            audio_url = audio_url.replace("**", lang).replace("##", encode_value);
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audio_url);
            // Preparation runs in the background, and playback starts only when onPrepared fires.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener.
                    return true;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {


                }
            });


        } catch (IOException e) {
            // Failures from encoding, the data source or the player state are only logged; nothing
            // plays and the user sees no message.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Language code put into the streaming URL; the shown code keeps it at "en" for both accents.
     */
    String langCode = "en";
    /**
     * Stored with each note in the country_code column.
     */
    String countryCode = "";
    /**
     * Accent used by TextToSpeech; it defaults to US English and is replaced when the US or UK
     * button is tapped.
     */
    Locale locale = new Locale("en", "US");
    @BindView(R.id.llUS)
    LinearLayout llUS;
    @BindView(R.id.llUK)
    LinearLayout llUK;
    @BindView(R.id.tvUS)
    TextView tvUS;
    @BindView(R.id.tvUK)
    TextView tvUK;
    @BindView(R.id.btn_save)
    ImageView bSave;
    @BindView(R.id.b_saved)
    LinearLayout bSaved;

    /**
     * Opens the title dialog; if the previous confirm found the title already taken (noteExists),
     * it also shows the duplicate-name error.
     */
    private void showSaveDialog(String title, String dateTime, String langCode, String locale, String countryCode) {
        inputDialog.show("Save Note !");
        if (noteExists) {
            inputDialog.showError("A note with same name already exists, please change");
        }
    }


    // Shuts down the old engine and creates a new one; it is left null if initialisation fails
    private void initTts(final Locale locale, final String text) {
        if (tts != null) {
            tts.shutdown();
        }

        // Initialisation is asynchronous, so the engine is ready only after onInit reports
        // SUCCESS.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        // On success it calls speakWord with empty text, which applies the locale
                        // to the engine that is now ready.
                        speakWord(locale, langCode, "");
                    }
                } else {
                    // Clearing tts makes the pronounce button show the accent prompt, and the next
                    // speakWord call starts initialisation again.
                    tts = null;
                    Constants.showToast(appContext, getString(R.string.tts_error));
                }
            }
        });
    }

    /**
     * When no engine exists it only starts initialisation, so the text of that call is not spoken;
     * otherwise it speaks locally or falls back to streamed audio.
     */
    private void speakWord(Locale lang, String langCode, String text) {
        int check = 0;
        if (tts == null) {
            initTts(lang, text);
        } else {
            // setLanguage returns a status code; only missing data or an unsupported language send
            // the text to the online fallback, and every other status speaks locally.
            check = tts.setLanguage(lang);
            if (check != TextToSpeech.LANG_MISSING_DATA && check != TextToSpeech.LANG_NOT_SUPPORTED) {
                // The speak overload that takes an utterance id exists from API 21; older devices
                // use the deprecated form that takes a params map.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    speakModern(text);
                } else {
                    speakLegacy(text);
                }
            } else {
                // Without a network the text cannot be spoken by either path, so a toast tells the
                // user instead.
                if (Constants.isNetworkAvailable(appContext)) {
                    playAudio(text, langCode);
                } else {
                    Constants.showToast(appContext, getString(R.string.internet_required));
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void speakLegacy(String text) {
        if (tts != null) {
            HashMap<String, String> params = new HashMap<>();
            // On the older API the utterance id is passed inside the params map.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            // QUEUE_FLUSH drops anything still queued or being spoken, so each request replaces
            // the previous one.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    @TargetApi(21)
    private void speakModern(String text) {
        if (tts != null) {
            // The utterance id is the activity's hash code, so it is the same for every call from
            // this screen.
            String utteranceId = String.valueOf(this.hashCode());
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    @BindView(R.id.tvWords)
    TextView tvWords;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvSentences)
    TextView tvSentences;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Counts the words (runs of letters) in the given text.
     */
    public int countWords(String s) {
        // A letter sets the in-word flag, and the next non-letter counts the word and clears the
        // flag; a letter at the last index is counted directly. For "hi there", the space at index
        // 2 counts "hi" and the "e" at index 7 counts "there", giving 2. Empty text gives 0, and
        // "don't" gives 2 because the apostrophe ends a word.
        int wordCount = 0;
        boolean word = false;
        // Index of the last character; it is -1 for empty input, in which case the loop never
        // runs.
        int endOfLine = s.length() - 1;

        for (int i = 0; i < s.length(); i++) {
            // if the char is a letter, word = true.
            if (Character.isLetter(s.charAt(i)) && i != endOfLine) {
                word = true;
                // if char isn't a letter and there have been letters before,
                // counter goes up.
            } else if (!Character.isLetter(s.charAt(i)) && word) {
                wordCount++;
                word = false;
                // last word of String; if it doesn't end with a non letter, it
                // wouldn't count without this.
            } else if (Character.isLetter(s.charAt(i)) && i == endOfLine) {
                wordCount++;
            }
        }
        return wordCount;
    }

    /**
     * The three count arguments are stored as display strings under the word, total and sentence
     * columns.
     */
    public void saveRecord(Context context, String title, String note, String date, String lang, String country,
                           String wordCount, String totalCount, String sentences) {
        // All eight columns are filled, and the counts are stored as the text the counters already
        // display.
        ContentValues cv = new ContentValues();

        cv.put("title", title);
        cv.put("note", note);
        cv.put("date_time", date);
        cv.put("lang_code", lang);
        cv.put("country_code", country);
        cv.put("word_count", wordCount);
        cv.put("total_count", totalCount);
        cv.put("sentences_count", sentences);

        // Inserts one row through the shared DBManager; duplicate titles are screened out earlier
        // in onInputConfirmed, not here.
        DBManager.getInstance(context).insertRow("tbl_records", null, cv);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext is assigned first because the dialog is built from it and the later toasts,
        // preferences and ads use it.
        appContext = this;
        inputDialog = new CustomInputDialogClass(appContext, this, true);
        // Starts the engine for the default US locale right away, so pronouncing works without
        // first choosing an accent.
        initTts(locale, "");


    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.nav_rate:
                openRateApp();
                break;
            case R.id.nav_more:
                openMoreApps();
                break;
            case R.id.nav_about:
                openActivity(AboutActivity.class);
                break;

            case R.id.nav_settings:
                showSettings();
                break;
            case R.id.nav_privacy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyUrl)));
                break;
        }
        // Returns true for every item, which marks the selection as handled even for ids not
        // listed.
        return true;
    }

    //for showing settings option
    public void showSettings() {
        // While the dialog is open, isDaily holds the pending choice: picking an option only
        // changes the field, and onCancelled writes the preference and updates the alarm.
        new AppExceptionHandling(this, new OptionDialogClickListener() {
            @Override
            public void onCancelled() {
                // Compares the pending choice with the stored value, so the preference and the
                // alarm change only when the choice differs.
                boolean currentDaily = SharedPref.getInstance(appContext).getBoolean("is_daily", true);
                if (currentDaily != isDaily) {
                    SharedPref.getInstance(appContext).putBoolean("is_daily", isDaily);

                    if (isDaily) {
                        // The alarm is cancelled before it is scheduled, the same order setupViews
                        // uses.
                        Constants.cancelDailyAlarm(AnalyseWord.this);
                        Constants.scheduleDailyAlarm(AnalyseWord.this);
                    } else {
                        Constants.cancelDailyAlarm(AnalyseWord.this);
                    }

                }
            }

            @Override
            public void onOptionSelected(int which) {
                // Option 0 turns the daily alarm on; any other index turns it off.
                if (which == 0) {
                    isDaily = true;
                } else {
                    isDaily = false;
                }
            }

            @Override
            public void onConfirmed() {
                // Resets the pending choice to the stored value, discarding any option picked in
                // the dialog.
                isDaily = SharedPref.getInstance(appContext).getBoolean("is_daily",true);
            }
        }).showOnOffDialog(isDaily);
    }

    // whether the daily alarm is enabled
    private boolean isDaily;

    /**
     * This function will get layout elements and provide functionality to them.
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The action bar title is cleared and the title text is set on the Toolbar directly.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("PRONOUNCE WORDS");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        // Starts loading the interstitial straight away and registers this activity for its
        // loaded, closed and failed callbacks.
        adManager = new GoogleAds(appContext, mAdView);
        adManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        adManager.setInterstitialListener(AnalyseWord.this);
        // Defaults to true, so the daily alarm is on until the user turns it off.
        isDaily = SharedPref.getInstance(appContext).getBoolean("is_daily", true);

        // Any existing alarm is cancelled and then scheduled again only when the setting is on, so
        // each visit leaves the alarm matching the stored preference.
        Constants.cancelDailyAlarm(appContext);

        if (isDaily) {
            Constants.scheduleDailyAlarm(appContext);
        }
        ivPronounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null engine means initialisation has not run or has failed; tapping an accent
                // button runs initTts again.
                if (tts == null) {
                    Constants.showToast(appContext, "Please Select Accent");
                } else {
                    if (txtSpeechInput.getText().toString().length() > 0) {
                        speakWord(locale, langCode, txtSpeechInput.getText().toString());
                    } else {
                        Constants.showToast(appContext, "PLease Write Something");
                    }
                }


            }
        });
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtSpeechInput.setText("");
            }
        });
        txtSpeechInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus)
                    Constants.hideKeyboard(appContext, txtSpeechInput);
            }
        });
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies only non-empty text; otherwise a toast says there is nothing to copy.
                if (!txtSpeechInput.getText().toString().equals("")) {
                    Constants.copyToClipboard(appContext, "text", txtSpeechInput.getText().toString());
                } else {
                    Constants.showToast(appContext, "No Text to copy");
                }

            }
        });

        // Each accent button rebuilds the engine for its locale and marks itself with
        // button_bg_off and the other button with button_bg. It then triggers the pronounce
        // button, which applies the same empty-text and null-engine checks.
        llUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locale = new Locale("en", "US");
                initTts(locale, "");
                llUS.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_off));
                llUK.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                ivPronounce.performClick();
            }
        });

        llUK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locale = new Locale("en", "GB");
                initTts(locale, "");
                llUS.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                llUK.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_off));
                ivPronounce.performClick();
            }
        });
        bSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text and timestamp are kept in fields because the title dialog answers later
                // through onInputConfirmed, which reads them.
                title = txtSpeechInput.getText().toString();
                dateTime = currentTimestamp();
                if (!title.equals("")) {
                    adManager.showLoadedInterstitial(false);
                    showSaveDialog(title, dateTime, langCode, locale.toString(), countryCode);
                } else {
                    Toast.makeText(appContext, "Text cannot be empty", Toast.LENGTH_SHORT).show();
                }

            }
        });
        bSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openActivity(HistoryActivity.class);
            }
        });
        // Keeps the word, sentence and character counters in step with every edit.
        txtSpeechInput.addTextChangedListener(textWatcher);
    }


    /**
     * Used only to show zero in the empty-text branch of the watcher.
     */
    int wordCount = 0;
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // For "Hi there. Bye." this shows 3 words, 2 sentences and 14 characters. For empty
            // text, wordCount is editable.length(), which is 0, so both counters show 0.
            if (editable.toString().length() > 0) {
                tvWords.setText(String.valueOf(countWords(editable.toString())));
                tvSentences.setText(String.valueOf(countSentences(editable.toString())));
            } else {
                wordCount = editable.length();
                tvWords.setText(String.valueOf(wordCount));
                tvSentences.setText(String.valueOf(wordCount));
            }
            // The total counts every character, including spaces and punctuation.
            tvTotal.setText(String.valueOf(editable.toString().length()));


        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };
    /**
     * Editor text captured at the last save tap; it becomes the note body, not the note title.
     */
    String title = "";
    /**
     * Timestamp captured at the same save tap.
     */
    String dateTime = "";
    /**
     * Result of the last duplicate check; showSaveDialog reads it to decide whether to show the
     * error.
     */
    boolean noteExists = false;

    @Override
    public void onInputConfirmed(String text) {
        // Both the title typed in the dialog and the captured note text must be non-empty.
        if (!text.equals("") && !title.equals("")) {
            // Checks whether the title is already used by an existing record before inserting.
            noteExists = DBManager.getInstance(appContext).hasTitle(text);
            if (!noteExists) {
                // The dialog text becomes the title and the trimmed editor text becomes the note;
                // the counts are taken from what the counters show now.
                saveRecord(appContext, text, title.trim(), dateTime, langCode, countryCode, tvWords.getText().toString(),
                        tvTotal.getText().toString(), tvSentences.getText().toString());
                Toast.makeText(appContext, "Note Saved", Toast.LENGTH_SHORT).show();
                // Clearing the editor also resets the counters through the text watcher.
                txtSpeechInput.setText("");
            } else {
                // Reopens the dialog, which now shows the duplicate-name error because noteExists
                // is true.
                showSaveDialog(title, dateTime, langCode, locale.toString(), countryCode);
            }

        } else {
            Toast.makeText(appContext, "Title cannot be empty", Toast.LENGTH_SHORT).show();
        }
    }

    private String currentTimestamp() {
        Calendar calendar = Calendar.getInstance();
        System.out.println("Current time =&gt; " + calendar.getTime());
        // The pattern gives zero-padded, 24-hour fields in the device's default time zone, so the
        // stored strings sort in time order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return (sdf.format(calendar.getTime()));
    }

    @Override
    public void onInputCancelled(String text) {

    }

    //to share this app
    public void shareApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.appName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
        // The chooser lets the user pick which app to share through.
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }


    //to count sentence from text
    public int countSentences(String input) {
        // Counts the non-blank pieces between periods; text with no period counts as one sentence.
        // "Hi. Bye." gives 2, while "..." or blank text gives 0. Question marks and exclamation
        // marks do not split sentences.
        List<String> list = new ArrayList<String>();

        // split drops trailing empty strings, so a final period does not add an empty piece.
        String[] s = input.split("\\.");
        int i = 0;
        for (i = 0; i < s.length; i++) {
            if (s[i].trim().length() > 0) {
                list.add(s[i]);

            }
        }
        return list.size();
    }

    public void openMoreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.developerUrl)));
    }

    private boolean pendingSpeech = false;
    /**
     * Set in onPause and cleared in onResume; while it is true, onAdFailedToLoad does not show the
     * interstitial.
     */
    private boolean paused = false;

    /**
     * Stops the engine only while it is speaking and pauses the player only while it is playing.
     * Any IllegalStateException from the player is caught and logged.
     */
    public void pauseSpeech() {
        try {
            if (tts != null && tts.isSpeaking()) {
                tts.stop();

            }

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();

            }

        } catch (IllegalStateException ex) {

            ex.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPositiveClick() {

    }

    // Negative button of the rating dialog
    @Override
    public void onNegativeClick() {
        // Records that the rate prompt was answered, then opens the store page.
        SharedPref.getInstance(appContext).putBoolean("is_rateus_shown", true);
        openRateApp();
    }

    @Override
    public void onNeutralClick() {
        // Closes the screen.
        finish();
    }


    private void openRateApp() {
        try {
            // Tries the store link first; if no activity can handle it, falls back to the web
            // page.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketRateUrl)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.webRateUrl)));
        }
    }


    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {

        // Speech held back for an ad is spoken once the ad result arrives, whether it closed or
        // failed, and the flag is cleared so it plays only once.
        if (pendingSpeech) {
            speakWord(locale, langCode, txtSpeechInput.getText().toString());
            pendingSpeech = false;
        }
        adManager.showInterstitial(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // The interstitial is not shown while the activity is paused.
        if (!paused) {
            adManager.showInterstitial(false);
        }
        if (pendingSpeech) {
            speakWord(locale, langCode, txtSpeechInput.getText().toString());
            pendingSpeech = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only successful results for the speech request code that carry data.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
            ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (text != null) {
                String existing = txtSpeechInput.getText().toString().trim();

                String newText;
                if (TextUtils.isEmpty(existing)) {
                    // The first entry of EXTRA_RESULTS is used as the recognised text.
                    newText = text.get(0);
                } else {
                    // New speech is appended after a single space; for example, existing "good"
                    // plus "morning" gives "good morning".
                    newText = existing + " " + text.get(0);
                }

                txtSpeechInput.setText(newText);
                // Moves the cursor to the end of the combined text.
                txtSpeechInput.setSelection(newText.length());

                // After updating, speak
                speakWord(locale, langCode, text.get(0));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        try {
            // Shuts down the engine and releases the player so their resources are freed along
            // with the screen; failures are only logged.
            if (tts != null) {
                tts.shutdown();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // super.onDestroy runs only after the engine and player are cleaned up.
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused stays true until onResume, which stops interstitial display from onAdFailedToLoad
        // in the meantime.
        paused = true;
        pauseSpeech();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is hidden when there is no network and shown again on a later resume once a
        // network is available.
        if (!Constants.isNetworkAvailable(appContext))
            mAdView.setVisibility(View.GONE);

        else
            mAdView.setVisibility(View.VISIBLE);

        paused = false;

        if (!adManager.isInterstitialLoaded())
            adManager.showInterstitial(false);
    }
}
