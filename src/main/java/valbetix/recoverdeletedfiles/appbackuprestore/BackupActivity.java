/*
 * Lists installed user apps for backup. An AsyncTask reads the package list off the main thread
 * and builds one BackupAppItem per non-system package. The items are sorted by name ignoring case,
 * ApkScanner marks the ones already backed up, and a fresh AppListAdapter is installed with
 * multi-select turned on. Tapping a row opens a Backup/Details dialog, and a long press starts a
 * contextual action bar with select-all. The two tab views either restart this screen or open
 * RestoreActivity. The scan runs again on every resume, and the listeners share the adapter and
 * the allChecked flag.
 */
package valbetix.recoverdeletedfiles.appbackuprestore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import valbetix.recoverdeletedfiles.R;

import android.support.v7.app.AppCompatActivity;
import unnamed.ApkScanner;
import unnamed.AppListAdapter;
import unnamed.BackupAppItem;

public class BackupActivity extends AppCompatActivity {

    /**
     * Replaced after each successful scan, and null until the first successful scan finishes.
     */
    public AppListAdapter appAdapter;
    RelativeLayout adView;
    ListView appList;
    ProgressBar progressBar;
    LinearLayout backupTab;
    LinearLayout restoreTab;
    ActionMode actionMode = null;
    /**
     * Whether select-all is on. The check-all action flips it, and closing the action mode resets
     * it.
     */
    boolean allChecked = false;
    LinearLayout backupLayout;
    /**
     * True from the moment a scan starts until its results are on screen.
     */
    boolean loading = false;
    private Toolbar toolbar;
    private Context context;
    private PackageManager packageManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appbackup);
        context = this;
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        adView = (RelativeLayout) findViewById(R.id.adView);

        appList = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        backupLayout = (LinearLayout) findViewById(R.id.ll_backup);

        packageManager = this.getPackageManager();

        // First scan. onResume starts another one each time the screen comes to the foreground.
        new AppScanTask().execute();

        appList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                showItemOptions(position);
            }
        });

        // The listener keeps this activity, and RefreshDialogListener reaches the adapter and
        // reloadApps through it.
        backupLayout.setOnClickListener(new BackupClickListener(this));

        backupTab = (LinearLayout) findViewById(R.id.lin_backup_tab);
        restoreTab = (LinearLayout) findViewById(R.id.lin_restore_tab);

        backupTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CLEAR_TOP alone, the running instance is finished and a new one is created,
                // which runs the scan again and drops any selection.
                Intent intent = new Intent(BackupActivity.this, BackupActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        restoreTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the restore screen. If one is already in the task, CLEAR_TOP clears
                // whatever lies above it.
                Intent intent = new Intent(BackupActivity.this, RestoreActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    /**
     * Called after each new adapter is set, so long-press selection works on the current list.
     */
    private void enableMultiChoice() {
        appList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        appList.setMultiChoiceModeListener(multiChoiceListener);
    }

    private AbsListView.MultiChoiceModeListener
            multiChoiceListener = new AbsListView.MultiChoiceModeListener() {
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // The title uses the list's own checked count, for example "3 selected", and the same
            // change is copied into the adapter's selection.
            mode.setTitle(appList.getCheckedItemCount() + " selected");
            appAdapter.setItemChecked(position, checked);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.backup_context_menu, menu);
            mode.setTitle(appList.getCheckedItemCount() + " selected");
            actionMode = mode;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu needs no update after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_check_all:
                    toggleSelectAll();
                    break;
                default:
                    // Items other than check-all are reported as not handled.
                    return false;
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Each row is set to the current allChecked value. Then the adapter selection is
            // cleared and the flag reset, so the next action mode starts with select-all off.
            for (int i = 0; i < appAdapter.getCount(); i++) {
                appList.setItemChecked(i, allChecked);
            }
            appAdapter.clearSelection();
            allChecked = false;
        }
    };

    /**
     * Flips select-all and applies it in two places: the ListView's checked rows and the adapter's
     * selection. A second tap unchecks every row again.
     */
    private void toggleSelectAll() {
        allChecked = !allChecked;
        for (int i = 0; i < appAdapter.getCount(); i++) {
            appList.setItemChecked(i, allChecked);
        }
        if (allChecked) {
            appAdapter.selectAll();
        } else {
            appAdapter.clearSelection();
        }
    }

    /**
     * Public entry point for a fresh scan, used on resume and after a refresh dialog.
     */
    public void reloadApps() {
        new AppScanTask().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadApps();
    }

    private void showItemOptions(int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The item is read now and captured, so the dialog acts on the row that was tapped even if
        // the list is replaced later.
        final BackupAppItem item = appAdapter.getAppItem(pos);
        builder.setMessage("What would you like to do?");
        ListView list = new ListView(context);
        list.setPadding(25, 25, 25, 25);
        // In the click listener's callbacks, Backup is position 0 and Details is position 1.
        ListAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"Backup", "Details"});
        list.setAdapter(adapter);
        builder.setView(list);
        final AlertDialog dialog = builder.create();
        list.setOnItemClickListener(new AppOptionClickListener(this, dialog, item));
        dialog.show();
    }

    final void openAppDetails(String packageName) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package URI such as "package:com.example.notes", which the settings screen uses
        // to open that app's details.
        intent.setData(Uri.parse("package:" + packageName));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands its results to the screen through publishProgress and onProgressUpdate, not through a
     * return value.
     */
    class AppScanTask extends AsyncTask<String, String, String> {
        /**
         * Holds "success" or "failed" after the background step, and showResults reads it on the
         * main thread.
         */
        private String status = "";
        private List<BackupAppItem> apps = new ArrayList<BackupAppItem>();
        private boolean isRefresh = false;

        private AppScanTask() {
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread: it empties the list and shows the spinner before the
            // background work begins.
            loading = true;
            apps.clear();
            progressBar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Flags 0 asks only for basic package info; label, icon and path are loaded per
                // app below.
                List<PackageInfo> packageList = packageManager.getInstalledPackages(0);
                for (int i = 0; i < packageList.size(); i++) {
                    PackageInfo pkg = packageList.get(i);
                    // Keeps only packages without the FLAG_SYSTEM bit. A flags value with that bit
                    // set gives a non-zero AND and is skipped.
                    if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        BackupAppItem appItem = new BackupAppItem();
                        appItem.setName(pkg.applicationInfo.loadLabel(packageManager).toString());
                        appItem.setPackageName(pkg.packageName);
                        appItem.setVersion(pkg.versionName);
                        appItem.setVersionCode(pkg.versionCode);
                        appItem.setLastModified(pkg.firstInstallTime);
                        appItem.setIcon(pkg.applicationInfo.loadIcon(packageManager));
                        // publicSourceDir points at the installed APK file.
                        appItem.setFile(new File(pkg.applicationInfo.publicSourceDir));
                        apps.add(appItem);
                    }
                }
                status = "success";
            } catch (Exception e) {
                status = "failed";
            }
            // Calling publishProgress with no values makes onProgressUpdate run on the main
            // thread, where the results are shown.
            publishProgress();
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            showResults(values);
        }

        protected void showResults(String... values) {
            progressBar.setVisibility(View.GONE);
            if (status.equals("success")) {
                // Both names are lowercased, so "alarm" sorts before "Zoom"; a plain compareTo
                // would put "Zoom" first because uppercase letters sort lower.
                Collections.sort(apps, new Comparator<BackupAppItem>() {
                    @Override
                    public int compare(BackupAppItem app1, BackupAppItem app2) {
                        return app1.getName().toLowerCase().compareTo(app2.getName().toLowerCase());
                    }
                });
                // The returned list replaces apps, so the adapter gets ApkScanner's marked
                // version.
                apps = ApkScanner.markBackedUpApps(apps, context);
                appAdapter = new AppListAdapter(context, apps);
                appList.setAdapter(appAdapter);
                // Multi-choice is turned on after the adapter is set, so selection applies to the
                // new rows.
                enableMultiChoice();
            } else {
                Toast.makeText(context, "Failed load your applications!", Toast.LENGTH_SHORT).show();
            }
            loading = false;

            if (isRefresh)
                Toast.makeText(context, "Refresh finished", Toast.LENGTH_SHORT).show();
            super.onProgressUpdate(values);
        }
    }

}
