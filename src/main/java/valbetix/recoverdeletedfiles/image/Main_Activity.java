/*
 * Shows the recoverable folders in a grid through FolderGridAdapter. Tapping a folder opens
 * ImageView_Activity with the folder's index as the "position" extra and then shows an
 * interstitial. Interstitials are loaded in every onResume using the same
 * finterstitial1-then-ginterstitial1 priority as the tap handler, so the show call targets the
 * kind that was loaded. The banner priority here puts fbanner before fnative. onDestroy releases
 * the ads through AdConfig.destroyAds.
 */
package valbetix.recoverdeletedfiles.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import valbetix.recoverdeletedfiles.R;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.FolderGridAdapter;
import unnamed.RecoveredFileStore;
import unnamed.AdConfig;

public class Main_Activity extends AppCompatActivity {
    /**
     * Pixel size of the default display, rewritten on each onCreate. The fields are static, so
     * every instance shares the latest values.
     */
    static int screenHeight;
    static int screenWidth;
    RelativeLayout adView;
    private Activity activity;
    int clickMode;
    int clickedPosition;
    private Toolbar toolbar;
    private Context context;
    LinearLayout adContainer;

    @SuppressLint({"WrongConstant"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_main);
        context=this;
        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // The toolbar was just installed as the action bar, so getSupportActionBar is non-null
        // here. The up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.activity = this;
        adView = findViewById(R.id.adView);
        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        screenHeight = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        Log.d("DCIMfolder", Environment.getExternalStorageDirectory().getPath() + "/RestorePhotoVideo");

        GridView gridView = (GridView) findViewById(R.id.gridView1);
        gridView.setAdapter(new FolderGridAdapter(this));
        // Empties the shared recovered-file list each time this screen is created, so each visit
        // starts with no recovered entries.
        RecoveredFileStore.recoveredFiles.clear();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int pos, long arg3) {
                clickedPosition = pos;
                clickMode =1;
                Intent in=new Intent(Main_Activity.this, ImageView_Activity.class);
                // This grid index becomes ImageView_Activity's folder position, so both adapters
                // must list folders in the same order.
                in.putExtra("position",pos);
                startActivity(in);
                // An interstitial is shown if one is configured, otherwise the alternate one.
                // The alternate one is never shown when finterstitial1 is set.
                if (AdConfig.finterstitial1 != null && !AdConfig.finterstitial1.equals("")) {
                    AdConfig.showInterstitial();
                } else if (AdConfig.ginterstitial1 != null && !AdConfig.ginterstitial1.equals("")) {
                    AdConfig.showAltInterstitial();
                }
            }
        });
        System.gc();
        adContainer=findViewById(R.id.ll_ad_container);
        if (AppUtils.isNetworkAvailable(this)) {
            // Banner priority differs from the other screens: fbanner is tried before the native
            // ad, then gbanner.
            if (AdConfig.fbanner != null && !AdConfig.fbanner.equals("")) {
                AdConfig.showBanner(this,adContainer);
            } else if (AdConfig.fnative != null && !AdConfig.fnative.equals("")) {
                AdConfig.loadNativeAd(this,adContainer);

            } else if (AdConfig.gbanner != null && !AdConfig.gbanner.equals("")) {
                AdView adView=new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AdConfig.gbanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on each resume prepares a fresh interstitial after returning from a folder
        // screen. The priority order must match the one in onItemClick, or a show call could
        // target an ad that was never loaded.
        if (AdConfig.finterstitial1 != null && !AdConfig.finterstitial1.equals("")) {
            AdConfig.loadInterstitial(this);
        } else if (AdConfig.ginterstitial1 != null && !AdConfig.ginterstitial1.equals("")) {
            AdConfig.loadAltInterstitial(this);
        }
    }
    @Override
    protected void onDestroy() {
        // Ads are released before the activity is torn down.
        AdConfig.destroyAds();
        super.onDestroy();
    }

}
