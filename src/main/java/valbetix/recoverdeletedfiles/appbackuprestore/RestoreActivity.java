/*
 * Lists backed-up APK files found by ApkScanner and lets the user reinstall or delete them. Single
 * files are handled through a tap dialog, and several at once through a contextual action mode
 * with checked rows. reloadList is the one place that rescans storage, builds a new adapter and
 * switches between the list and empty layouts; it runs on create, on every resume, and after each
 * delete or bulk restore. Checked state lives both in the ListView and in the adapter, and the
 * multi-choice listener and toggleSelectAll update both together. Reinstalling hands each file to
 * the system package installer through a view intent.
 */
package valbetix.recoverdeletedfiles.appbackuprestore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import valbetix.recoverdeletedfiles.R;

import unnamed.ApkScanner;
import android.support.v7.app.AppCompatActivity;
import unnamed.InstalledAppItem;
import unnamed.RestoreListAdapter;

public class RestoreActivity extends AppCompatActivity {

    LinearLayout listLayout, restoreTab;
    LinearLayout emptyLayout;
    LinearLayout takeBackupLayout;
    LinearLayout restoreLayout;
    LinearLayout backupTab;
    ListView listView;
    ProgressBar progressBar;
    /**
     * Replaced by a new instance on every reloadList, so its checked items only cover selections
     * made since the last reload.
     */
    public RestoreListAdapter adapter;
    RelativeLayout adViewLayout;
    private Context context;
    private Toolbar toolBar;

