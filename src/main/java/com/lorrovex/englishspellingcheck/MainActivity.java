/*
 * Runs the spelling-check screen, where speech is turned into text and the text is then spoken
 * back. A mic tap goes through checkPermissionAndListen. On API 22 and below the system recognizer
 * activity is launched and its result comes back through onActivityResult. On later versions the
 * in-app SpeechRecognizer is used once RECORD_AUDIO is granted, and its result comes back through
 * SpeechRecognitionListener.onResults. Either path puts the text in the edit field, sets
 * pendingSpeech and asks the ad manager for an interstitial, and onAdClosed or onAdFailedToLoad
 * then speaks the text through speakWithLocale. The same screen also handles copy and clear, the
 * drawer items, saving notes to tbl_records, and the daily alarm setting kept under the "is_daily"
 * preference.
 */
package com.lorrovex.englishspellingcheck;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        CustomInputDialogClickListener, DialogClickListener, InterstitialAdListener {

    /**
     * Built once in initSpeechRecognizer with the free-form model and this package name.
     * startListening overwrites its language extra before each session.
     */
    protected Intent recognizerIntent;
    /**
     * Created in initSpeechRecognizer and destroyed in onDestroy.
     */
    protected SpeechRecognizer speechRecognizer;

    @BindView(R.id.btnSpeak)
    ImageView btnSpeak;

    /**
     * Null until initTextToSpeech creates it. It is set back to null when engine init fails, so
     * the next speakWithLocale call tries to create it again.
     */
    TextToSpeech textToSpeech;
    @BindView(R.id.chrono)
    Chronometer chronometer;
    /**
     * Used only for the online fallback in playRemoteAudio.
     */
    MediaPlayer mediaPlayer;
    /**
     * Fixed to en_US in initData and used for both recognition and speech.
     */
    Locale locale;
    @BindView(R.id.iv_clear_text)
    ImageView ivClearText;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.ivPronounce)
    ImageView ivPronounce;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Created in initData with this activity as its listener, so the entered title arrives in
     * onInputConfirmed.
     */
    CustomInputDialogClass inputDialog;
    /**
     * Mirrors the "is_daily" preference. While the settings dialog is open it holds the choice the
     * user has not yet saved.
     */
    private boolean isDaily;
    @BindView(R.id.txtSpeechInput)
    EditText txtSpeechInput;
    /**
     * Identifies the recognizer activity's result in onActivityResult. The audio permission
     * request uses the separate code 1.
     */
    private final int requestCode = 100;
    /**
     * These two codes are not reassigned in this class. They go to the remote audio URL and are
     * stored with each saved note.
     */
    String languageCode = "en";
    String countryCode = "";
    /**
     * Set by onInputConfirmed from DBManager.hasTitle and read by showSaveNoteDialog to decide
     * whether to show the duplicate-title error.
     */
    boolean noteExists = false;
    /**
     * onInputConfirmed refuses to save while noteText is empty.
     */
    String noteText = "", noteDate = "";

    /**
     * Stops text-to-speech and pauses the streaming player if either is active. The player is
     * paused, not released, so it is only freed in onDestroy or when the next remote playback
     * replaces it.
     */
    public void stopSpeechPlayback() {
        try {
            if (textToSpeech != null && textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }

            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the pre-Lollipop speak overload, passing the utterance id through a params map.
     * QUEUE_FLUSH drops anything still queued, so a new request cuts off the previous one.
     */
    private void speakText(String text) {
        if (textToSpeech != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    /**
     * Streams spoken audio from a URL built from a template. The success path returns early, so
     * the toast at the end is reached only after an exception.
     */
    private void playRemoteAudio(String text, String languageCode) {
        try {
            // The template is read from the asset on first use and cached in the static
            // Constants.emptyText, so later calls skip the file read.
            if (Constants.emptyText.equals("")) {
                Constants.emptyText = FileIOUtils.readEncryptedAsset(appContext);
            }

            // URL template: "**" takes the language code, "##" the encoded text
            String url = Constants.emptyText;
            // Encoding before substitution keeps spaces and reserved characters from breaking the
            // URL. For example, "good morning" becomes "good+morning".
            String encodedText = URLEncoder.encode(text, "UTF-8");
            url = url.replace("**", languageCode).replace("##", encodedText);

            // A new player is created on every call, and the previous one is released first.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once, and playback only starts when onPrepared fires.
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Constants.showToast(appContext, getString(R.string.coming_soon));
                    // Returning true marks the error as handled, so the completion listener is not
                    // also called.
                    return true;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });

            return;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Constants.showToast(appContext, getString(R.string.coming_soon));
    }

    /**
     * Reopens the title dialog. When the last title entered clashed with an existing one, the
     * error is shown in the same dialog so the user can type another.
     */
    private void showSaveNoteDialog(String noteText, String noteDate, String languageCode, String languageName, String countryCode) {
        inputDialog.show("Save Note !");
        if (noteExists) {
            inputDialog.showError("A note with same name already exists, please change");
        }
    }

    /**
     * Used on API 22 and below, where the system activity handles the recording. Its result
     * returns through onActivityResult with requestCode 100.
     */
    private void startRecognitionActivity(Locale locale) {
        stopSpeechPlayback();

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Listening . . .");

        try {
            // If no recognizer activity is installed, the user is told, as when no recognition
            // service is available.
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Constants.showToast(appContext, "Error Occurred. Please try Again!");
        }
    }

    /**
     * The value passed as time is written to the "note" column. onInputConfirmed passes the
     * trimmed note text there.
     */
    public void insertRecord(Context context, String title, String time,
                             String date, String langCode, String countryCode) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("title", title);
        contentValues.put("note", time);
        contentValues.put("date_time", date);
        contentValues.put("lang_code", langCode);
        contentValues.put("country_code", countryCode);

        DBManager.getInstance(context).insertRow("tbl_records", null, contentValues);
    }

    /**
     * Engine setup is asynchronous, so any text to speak is carried into onInit. A null locale
     * only creates the engine and speaks nothing, which is how initData warms it up.
     */
    private void initTextToSpeech(Locale locale, String languageCode, String text) {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if (locale != null) {
                        // textToSpeech is assigned by the time onInit runs, so speakWithLocale
                        // takes its setLanguage branch instead of creating another engine.
                        speakWithLocale(locale, languageCode, text);
                    }
                } else {
                    textToSpeech = null;
                    Constants.showToast(appContext, getString(R.string.tts_error));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext must be set before the dialog, the ad manager and the toasts that use it.
        appContext = this;

        inputDialog = new CustomInputDialogClass(appContext, this, true);
        locale = new Locale("en", "US");
        // A null locale creates the engine without speaking anything.
        initTextToSpeech(null, "", "");
        initSpeechRecognizer();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // Every handled id and every unknown id end with true, so the drawer always treats the
        // selection as consumed.
        if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            openPlayStore();
        } else if (id == R.id.nav_more) {
            openMoreApps();
        } else if (id == R.id.nav_about) {
            openActivity(AboutActivity.class);
        } else if (id == R.id.nav_settings) {
            showSettings();
        } else if (id == R.id.nav_privacy) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyUrl));
            startActivity(i);
        }
        return true;
    }

    protected void requestAudioPermission() {
        // Runtime permission exists only from API 23. Request code 1 is matched in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("SPELLINGS CHECK");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        adManager = new GoogleAds(appContext, mAdView);
        adManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        adManager.setInterstitialListener(this);

        // The default of true means a first run schedules the daily alarm.
        isDaily = SharedPref.getInstance(appContext).getBoolean("is_daily", true);

        // Cancelling first means that with the preference off no alarm is left, and with it on the
        // alarm is set afresh.
        Constants.cancelDailyAlarm(appContext);

        if (isDaily) {
            Constants.scheduleDailyAlarm(appContext);
        }

        btnSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndListen();
                // An animated mic image is shown while listening. The recognition listener swaps
                // it back to mic_ic_red on end of speech, on error and on results.
                Glide.with(appContext).load(R.drawable.mic_gif).into(btnSpeak);

            }
        });

        ivPronounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtSpeechInput.getText().toString().equals("")) {
                    Constants.showToast(appContext, "Please Say Something");
                }
                else {
                    // Speaks whatever is currently in the field, including text the user typed or
                    // edited by hand.
                    speakWithLocale(locale, languageCode, txtSpeechInput.getText().toString());
                }
            }
        });

        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtSpeechInput.setText("");
                if (chronometer != null) {
                    // Resetting the base makes the chronometer read zero again.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                }
            }
        });

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!txtSpeechInput.getText().toString().equals("")) {
                    // Copies only when there is text. Empty text gets a toast instead.
                    Constants.copyToClipboard(appContext, "note_text",
                            txtSpeechInput.getText().toString());
                }
                else {
                    Constants.showToast(appContext, "No Text to copy");
                }
            }
        });
    }

    /**
     * Has three outcomes. With no engine yet, it creates one and speaks once init succeeds. If the
     * engine lacks the language, it plays remote audio or shows a toast when offline. Otherwise it
     * speaks locally. For example, with a ready engine and en_US installed, "cat" is spoken
     * through speakUtterance on API 21 and above.
     */
    private void speakWithLocale(Locale locale, String languageCode, String text) {
        if (textToSpeech == null) {
            initTextToSpeech(locale, languageCode, text);
        } else {
            int result = textToSpeech.setLanguage(locale);

            // Falls back to online audio when the engine lacks the language
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                if (Constants.isNetworkAvailable(appContext)) {
                    playRemoteAudio(text, languageCode);
                } else {
                    Constants.showToast(appContext, getString(R.string.internet_required));
                }
            } else {
                // Picks the speak overload that exists on the running API level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    speakUtterance(text);
                } else {
                    speakText(text);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakUtterance(String text) {
        if (textToSpeech != null) {
            // The id comes from this activity's hash code, so every utterance from one activity
            // instance shares the same id.
            String utteranceId = hashCode() + "";
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Set when new recognized text arrives and cleared once it has been spoken in onAdClosed or
     * onAdFailedToLoad, so each result is spoken only once after the ad step.
     */
    private boolean pendingSpeech = false;

    /**
     * When RECORD_AUDIO is missing, it requests it and returns. onRequestPermissionsResult calls
     * this method again after a grant, and that second pass reaches startListening.
     */
    private void checkPermissionAndListen() {
        stopSpeechPlayback();

        if (Build.VERSION.SDK_INT <= 22) {
            startRecognitionActivity(locale);
        } else if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Log.i("permission", "Permission to record denied");
            requestAudioPermission();
        } else {
            startListening(locale);
        }
    }

    /**
     * Tries the store app URL first and falls back to the web URL when no activity handles it.
     */
    private void openPlayStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketRateUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.webRateUrl));
            startActivity(intent);
        }
    }

    /**
     * True between onPause and onResume. onAdFailedToLoad reads it so that no interstitial is
     * shown while the screen is in the background.
     */
    private boolean paused = false;

    /**
     * Checks that a recognition service exists before starting. Without one, only a toast is
     * shown.
     */
    private void startListening(Locale locale) {
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toString());

        if (SpeechRecognizer.isRecognitionAvailable(this)) {
            speechRecognizer.startListening(recognizerIntent);
        } else {
            Constants.showToast(appContext, "Error Occurred. Please try Again!");
        }
    }

    /**
     * Drives the chronometer and the mic image during a recognition session and delivers the final
     * text.
     */
    class SpeechRecognitionListener implements RecognitionListener {
        @Override
        public void onBeginningOfSpeech() {
                Log.d("onReady", "begining");
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Log.d("onBufferReceived", "onBufferReceived");
        }

        @Override
        public void onEndOfSpeech() {
            Log.d("onEndOfSpeech", "endOfSpeech");
            Glide.with(appContext).load(R.drawable.mic_ic_red).into(btnSpeak);

        }

        @Override
        public void onError(int errorCode) {
            Log.d("ERROR", "ERROR");
            // Stopping and resetting the chronometer lets the next session start from zero.
            chronometer.stop();
            chronometer.setBase(SystemClock.elapsedRealtime());
            Glide.with(appContext).load(R.drawable.mic_ic_red).into(btnSpeak);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("onReady", "service");
            // The timer starts from zero only once the service is ready, so it measures listening
            // time alone.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
        }

        @Override
        public void onResults(Bundle results) {
            Log.d("Results", "onResults");
            ArrayList<String> matches = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            if (matches != null) {
                // The recognizer orders its candidates by confidence, so index 0 is the best
                // match.
                recognizedText = matches.get(0);
                txtSpeechInput.setText(recognizedText);
                // Puts the cursor after the inserted text.
                txtSpeechInput.setSelection(recognizedText.length());
                pendingSpeech = true;
                // Speaking waits for the ad callbacks, which check pendingSpeech.
                adManager.showLoadedInterstitial(false);
            }
            chronometer.stop();
            chronometer.setBase(SystemClock.elapsedRealtime());
            Glide.with(appContext).load(R.drawable.mic_ic_red).into(btnSpeak);
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }
    }

    /**
     * Creates the recognizer on the UI thread, as SpeechRecognizer requires, and attaches the
     * listener before any startListening call.
     */
    private void initSpeechRecognizer() {

        SpeechRecognitionListener listener = new SpeechRecognitionListener();
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizer.setRecognitionListener(listener);
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                this.getPackageName());
    }

    @Override
    public void onInputConfirmed(String text) {
        // Both the entered title and noteText must be non-empty before anything is saved.
        if (text.equals("") || noteText.equals("")) {
            Toast.makeText(appContext, "Title cannot be empty", Toast.LENGTH_SHORT).show();
        } else {
            // A duplicate title saves nothing. The dialog is reopened with an error instead.
            noteExists = DBManager.getInstance(appContext).hasTitle(text);
            if (!noteExists) {

                insertRecord(appContext, text, noteText.trim(), noteDate, languageCode, countryCode);
                Toast.makeText(appContext, "Note Saved", Toast.LENGTH_SHORT).show();
                // Clearing the field after a save leaves the next session starting empty.
                txtSpeechInput.setText("");
            } else {
                showSaveNoteDialog(noteText, noteDate, languageCode, locale.toString(), countryCode);
            }
        }
    }

    @Override
    public void onInputCancelled(String text) {

    }

    /**
     * The dialog works on isDaily directly. onOptionSelected sets it, with position 0 meaning on.
     * onConfirmed reloads the stored value. onCancelled writes isDaily to the preference and
     * updates the alarm when it differs from the stored value.
     */
    public void showSettings() {
        AppExceptionHandling exceptionHandling =
                new AppExceptionHandling(this, new OptionDialogClickListener() {
                    @Override
                    public void onCancelled() {
                        boolean value = SharedPref.getInstance(appContext)
                                .getBoolean("is_daily", true);
                        // Skips the write and the alarm work when nothing changed.
                        if (value != isDaily) {
                            SharedPref.getInstance(appContext).putBoolean("is_daily", isDaily);
                            if (isDaily) {
                                Constants.cancelDailyAlarm(MainActivity.this);
                                Constants.scheduleDailyAlarm(MainActivity.this);
                            } else {
                                Constants.cancelDailyAlarm(MainActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onOptionSelected(int pos) {
                        isDaily = pos == 0;
                    }

                    @Override
                    public void onConfirmed() {
                        isDaily = SharedPref.getInstance(appContext)
                                .getBoolean("is_daily", true);
                    }
                });

        exceptionHandling.showOnOffDialog(isDaily);
    }

    public void shareApp() {
        // Opens a chooser so the user picks the target app for the share text.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.appName);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public void openMoreApps() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.developerUrl));
        startActivity(i);
    }

    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {
        // Records that the rating prompt was answered before opening the store.
        SharedPref.getInstance(appContext).putBoolean("is_rateus_shown", true);

        openPlayStore();
    }

    @Override
    public void onNeutralClick() {
        // Closes this screen.
        finish();
    }


    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // Speaking runs after a close as well as after a failure, so the recognized text is spoken
        // whatever the ad does.
        if (pendingSpeech) {
            speakWithLocale(locale, languageCode, recognizedText);
            pendingSpeech = false;
        }

        adManager.showInterstitial(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // Calls showInterstitial only while the screen is in the foreground.
        if(!paused) {
            adManager.showInterstitial(false);
        }

        // Speaks the text even when no ad could be loaded.
        if (pendingSpeech) {
            speakWithLocale(locale, languageCode, recognizedText);
            pendingSpeech = false;
        }
    }

    private String recognizedText = "";

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode check makes sure the result is the recognizer's. data is null when the
        // user backs out.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

            if (matches != null) {
                recognizedText = matches.get(0);
                txtSpeechInput.setText(recognizedText);
                txtSpeechInput.setSelection(recognizedText.length());

                pendingSpeech = true;
                adManager.showLoadedInterstitial(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine, the recognizer and the player. Failures are only logged so
        // that super.onDestroy still runs.
        try {
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }

            if (speechRecognizer != null) {
                speechRecognizer.destroy();
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the screen as paused before stopping playback, so ad callbacks that arrive in the
        // background see the flag.
        paused = true;
        stopSpeechPlayback();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("permission", "Permission has been granted by user");
                    // Runs the check again. Now that the permission is granted, it starts
                    // listening.
                    checkPermissionAndListen();

                } else {
                    Log.i("permission", "Permission has been denied by user");
                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hides the banner while offline and shows it again once a network is available.
        if (!Constants.isNetworkAvailable(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }

        // Clears the paused flag so onAdFailedToLoad may show ads again.
        paused = false;

        if (!adManager.isInterstitialLoaded()){
            adManager.showInterstitial(false);
        }
    }

}
