/*
 * Wires three buttons to the screens they open and shows a four-column grid taken from the shared
 * AppUtils.splashList. A reload asks SplashDataLoader for the same "addata_rc_splash" key that the
 * splash screen uses, and every completed load replaces AppUtils.splashList and rebuilds the
 * adapter. A connectivity receiver is registered only while the screen is resumed. Back does not
 * close the screen directly: it waits for AppExitActivity's result under EXIT_REQUEST.
 */
package valbetix.recoverdeletedfiles.packageActivity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;

import valbetix.recoverdeletedfiles.MainActivity;
import valbetix.recoverdeletedfiles.R;

import unnamed.ActivityRefreshReceiver;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppGridAdapter;
import unnamed.AppUtils;
import unnamed.ItemInfo;
import unnamed.SplashDataLoader;

/**
 * The screen after the splash: Start, Privacy policy and More apps buttons over the grid of
 * AppUtils.splashList. Back asks AppExitActivity whether to leave.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener, SplashDataLoader.OnDataLoadedListener {
    /**
     * Request code matched in onActivityResult, so a result from any other request does not close
     * the screen.
     */
    static final int EXIT_REQUEST = 1;
    RecyclerView appList;
    AppGridAdapter appAdapter;
    Button startButton, privacyButton, moreAppsButton;
    SplashDataLoader appHelper;
    BroadcastReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        appHelper = new SplashDataLoader();
        startButton = (Button) findViewById(R.id.btnStart);
        privacyButton = (Button) findViewById(R.id.btnPrivacy);
        moreAppsButton = (Button) findViewById(R.id.btnMoreApps);
        appList = (RecyclerView) findViewById(R.id.rvStartApps);
        // One listener, this activity, serves all three buttons and tells them apart by view id in
        // onClick.
        startButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
        // Four columns, scrolling vertically.
        appList.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        // Shows the list the splash screen already stored, so the grid is filled before any reload
        // here.
        showAppList(AppUtils.splashList);
    }

    @Override
    public void onClick(View view) {
        // A click from any view whose id is not listed does nothing.
        switch (view.getId()) {
            case R.id.btnStart:
                // No finish follows any of these starts, so this screen stays on the back stack
                // and is shown again when the opened screen closes.
                startActivity(new Intent(StartActivity.this, MainActivity.class));
                break;
            case R.id.btnPrivacy:
                startActivity(new Intent(StartActivity.this, CompanyPolicyActivity.class));
                break;
            case R.id.btnMoreApps:
                startActivity(new Intent(StartActivity.this, HomeActivity.class));
                break;
        }
    }

    /**
     * AppExitActivity answers RESULT_OK when the user confirms, and this screen then closes too.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never closes this screen by itself.
        startActivityForResult(new Intent(StartActivity.this, AppExitActivity.class), EXIT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, or a result for another request, leaves this screen open.
        if (requestCode == EXIT_REQUEST && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Online, the splash list is requested again (type 2); offline the grid stays as it is.
     */
    public void refresh() {
        if (AppUtils.isNetworkAvailable(StartActivity.this)) {
            // Shares the key with the splash screen, so both screens read and write the same
            // AppUtils.splashList.
            appHelper.loadData(this, "addata_rc_splash", 2);
        }
    }

    private void showAppList(ArrayList<ItemInfo> list) {
        // A new adapter per call, so the grid always reflects the list object just stored.
        appAdapter = new AppGridAdapter(this, list);
        appList.setAdapter(appAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh receiver per resume; onPause unregisters the one held in this field, so each
        // registration must be matched by a pause.
        connectivityReceiver = new ActivityRefreshReceiver(StartActivity.this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without this, the receiver registered in onResume would stay attached after the screen
        // leaves the foreground.
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * A failed load (null) shows an empty list, as AppExitActivity does.
     */
    @Override
    public void onDataLoaded(ArrayList<ItemInfo> data, int type) {
        if (data != null) {
            // The list is kept in the shared static field, so a later onCreate here starts from
            // it.
            AppUtils.splashList = data;
        } else {
            AppUtils.splashList = new ArrayList<>();
        }
        showAppList(AppUtils.splashList);
    }
}