    /**
     * Set when the contextual action mode is created; onDestroyActionMode leaves it as it was.
     */
    ActionMode actionMode = null;
    /**
     * Holds what ApkScanner.getBackupApps returned on the last reload; its size decides whether
     * the list or the not-found layout is shown.
     */
    List<InstalledAppItem> backupFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_apprestore);

        context = this;

        toolBar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adViewLayout = (RelativeLayout) findViewById(R.id.adView);
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        restoreLayout = (LinearLayout) findViewById(R.id.ll_restore);
        emptyLayout = (LinearLayout) findViewById(R.id.lyt_not_found);
        listLayout = (LinearLayout) findViewById(R.id.lin_list);
        takeBackupLayout = (LinearLayout) findViewById(R.id.take_backup);

        // Fills the list before the listeners are attached; onResume, which follows onCreate,
        // scans again.
        reloadList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                showItemOptions(position);
            }
        });

        restoreLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Bulk restore reads the adapter's checked items, not the ListView's, so it relies
                // on the multi-choice listener keeping the adapter in step; the reload afterwards
                // builds a fresh adapter with nothing checked.
                startInstall(adapter.getCheckedItems());
                reloadList();
            }
        });

        takeBackupLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Started without flags, so BackupActivity is stacked above this screen.
                startActivity(new Intent(RestoreActivity.this,BackupActivity.class));
            }
        });

        backupTab = (LinearLayout) findViewById(R.id.lin_backup_tab);
        restoreTab = (LinearLayout) findViewById(R.id.lin_restore_tab);

        backupTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(RestoreActivity.this, BackupActivity.class);
                // If a BackupActivity is already in the task, CLEAR_TOP finishes the activities
                // above it before it is shown.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        restoreTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With CLEAR_TOP and no single-top flag, the running instance of this screen is
                // finished and a new one started, which rescans the backups.
                Intent i = new Intent(RestoreActivity.this, RestoreActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });
    }

    /**
     * Runs the contextual action bar that CHOICE_MODE_MULTIPLE_MODAL starts on a long press,
     * copying each row's checked flag into the adapter.
     */
    private AbsListView.MultiChoiceModeListener multiChoiceListener = new AbsListView.MultiChoiceModeListener() {
        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position,
                                              long id, boolean checked) {
            int checkedCount = listView.getCheckedItemCount();

            // Set the CAB title according to total checked items
            mode.setTitle(checkedCount + " selected");

            // getCheckedItems reads the adapter, so without this call bulk restore and delete
            // would miss rows checked in the list.
            adapter.setChecked(position, checked);
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            switch (item.getItemId()) {
                case R.id.action_check_all:
                    toggleSelectAll();
                    return true;

                case R.id.action_delete:
                    // Deletes the files of all adapter-checked items; the reload then drops them
                    // from the list because the scan no longer finds them.
                    deleteFiles(adapter.getCheckedItems());
                    reloadList();
                    return true;

                default:
                    return false;
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Inflate the menu for the CAB
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.restore_context_menu, menu);
            mode.setTitle(listView.getCheckedItemCount() + " selected");

            actionMode = mode;
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Resets the toggle so the first select-all press in the next action mode checks
            // everything instead of clearing.
            allChecked = false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False reports that the menu was not changed.
            return false;
        }
    };

    /**
     * Flipped by each toggleSelectAll call, so the first press checks everything and the next one
     * clears it. It is reset with the checked state it stands for.
     */
    boolean allChecked = false;

    @Override
    public void onResume() {
        super.onResume();
        // Rescans whenever the screen comes back, so a backup made in BackupActivity appears on
        // return.
        reloadList();
    }

    public void reloadList() {
        backupFiles = ApkScanner.getBackupApps(context);
        adapter = new RestoreListAdapter(context, backupFiles);
        // The new adapter starts with nothing checked, so the toggle flag restarts with it.
        allChecked = false;
        this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        this.listView.setMultiChoiceModeListener(multiChoiceListener);
        listView.setAdapter(adapter);

        // With zero backups the not-found layout is shown and the list is hidden; with one or more
        // it is the other way round.
        if (backupFiles.size() != 0) {
            emptyLayout.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);

        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
        }

    }

    /**
     * With three rows and allChecked false, the first call sets it true, checks rows 0 to 2 and
     * calls selectAll; the next call unchecks them and calls deselectAll. In modal mode each
     * setItemChecked also reaches onItemCheckedStateChanged, so the title count follows.
     */
    private void toggleSelectAll() {
        allChecked = !allChecked;
        for (int i = 0; i < adapter.getCount(); i++) {
            this.listView.setItemChecked(i, allChecked);
        }

        if (allChecked) {
            this.adapter.selectAll();
        } else {
            this.adapter.deselectAll();
        }
    }

    private void showItemOptions(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Taken before the dialog opens, so the option handler acts on the row that was tapped.
        final InstalledAppItem item = adapter.getAppItem(position);
        builder.setMessage("What would you like to do?");
        final ListView modeList = new ListView(context);
        modeList.setPadding(25, 25, 25, 25);
        modeList.setAdapter(new ArrayAdapter<>(context,
                android.R.layout.simple_list_item_1, new String[]{"Restore",
                "Delete file"}));

        builder.setView(modeList);
        final AlertDialog dialog = builder.create();

        modeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int clickedPos,
                                    long id) {
                dialog.dismiss();
                List<InstalledAppItem> list = new ArrayList<InstalledAppItem>();
                list.add(item);
                // Positions follow the string array: 0 is Restore, 1 is Delete file. Only delete
                // reloads the list, because a restore leaves the backup file in place.
                switch (clickedPos) {
                    case 0:
                        startInstall(list);
                        break;

                    case 1:
                        deleteFiles(list);
                        reloadList();
                        break;
                }
            }
        });
        dialog.show();
    }

    private void startInstall(List<InstalledAppItem> list) {
        // Each item starts its own installer activity, so restoring three checked items opens
        // three installer screens.
        for (InstalledAppItem item : list) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.setDataAndType(Uri.fromFile(item.getFile()),
                    "application/vnd.android.package-archive");
            this.startActivity(intent);
        }
    }

    private void deleteFiles(List<InstalledAppItem> list) {
        for (InstalledAppItem item : list) {
            // Files that are already gone are skipped. The result of delete is not checked, so a
            // file that stays on disk reappears on the next reload.
            if (item.getFile().exists()) {
                item.getFile().delete();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes this screen rather than going to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
