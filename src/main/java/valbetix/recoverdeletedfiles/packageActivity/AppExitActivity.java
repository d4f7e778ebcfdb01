/*
 * A full-screen exit confirmation that also shows a four-column grid of promoted apps. "Yes"
 * finishes with RESULT_OK, "No" finishes without setting a result, and the back key does nothing.
 * App data comes from SplashDataLoader: loadData with the key "addata_rc_exit" reports back
 * through onDataLoaded, which stores the list in AppUtils.splashList, shuffles it and shows it.
 * Offline, the JSON cached under "exit_json" is parsed instead. A connectivity receiver is
 * registered in onResume and unregistered in onPause.
 */
package valbetix.recoverdeletedfiles.packageActivity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import valbetix.recoverdeletedfiles.R;

import unnamed.ActivityRefreshReceiver;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppGridAdapter;
import unnamed.AppUtils;
import unnamed.ItemInfo;
import unnamed.PreferenceHelper;
import unnamed.SplashDataLoader;

public class AppExitActivity extends AppCompatActivity implements View.OnClickListener, SplashDataLoader.OnDataLoadedListener {
    RecyclerView appList;
    AppGridAdapter appAdapter;
    TextView yesButton, noButton;
    SplashDataLoader appHelper;
    PreferenceHelper preferences;
    /**
     * A new ActivityRefreshReceiver is created on each resume and unregistered on each pause, so
     * registrations stay paired.
     */
    BroadcastReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; the platform throws if it is called
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_exit);
        appHelper = new SplashDataLoader();
        preferences = PreferenceHelper.getInstance(this);
        initViews();
    }

    private void initViews() {
        yesButton = (TextView) findViewById(R.id.yes);
        noButton = (TextView) findViewById(R.id.no);
        appList = (RecyclerView) findViewById(R.id.rvApplist);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        appList.setHasFixedSize(true);
        // Four columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        appList.setLayoutManager(layoutManager);
    }

    /**
     * Empty on purpose: the back key is swallowed, so only the two buttons close the screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no:
                finish();
                break;
            case R.id.yes:
                // RESULT_OK tells the caller the user confirmed exit. "No" finishes with the
                // default canceled result.
                setResult(RESULT_OK);
                finish();
                break;

        }
    }

    /**
     * Online, a fresh load is requested, and any list kept from an earlier load is shown right
     * away while it arrives. Offline, only the cached JSON is used.
     */
    public void loadExitAds() {
        if (AppUtils.isNetworkAvailable(AppExitActivity.this)) {
            requestExitApps();
            if (AppUtils.splashList.size() > 0) {
                showAppList(AppUtils.splashList);
            } else {
                requestExitApps();
            }
        } else {
            loadCachedApps();
        }
    }

    private void requestExitApps() {
        appHelper.loadData(this, "addata_rc_exit", 1);
    }

    private void showAppList(ArrayList<ItemInfo> appList) {
        this.appList.setVisibility(View.VISIBLE);
        appAdapter = new AppGridAdapter(this, appList);
        this.appList.setAdapter(appAdapter);
    }

    private void loadCachedApps() {
        // check if json is saved in prefs already (not null or empty)
        String json = preferences.getStoredString("exit_json");
        // TextUtils.isEmpty covers both a missing (null) and an empty stored value.
        if (!TextUtils.isEmpty(json)) {
            try {
                // create json array from data parameter
                JSONArray jsonArray = new JSONObject(json).getJSONArray("data");
                // An empty array shows nothing and keeps the grid as it was.
                if (jsonArray.length() != 0) {
                    ArrayList<ItemInfo> splashList = appHelper.parseApps(jsonArray);
                    // show app list with cached data
                    showAppList(splashList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectivityReceiver = new ActivityRefreshReceiver(AppExitActivity.this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must match the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onDataLoaded(ArrayList<ItemInfo> data,int code) {
        // A null result leaves an empty shared list and shows it, which clears the grid.
        if (data != null) {
            AppUtils.splashList = data;
            // data and AppUtils.splashList are the same list object, so the in-place shuffle also
            // changes the order passed to showAppList.
            Collections.shuffle(AppUtils.splashList);
            showAppList(data);
        } else {
            AppUtils.splashList = new ArrayList<>();
            showAppList(AppUtils.splashList);
        }
    }
}
