/*
 * Shows a four-column grid built from the shared static AppUtils.mainList and rebuilds it each
 * time a load through SplashDataLoader reports back. A refresh only starts a load when the network
 * is available, and onDataLoaded then replaces AppUtils.mainList before showing it. The
 * connectivity receiver exists only between onResume and onPause, and it is given this activity.
 */
package valbetix.recoverdeletedfiles.packageActivity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import valbetix.recoverdeletedfiles.R;

import unnamed.ActivityRefreshReceiver;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppGridAdapter;
import unnamed.AppUtils;
import unnamed.ItemInfo;
import unnamed.SplashDataLoader;

/**
 * The "More apps" screen: the grid of AppUtils.mainList, which refresh loads under
 * "addata_rc_main".
 */
public class HomeActivity extends AppCompatActivity implements SplashDataLoader.OnDataLoadedListener {
    RecyclerView appList;
    AppGridAdapter appAdapter;
    /**
     * One loader per activity instance, created in onCreate before any refresh can use it.
     */
    SplashDataLoader appHelper;
    BroadcastReceiver connectivityReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        appHelper = new SplashDataLoader();
        appList = (RecyclerView) findViewById(R.id.rvHomeApps);
        // Four columns, scrolling vertically.
        appList.setLayoutManager(new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false));
        // Starts from whatever list is already held in AppUtils.mainList, so reopening the screen
        // shows the last loaded list without a new request.
        showAppList(AppUtils.mainList);
    }

    /**
     * Online, the list is requested (type 2); offline the grid stays as it is.
     */
    public void refresh() {
        if (AppUtils.isNetworkAvailable(HomeActivity.this)) {
            appHelper.loadData(this, "addata_rc_main", 2);
        }
    }

    private void showAppList(ArrayList<ItemInfo> list) {
        // A fresh adapter is built on every call instead of updating the old one, so the grid
        // always shows the exact list object passed in.
        appAdapter = new AppGridAdapter(this, list);
        appList.setAdapter(appAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver is made on every resume, and onPause unregisters the one in this field,
        // so each registration must be matched by a pause before the next.
        connectivityReceiver = new ActivityRefreshReceiver(HomeActivity.this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * A failed load (null) shows an empty list.
     */
    @Override
    public void onDataLoaded(ArrayList<ItemInfo> data, int type) {
        if (data != null) {
            // Storing the result in the shared field, not only in the adapter, is what lets a
            // later onCreate start from it.
            AppUtils.mainList = data;
        } else {
            AppUtils.mainList = new ArrayList<>();
        }
        showAppList(AppUtils.mainList);
    }
}
