package valbetix.recoverdeletedfiles.packageActivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import java.util.ArrayList;

import valbetix.recoverdeletedfiles.R;
import valbetix.recoverdeletedfiles.packageAppnotification.TokenSenderService;

import unnamed.ActivityRefreshReceiver;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.ItemInfo;
import unnamed.SplashDataLoader;

/**
 * The launcher. It shows the app name while the config loads, then opens StartActivity and
 * closes. The load runs on each connectivity broadcast, which a device also delivers as soon as
 * the receiver is registered.
 */
public class SplashScreenActivity extends AppCompatActivity implements SplashDataLoader.OnDataLoadedListener {
    SplashDataLoader appHelper;
    BroadcastReceiver connectivityReceiver;
    boolean startOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appHelper = new SplashDataLoader();
        // The "token" preference turns true once the server has taken the device token.
        if (!AppUtils.getPrefBoolean(this, "token")) {
            startService(new Intent(this, TokenSenderService.class));
        }
    }

    /**
     * Online, the config is requested under "addata_rc_splash" and onDataLoaded moves on. Offline,
     * StartActivity opens straight away.
     */
    public void refresh() {
        if (AppUtils.isNetworkAvailable(SplashScreenActivity.this)) {
            appHelper.loadData(this, "addata_rc_splash", 0);
        } else {
            openStart();
        }
    }

    /**
     * Several loads may answer (one per broadcast), but StartActivity opens only for the first.
     */
    private void openStart() {
        if (startOpened) {
            return;
        }
        startOpened = true;
        startActivity(new Intent(SplashScreenActivity.this, StartActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectivityReceiver = new ActivityRefreshReceiver(SplashScreenActivity.this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * A failed load (null) keeps an empty list, and StartActivity opens either way.
     */
    @Override
    public void onDataLoaded(ArrayList<ItemInfo> data, int type) {
        if (data != null) {
            AppUtils.splashList = data;
        } else {
            AppUtils.splashList = new ArrayList<>();
        }
        openStart();
    }
}
