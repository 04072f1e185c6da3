/*
 * Lists the records saved in the local database and opens a detail screen for a tapped one,
 * showing an interstitial ad first. initData loads the records, and setupViews connects them to
 * the list and creates the ad manager. A tap stores the position, sets pendingNavigation and asks
 * for the ad; whichever ad callback arrives next opens the detail screen once. Returning from that
 * screen with RESULT_OK reloads the list and the empty-state text.
 */
package com.lorrovex.englishspellingcheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.lorrovex.adapter.HistoryAdapter;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.helper.DBManager;
import com.lorrovex.helper.GoogleAds;
import com.lorrovex.helper.SimpleDividerItemDecoration;
import com.lorrovex.listener.InterstitialAdListener;
import com.lorrovex.listener.RecordModelSelectedItemListener;
import com.lorrovex.model.RecordModel;

import java.util.ArrayList;
import java.util.List;

//History screen to view saved records
public class HistoryActivity extends BaseActivity implements InterstitialAdListener, RecordModelSelectedItemListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.tv_norecord)
    TextView tvNoRecord;

    private HistoryAdapter historyAdapter;
    private RecyclerView recyclerView;
    private List<RecordModel> records = new ArrayList<>();
    private int selectedPosition;
    /**
     * Set when a record is tapped so the detail screen opens after the interstitial closes or
     * fails.
     */
    private boolean pendingNavigation = false;
    /**
     * True from onPause until the next onResume. While it is set, onAdFailedToLoad skips
     * showInterstitial but still opens a pending detail screen.
     */
    private boolean paused = false;

    private void openNoteDetail() {
        Intent intent = new Intent(appContext, NoteDetailActivity.class);
        // The id is passed as a string under sp_id, and request code 1 is the one onActivityResult
        // checks. selectedPosition must still be a valid index into records when this runs.
        intent.putExtra("sp_id", String.valueOf(records.get(selectedPosition).getId()));
        startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void onRecordSelected(int selectedPosition, RecordModel record) {
        // Only the position is kept; the record itself is read from records again when the detail
        // screen opens.
        this.selectedPosition = selectedPosition;
        pendingNavigation = true;
        // Navigation waits for an ad callback; onAdClosed or onAdFailedToLoad then opens the
        // detail screen.
        adManager.showLoadedInterstitial(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Replaces the application context that BaseActivity stored with this activity, so the
        // adapter, the database helper and the ads receive an activity context.
        appContext = this;

        //load data from db
        records = DBManager.getInstance(appContext).getAllRecords();
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv_history);

        //pass context to adapter
        historyAdapter = new HistoryAdapter(appContext, records, this);

        //setup recycler view
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(appContext));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(historyAdapter);

        //set visibility of no records text
        tvNoRecord.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);

        //toolbar
        if (mToolBar != null) {
            setSupportActionBar(mToolBar);
            getSupportActionBar().setTitle(null);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mToolBar.setTitle(R.string.speech);
            mToolBar.setNavigationIcon(R.drawable.ic_back);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        //handle ads
        adManager = new GoogleAds(appContext, mAdView);
        adManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        adManager.setInterstitialListener(this);

    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (pendingNavigation) {
            // The flag is cleared before navigating, so a later callback cannot open the detail
            // screen a second time.
            pendingNavigation = false;
            openNoteDetail();
        }
        // showInterstitial(false) is called after every close, whether or not a record was
        // waiting.
        adManager.showInterstitial(false);
    }

    @Override
    public void onAdFailedToLoad() {
        if (!paused)
            adManager.showInterstitial(false);
        // A failed ad never blocks navigation: a pending tap still opens the detail screen,
        // whether or not the screen is paused.
        if (pendingNavigation) {
            pendingNavigation = false;
            openNoteDetail();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The old list is emptied and then replaced with a freshly loaded one, which is handed
            // to the adapter. Any other request code or result code leaves the list as it is.
            records.clear();
            records = DBManager.getInstance(appContext).getAllRecords();
            historyAdapter.setRecords(records);
            tvNoRecord.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is hidden whenever there is no network at the moment the screen comes back.
        if (!Constants.isNetworkAvailable(appContext))
            mAdView.setVisibility(View.GONE);
        else
            mAdView.setVisibility(View.VISIBLE);
        paused = false;

        if (!adManager.isInterstitialLoaded()) {
            adManager.showInterstitial(false);
        }
    }
}
