/*
 * Home screen with five image buttons, each opening its own feature screen: file scan, video,
 * audio, app backup and deleted contacts. On Android 6.0 and later it first asks for storage
 * access. Each tap records a tab number, starts the target with FLAG_ACTIVITY_CLEAR_TOP, and then
 * shows an interstitial from whichever of two ad sources is configured. A banner goes into the ad
 * container by the same rule: the first configured source wins. Interstitials are loaded again on
 * every resume, and all ads are released in onDestroy.
 */
package valbetix.recoverdeletedfiles;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import valbetix.recoverdeletedfiles.appbackuprestore.BackupActivity;
import valbetix.recoverdeletedfiles.audio.AudioMainActivity;
import valbetix.recoverdeletedfiles.contact.DeletedContactsActivity;
import valbetix.recoverdeletedfiles.video.VideoMainActivity;

import unnamed.AdConfig;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppUtils;

public class MainActivity extends AppCompatActivity {
    ImageView imageButton;
    ImageView videoButton;
    ImageView audioButton;
    ImageView applicationButton;
    ImageView contactButton;
    /**
     * Tab number of the last tapped button: 1 scan, 2 video, 3 audio, 4 app backup, 5 contacts.
     */
    int selectedTab;
    RelativeLayout adView;
    LinearLayout adContainer;
    private Toolbar toolbar;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On older releases storage permissions are granted at install time, so no runtime request
        // is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            requestStoragePermissions();
        }
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled in onOptionsItemSelected, where it closes this
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        adView = (RelativeLayout) findViewById(R.id.adView);

        imageButton = (ImageView) findViewById(R.id.li_image);
        videoButton = (ImageView) findViewById(R.id.li_video);
        audioButton = (ImageView) findViewById(R.id.li_audio);
        applicationButton = (ImageView) findViewById(R.id.li_application);
        contactButton = (ImageView) findViewById(R.id.li_contact);
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectedTab = 1;
                Intent intent = new Intent(MainActivity.this, ScanActivity.class);
                // If the target is already in the task, the activities above it are cleared
                // instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // An ad source counts as configured only when its id is neither null nor empty.
                // The image, audio and contacts buttons try the primary interstitial
                // (finterstitial1) first and then the alternate one.
                if(AdConfig.finterstitial1 != null && !AdConfig.finterstitial1.equals("")) {
                    AdConfig.showInterstitial();
                }
                else if(AdConfig.ginterstitial1 != null && !AdConfig.ginterstitial1.equals("")) {
                    AdConfig.showAltInterstitial();
                }
            }
        });

        videoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectedTab = 2;
                Intent intent = new Intent(MainActivity.this, VideoMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Video tries the alternate interstitial before the primary one, the reverse of
                // the image button.
                if(AdConfig.ginterstitial1 != null && !AdConfig.ginterstitial1.equals("")) {
                    AdConfig.showAltInterstitial();
                }
                else if(AdConfig.finterstitial1 != null && !AdConfig.finterstitial1.equals("")) {
                    AdConfig.showInterstitial();
                }
            }
        });
        audioButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectedTab = 3;
                Intent intent = new Intent(MainActivity.this, AudioMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if(AdConfig.finterstitial1 != null && !AdConfig.finterstitial1.equals("")) {
                    AdConfig.showInterstitial();
                }
                else if(AdConfig.ginterstitial1 != null && !AdConfig.ginterstitial1.equals("")) {
                    AdConfig.showAltInterstitial();
                }
            }
        });
        applicationButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectedTab = 4;
                Intent intent = new Intent(MainActivity.this, BackupActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // App backup also tries the alternate interstitial first, like video.
                if(AdConfig.ginterstitial1 != null && !AdConfig.ginterstitial1.equals("")) {
                    AdConfig.showAltInterstitial();
                }
                else if(AdConfig.finterstitial1 != null && !AdConfig.finterstitial1.equals("")) {
                    AdConfig.showInterstitial();
                }
            }
        });
        contactButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectedTab = 5;
                Intent intent = new Intent(MainActivity.this, DeletedContactsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                if(AdConfig.finterstitial1 != null && !AdConfig.finterstitial1.equals("")) {
                    AdConfig.showInterstitial();
                }
                else if(AdConfig.ginterstitial1 != null && !AdConfig.ginterstitial1.equals("")) {
                    AdConfig.showAltInterstitial();
                }
            }
        });

        adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        // Banner priority is fbanner, then gnative, then a banner built here from
        // gbanner. With no network, the container keeps its layout contents.
        if (AppUtils.isNetworkAvailable(this)) {
            if (AdConfig.fbanner != null && !AdConfig.fbanner.equals("")) {
                AdConfig.showBanner(this, adContainer);
            }
            else if (AdConfig.gnative != null && !AdConfig.gnative.equals("")) {
                AdConfig.showAltBanner(this, adContainer);
            }
            else if (AdConfig.gbanner != null && !AdConfig.gbanner.equals("")) {
                // The last fallback builds a standard-size banner from the gbanner unit id, starts
                // loading it and puts it in place of whatever the container held.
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
     * Collects the storage permissions not yet granted and asks for all of them in one system
     * dialog with request code 124, which onRequestPermissionsResult matches. If both are already
     * granted, no dialog appears.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //Android is below M (Marshmallow)
            return;
        } else {
            List<String> deniedPermissions = new ArrayList<>();
            List<String> permissionsName = new ArrayList<>();
            if (!checkAndCollectPermission(deniedPermissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissionsName.add("Read Storage");
            }
            if (!checkAndCollectPermission(deniedPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionsName.add("Write Storage");
            }
            if (deniedPermissions.size() > 0) {
                requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), 124);
            }
        }
    }

    /**
     * Adds the permission to the list when it is not granted. In that case it returns false only
     * when the system would show no rationale, such as on a first request. A denied permission
     * that still has a rationale pending returns true but is still added.
     */
    private boolean checkAndCollectPermission(List<String> permissions, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) // Android below M (Standard SDK) has all permissions
        {
            return true;
        }
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(permission);
            if (!shouldShowRequestPermissionRationale(permission)) {
                return false;
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both permissions start out as granted, so a permission missing from the result arrays
        // does not count as a refusal. An empty result, as from an interrupted dialog, therefore
        // counts as success. Only an explicit denial ends the screen: for example, READ granted
        // and WRITE denied shows the toast and calls finish.
        if (requestCode == 124) {
            Map<String, Integer> permissionResults = new HashMap<>();

            //Gather permission grant results
            permissionResults.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            permissionResults.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

            // Relies on permissions and grantResults having the same length, as the framework
            // delivers them.
            for (int i = 0; i < permissions.length; i++) {
                permissionResults.put(permissions[i], grantResults[i]);
            }

            if (permissionResults.get(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || permissionResults.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Toast.makeText(getApplicationContext(), "My App cannot run without Storage Permissions.\nRelaunch " +
                            "My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }


        } else {
            // Other request codes are left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar up arrow closes this screen instead of going to a parent screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each configured interstitial is loaded every time this screen resumes, before the button
        // taps that show them.
        if(AdConfig.ginterstitial1 != null && !AdConfig.ginterstitial1.equals("")) {
            AdConfig.loadAltInterstitial(this);
        }
        if(AdConfig.finterstitial1 != null && !AdConfig.finterstitial1.equals("")) {
            AdConfig.loadInterstitial(this);
        }
    }
    @Override
    protected void onDestroy() {
        // Ads are released before the base class tears the activity down.
        AdConfig.destroyAds();
        super.onDestroy();
    }
}
