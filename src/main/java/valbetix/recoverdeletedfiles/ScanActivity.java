/*
 * Scan screen whose start view hides the options panel, looks up the device's storage paths and
 * hands them to a ScanTask that runs with this activity. When the network is up, onCreate places a
 * banner in the ad container using the same order as the home screen. Both back and the toolbar up
 * arrow close the screen.
 */
package valbetix.recoverdeletedfiles;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.ScanTask;
import unnamed.StorageUtils;

public class ScanActivity extends AppCompatActivity {

    LinearLayout startLayout;
    LinearLayout optionsPanel;
    ScanTask scanTask;
    ArrayList<String> storagePaths;
    RelativeLayout adView;
    LinearLayout adContainer;
    boolean isScanning = false;
    private Toolbar toolbar;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the window draws its own system bar backgrounds, and the
        // translucent status flag is cleared so that background shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_scan);
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        adView = (RelativeLayout) findViewById(R.id.adView);
        optionsPanel = (LinearLayout) findViewById(R.id.lin2);
        startLayout = (LinearLayout) findViewById(R.id.linstart);
        setupStartButton();
        adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        // Same banner priority as the home screen: primary, then alternate, then a banner built
        // from gbanner.
        if (AppUtils.isNetworkAvailable(this)) {
            if (AdConfig.fbanner != null && !AdConfig.fbanner.equals("")) {
                AdConfig.showBanner(this, adContainer);
            }
            else if (AdConfig.gnative != null && !AdConfig.gnative.equals("")) {
                AdConfig.showAltBanner(this, adContainer);
            }
            else if (AdConfig.gbanner != null && !AdConfig.gbanner.equals("")) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AdConfig.gbanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                if(adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }
        }
    }

    /**
     * Looks the start view up again and wires the tap that begins a scan.
     */
    private void setupStartButton() {
        startLayout = (LinearLayout) findViewById(R.id.linstart);
        startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The options panel is hidden before the paths are read, so it stays hidden even
                // when no paths come back and no scan starts.
                optionsPanel.setVisibility(View.GONE);
                storagePaths = StorageUtils.getStoragePaths(ScanActivity.this);
                // A null path list means there is nothing to scan, so no task is created.
                if (storagePaths != null) {
                    scanTask = new ScanTask(storagePaths, ScanActivity.this, ScanActivity.this);
                    scanTask.execute();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finish ends this screen explicitly.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar up arrow closes the scan screen.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
