/*
 * Shows one saved note record, looked up by an id from the launching intent, and reads its speech
 * text aloud with Android's TextToSpeech. setupViews creates the speech engine and loads an
 * interstitial ad. initData fills the bound views from the record. The speed buttons change the
 * speech rate and restart speech that is already playing, while the speak icon starts or stops it.
 * Speech stops on pause, the engine is shut down on destroy, and back returns a result code to the
 * caller.
 */
package com.lorrovex.englishspellingcheck;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.helper.DBManager;
import com.lorrovex.helper.GoogleAds;
import com.lorrovex.listener.InterstitialAdListener;
import com.lorrovex.model.RecordModel;

import java.util.HashMap;
import java.util.Locale;

/**
 * Handles clicks by view id in onClick, and receives interstitial load, close and failure events
 * through the InterstitialAdListener callbacks.
 */
public class NoteDetailActivity extends BaseActivity implements View.OnClickListener
        , InterstitialAdListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;

    @BindView(R.id.adView)
    AdView mAdView;

    @BindView(R.id.tv_note)
    TextView tvNote;

    @BindView(R.id.txtSpeechInput)
    EditText etSpeech;

    @BindView(R.id.bt_slow)
    Button btSlow;

    @BindView(R.id.bt_normal)
    Button btNormal;

    @BindView(R.id.bt_fast)
    Button btFast;

    @BindView(R.id.iv_speak)
    ImageView ivSpeak;

    @BindView(R.id.tvWords)
    TextView tvWords;

    @BindView(R.id.tvTotal)
    TextView tvTotal;

    @BindView(R.id.tvSentences)
    TextView tvSentences;

    MediaPlayer mediaPlayer;
    /**
     * Record id taken from the "sp_id" extra; it becomes null if the intent carries no such extra.
     */
    String noteId = "";
    private RecordModel record;

    private boolean adPending = false;
    /**
     * Checked by onAdFailedToLoad and reset to false on every resume, so a failed load may try the
     * interstitial again after each return to this screen.
     */
    private boolean adShown = false;
    /**
     * Chooses the result code that onBackPressed sends back.
     */
    private boolean hasChanges = false;

    TextToSpeech tts;


    private void speakText(String text) {
        // When the engine was never created, a toast replaces speech; otherwise the speak overload
        // matching the platform level is used.
        if (tts == null) {
            Constants.showToast(appContext, getString(R.string.tts_error));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // For Android 5.0 and above
            speakModern(text);
        } else {
            // For older Android versions
            speakLegacy(text);
        }
    }

    @SuppressWarnings("deprecation")
    private void speakLegacy(String text) {
        if (tts != null) {
            HashMap<String, String> params = new HashMap<>();
            // The older speak overload takes the utterance id through a params map, and here the
            // id is the same fixed value on every call.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void speakModern(String text) {
        if (tts != null) {
            // The activity's hash code as text, so every utterance from this screen shares one id.
            String utteranceId = this.hashCode() + "";
            // QUEUE_FLUSH drops anything being spoken or queued, so each call restarts from the
            // beginning of the given text.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.edit_history_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        noteId = getIntent().getStringExtra("sp_id");
        record = DBManager.getInstance(appContext).getRecordById(noteId);
        // The views keep their layout text unless the record exists and its speech text is
        // non-empty.
        if (record != null && !record.getSpeechText().equals("")) {
            tvNote.setText(record.getNote());
            etSpeech.setText(record.getSpeechText());
            tvWords.setText(record.getWords());
            tvTotal.setText(record.getTotal());
            tvSentences.setText(record.getSentences());
        }


    }

    public void stopSpeech() {
        try {

            // Each step runs only when its object exists and is active; any exception is printed
            // and swallowed, so stopping never crashes the screen.
            if (tts != null && tts.isSpeaking()) {
                tts.stop();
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

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle("Note Details");
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Focus is turned off so the loaded speech text is shown rather than typed into.
        etSpeech.setFocusable(false);
        // Initialisation finishes asynchronously; US English is set only when the status is not
        // ERROR, otherwise the engine keeps its default language.
        tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(new Locale("en", "US"));
                }
            }
        });

        // Registering this activity as listener sends the interstitial's events to the three
        // callbacks below.
        adManager = new GoogleAds(appContext, mAdView);
        adManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        adManager.setInterstitialListener(this);

    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (adPending) {
            adPending = false;
        }
        adManager.showInterstitial(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // The interstitial is tried only when none has been shown since the last resume.
        if (!adShown) {
            adManager.showInterstitial(false);
        }
        if (adPending) {
            adPending = false;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The intent holds no data, so only the result code tells the caller whether anything
        // changed.
        setResult(hasChanges ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_slow:
                // The chosen button gets the grey background and the other two revert, so exactly
                // one speed looks selected.
                btSlow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_bg_filled_grey));
                btNormal.setBackgroundColor(getResources().getColor(R.color.blue_lite));
                btFast.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_bg_filled_right));
                // Rate 1.0 is the engine's normal speed, so 0.3 is roughly a third of it. When
                // speech is already playing, the text restarts from its start, because speakText
                // flushes the queue.
                tts.setSpeechRate(0.3f);
                if (tts.isSpeaking()) {
                    speakText(etSpeech.getText().toString());
                }
                break;
            case R.id.bt_normal:
                btSlow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_bg_filled));
                btNormal.setBackgroundColor(getResources().getColor(R.color.dark_grey));
                btFast.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_bg_filled_right));
                tts.setSpeechRate(1.0f);
                if (tts.isSpeaking()) {
                    speakText(etSpeech.getText().toString());
                }
                break;
            case R.id.bt_fast:
                btSlow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_bg_filled));
                btNormal.setBackgroundColor(getResources().getColor(R.color.blue_lite));
                btFast.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_bg_filled_grey_right));
                tts.setSpeechRate(0.3f);
                // At 2.0 speech runs at double the normal speed; this second call decides the
                // rate.
                tts.setSpeechRate(2.0f);
                if (tts.isSpeaking()) {
                    speakText(etSpeech.getText().toString());
                }
                break;
            case R.id.iv_speak:
                // Toggles speech: playing speech is stopped, otherwise the whole text of the field
                // is read.
                if (tts.isSpeaking()) {
                    stopSpeech();
                } else {
                    speakText(etSpeech.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (tts != null) {
                // shutdown releases the engine, but tts is not set to null, so it must not be used
                // after this point.
                tts.shutdown();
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
        // Speech stops when the screen leaves the foreground, so it does not keep playing behind
        // another screen.
        stopSpeech();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The banner is hidden while the device is offline and shown again once a network is
        // available.
        if (!Constants.isNetworkAvailable(appContext)) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
        adShown = false;

    }

}
