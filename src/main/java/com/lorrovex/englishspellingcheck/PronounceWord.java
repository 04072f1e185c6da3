/*
 * Activity where the user types or dictates English text and hears it in a US or UK accent, with a
 * navigation drawer, banner and interstitial ads, and a daily-notification toggle. An accent tap
 * sets locale, rebuilds the TextToSpeech engine through initTts, sets speakPending and shows a
 * loaded interstitial. onAdClosed or onAdFailedToLoad then passes the field's text to
 * speakWithLocale. speakWithLocale speaks through the engine when the locale's voice is usable;
 * otherwise, when the network is up, it streams audio with a MediaPlayer from a URL template. tts,
 * mediaPlayer and locale are shared by these paths: onPause stops playback and sets paused, which
 * keeps onAdFailedToLoad from showing an interstitial, and onDestroy frees both engines.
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
import android.text.TextUtils;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as its own listener for drawer items, the note-title input dialog, the rating dialog
 * buttons and interstitial ad events.
 */
public class PronounceWord extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, CustomInputDialogClickListener, DialogClickListener, InterstitialAdListener {

    /**
     * Request code that onActivityResult checks to pick out speech-recognition results; results
     * with any other code are ignored there.
     */
    private final int speechRequestCode = 100;
    /**
     * Current speech engine; null before the first accent tap and after a failed init, and the
     * pronounce button treats null as no accent chosen.
     */
    TextToSpeech tts;
    /**
     * Only one streaming player is held at a time, because streamAudio releases the previous one
     * before building the next.
     */
    MediaPlayer mediaPlayer;
    /**
     * Accent set by the last tap on llUS or llUK; null until then.
     */
    Locale locale;
    CustomInputDialogClass inputDialog;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.ivPronounce)
    ImageView ivPronounce;
    @BindView(R.id.txtSpeechInput)
    EditText txtSpeechInput;
    @BindView(R.id.iv_clear_text)
    ImageView ivClearText;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.llUS)
    LinearLayout llUS;
    @BindView(R.id.llUK)
    LinearLayout llUK;
    @BindView(R.id.tvUS)
    TextView tvUS;
    @BindView(R.id.tvUK)
    TextView tvUK;
    private boolean isDaily;
    /**
     * Language part put into the streaming URL template; in this file it is assigned only here.
     */
    String languageCode = "en";
    String countryCode = "";
    /**
     * Result of the last duplicate-title check in onInputConfirmed; when true, showSaveDialog adds
     * an error to the dialog.
     */
    boolean noteExists = false;
    String noteText = "";
    String dateTime = "";
    /**
     * Set by an accent tap so the first speech waits until the interstitial has closed or failed.
     */
    private boolean speakPending = false;
    /**
     * True between onPause and onResume; while it is set, onAdFailedToLoad does not show an
     * interstitial.
     */
    private boolean paused = false;

    /**
     * Path for releases before API 21: the deprecated speak overload takes the utterance id in a
     * params map, and QUEUE_FLUSH drops anything still queued so only this text plays. Does
     * nothing when no engine exists.
     */
    @SuppressWarnings("deprecation")
    private void speak(String text){
        if(tts != null){
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    // Streams the pronunciation from the online template when no local voice is available
    @SuppressWarnings("deprecation")
    private void streamAudio(String input, String lang){
        try{
            // The URL template is read from the encrypted asset once and cached in
            // Constants.emptyText; later calls reuse the cached value.
            if(Constants.emptyText.equals("")){
                Constants.emptyText = FileIOUtils.readEncryptedAsset(appContext);
            }
            String url = Constants.emptyText;
            // Encoding keeps the text valid inside a URL; for example, input "good day" with lang
            // "en" puts en in place of ** and good+day in place of ##.
            String encodedText = URLEncoder.encode(input, "UTF-8");
            url = url.replace("**", lang);
            url = url.replace("##", encodedText);
            // The previous player's native resources are freed before a new player replaces it in
            // the field.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once, so the UI thread is not blocked while the stream
            // buffers; playback starts only when onPrepared fires.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call the completion listener; the user sees a coming-soon toast instead.
                    Constants.showToast(appContext, getString(R.string.coming_soon));
                    return true;
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {

                }
            });

        }catch (IOException e) {
            // A failure while encoding or setting the data source is only logged, so nothing plays
            // and no message is shown.
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the title input dialog again and, when noteExists is true, adds a duplicate-name error
     * under it.
     */
    private void showSaveDialog(String message, String title, String dateTime, String langCode, String countryCode) {
        inputDialog.show("Save Note !");
        if (noteExists) {
            inputDialog.showError("A note with same name already exists, please change");
        }
    }

    /**
     * Each call shuts down the old engine and creates a new one in tts; onInit runs later, so tts
     * is not ready on return.
     */
    private void initTts(final Locale locale, final String text){
        if(tts != null)
            tts.shutdown();
        tts = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        // On success, speakWithLocale runs with the captured locale and an empty
                        // string, which sets the new engine's language to that locale.
                        if(status == TextToSpeech.SUCCESS) {
                            if(locale != null)
                                speakWithLocale(locale, languageCode, "");
                        }else{
                            // Clearing tts on failure makes the pronounce button say that no
                            // accent is selected, and the next speakWithLocale starts a fresh
                            // engine.
                            tts = null;
                            Constants.showToast(appContext, getString(R.string.tts_error));
                        }
                    }
                });
    }

    /**
     * With no engine, this only starts one, and this call's text is not spoken because onInit
     * comes back here with an empty string. With a missing or unsupported voice, it streams when
     * online. Otherwise it speaks through the engine using the call that suits the API level.
     */
    private void speakWithLocale(Locale locale, String languageCode, String text){

        if(tts == null){
            initTts(locale, text);
        }else {
            // setLanguage both applies the locale and reports whether its voice data is usable, so
            // it runs before every speech.
            int result = tts.setLanguage(locale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                if (Constants.isNetworkAvailable(appContext))
                    streamAudio(text, languageCode);
                else
                    Constants.showToast(appContext, getString(R.string.internet_required));
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    speakUtterance(text);
                } else {
                    speak(text);
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakUtterance(String text){
        if(tts != null) {
            String utteranceId = "" + hashCode();
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    /**
     * Tries the store's market URI first; if no installed app can open it, the
     * ActivityNotFoundException is caught and the web rating URL opens instead.
     */
    private void openRateLink(){
        try{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketRateUrl)));
        }catch (ActivityNotFoundException e){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.webRateUrl)));
        }
    }

    /**
     * Inserts one row into tbl_records, with title, note, timestamp, language and country columns,
     * through the shared DBManager instance. No duplicate check happens here, so onInputConfirmed
     * calls hasTitle first.
     */
    public void saveRecord(Context context, String title, String message, String dateTime, String langCode, String countryCode){
        ContentValues values =  new ContentValues();
        values.put("title", title);
        values.put("note", message);
        values.put("date_time", dateTime);
        values.put("lang_code", langCode);
        values.put("country_code", countryCode);
        DBManager db = DBManager.getInstance(context);
        db.insertRow("tbl_records", null, values);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pronounce;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext points at this activity and is used by the later toasts, preference reads and
        // ad setup; the dialog created here reports back through onInputConfirmed.
        appContext = PronounceWord.this;
        inputDialog = new CustomInputDialogClass(appContext, this, true);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            openRateLink();
        } else if (id == R.id.nav_more) {
            openMoreApps();
        } else if (id == R.id.nav_about) {
            openActivity(AboutActivity.class);
        } else if (id == R.id.nav_settings) {
            showDailyDialog();
        } else if (id == R.id.nav_privacy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyUrl)));
        }

        // Returning true marks the tapped item as handled; ids not matched above do nothing.
        return true;
    }

    /**
     * isDaily is a working copy while the dialog is open. Picking option 0 turns it on and any
     * other option turns it off. onCancelled saves it only if it differs from the stored is_daily
     * value and re-arms or cancels the daily alarm to match. onConfirmed discards the choice by
     * reloading the stored value.
     */
    public void showDailyDialog() {

        new AppExceptionHandling(PronounceWord.this, new OptionDialogClickListener() {
            @Override
            public void onCancelled() {
                if(SharedPref.getInstance(appContext).getBoolean("is_daily", true) != isDaily){
                    SharedPref.getInstance(appContext).putBoolean("is_daily", isDaily);
                    if(isDaily){
                        Constants.cancelDailyAlarm(PronounceWord.this);
                        Constants.scheduleDailyAlarm(PronounceWord.this);
                    }else{
                        Constants.cancelDailyAlarm(PronounceWord.this);
                    }
                }
            }

            @Override
            public void onOptionSelected(int which) {
                if(which == 0){
                    isDaily = true;
                }else{
                    isDaily = false;
                }
            }

            @Override
            public void onConfirmed() {
                isDaily = SharedPref.getInstance(appContext).getBoolean("is_daily", true);
            }
        }).showOnOffDialog(isDaily);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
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
        adManager = new GoogleAds(appContext, mAdView);
        // The interstitial is requested at setup so one can be ready when an accent is tapped;
        // this activity receives its load, close and failure events.
        adManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        adManager.setInterstitialListener(this);

        isDaily = SharedPref.getInstance(appContext).getBoolean("is_daily", true);
        // The alarm is cancelled at every setup and rescheduled only when is_daily is on (default
        // true), so the stored setting is applied again at each launch.
        Constants.cancelDailyAlarm(appContext);

        if(isDaily){
            Constants.scheduleDailyAlarm(appContext);
        }

        ivPronounce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tts is null before any accent tap and after a failed init, so the user is asked
                // to pick an accent first.
                if(tts == null){
                    Constants.showToast(appContext, "Please Select Accent");
                }else{
                    speakWithLocale(locale, languageCode, txtSpeechInput.getText().toString());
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
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus)Constants.hideKeyboard(appContext, txtSpeechInput);
            }
        });

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!txtSpeechInput.getText().toString().equals("")) {
                    Constants.copyToClipboard(appContext, "text", txtSpeechInput.getText().toString());
                }else{
                    Constants.showToast(appContext, "No Text to copy");
                }
            }
        });

        llUS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each accent tap builds a new engine for that locale; initTts shuts down the old
                // one.
                locale = new Locale("en", "US");
                initTts(locale, "");
                // The selected accent gets the button_bg_off background and the other accent gets
                // button_bg.
                llUS.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_off));
                llUK.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                speakPending = true;
                adManager.showLoadedInterstitial(false);
            }
        });

        llUK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locale = new Locale("en", "GB");
                initTts(locale, "");
                llUS.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg));
                llUK.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_bg_off));
                speakPending = true;
                adManager.showLoadedInterstitial(false);
            }
        });

    }

    @Override
    public void onInputConfirmed(String text) {
        // The title and noteText must both be non-empty, or the title-empty toast is shown. A
        // title already in the table reopens the dialog with an error instead of saving.
        if(!text.equals("") && !noteText.equals("")) {
            noteExists = DBManager.getInstance(appContext).hasTitle(text);
            if (!noteExists) {
                // The note body is trimmed before saving, and the input field is cleared only
                // after the insert.
                saveRecord(appContext, text, noteText.trim(), dateTime, languageCode, countryCode);
                Toast.makeText(appContext, "Note Saved", Toast.LENGTH_SHORT).show();
                txtSpeechInput.setText("");
            } else {
                showSaveDialog(noteText, dateTime, languageCode, locale.toString(), countryCode);
            }
        }else {
            Toast.makeText(appContext, "Title cannot be empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onInputCancelled(String message) {}

    /**
     * Opens a chooser for apps that accept plain text, with the app name as subject and the share
     * text as body.
     */
    public void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.appName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public void openMoreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.developerUrl)));
    }

    /**
     * Stops speech and pauses streaming; the player is kept and released in onDestroy or by the
     * next stream.
     */
    public void stopAudio() {
        try {

            // The checks skip an idle engine or player; a player in an invalid state throws
            // IllegalStateException, which is logged below.
            if (tts != null && tts.isSpeaking())
                tts.stop();

            if (mediaPlayer != null && mediaPlayer.isPlaying())
                mediaPlayer.pause();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {
        // The negative button leads to rating: is_rateus_shown is stored as true before the rating
        // page opens.
        SharedPref.getInstance(appContext).putBoolean("is_rateus_shown", true);
        openRateLink();
    }

    @Override
    public void onNeutralClick() {
        // The neutral button closes the activity.
        finish();
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {

        // Runs the speech deferred by an accent tap once the interstitial is dismissed, using the
        // text now in the field. Clearing the flag stops later ad closes from speaking again.
        if(speakPending) {
            speakWithLocale(locale, languageCode, txtSpeechInput.getText().toString());
            speakPending = false;
        }

        adManager.showInterstitial(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // While paused, no interstitial is shown. The pending speech still runs, so an accent tap
        // still produces speech when the ad cannot load.
        if(!paused)adManager.showInterstitial(false);

        if(speakPending) {
            speakWithLocale(locale, languageCode, txtSpeechInput.getText().toString());
            speakPending = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with speechRequestCode, RESULT_OK and non-null data are used; a cancelled
        // recognition changes nothing.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK && null != data) {

            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if(result != null) {
                String currentText = txtSpeechInput.getText().toString().trim();
                // The top match is appended after a space: existing "good" plus the match
                // "morning" gives "good morning"; an empty field takes the match alone.
                String finalText = TextUtils.isEmpty(currentText) ? result.get(0) : currentText + " " + result.get(0);
                txtSpeechInput.setText(finalText);
                // The cursor moves to the end of the combined text, but only the new match is
                // spoken, not the whole field.
                txtSpeechInput.setSelection(finalText.length());
                speakWithLocale(locale, languageCode, result.get(0));
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The engine and the player are freed before super.onDestroy; exceptions are logged so
        // teardown continues.
        try {
            if (tts != null)
                tts.shutdown();

            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused is set before stopAudio, so an ad failure that arrives while paused does not show
        // an interstitial.
        paused = true;
        stopAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is hidden whenever there is no network at resume time.
        if (!Constants.isNetworkAvailable(appContext))
            mAdView.setVisibility(View.GONE);
        else
            mAdView.setVisibility(View.VISIBLE);

        paused = false;
        // Clearing paused lets onAdFailedToLoad show interstitials again; showInterstitial(false)
        // is called when no interstitial is loaded yet.
        if(!adManager.isInterstitialLoaded()) adManager.showInterstitial(false);
    }
}
