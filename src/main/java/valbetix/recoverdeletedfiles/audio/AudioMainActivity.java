/*
 * Backs up every audio file indexed by MediaStore into one zip archive and restores that archive
 * into a fixed destination directory, with a progress dialog while it works and message dialogs
 * for the result. A backup press scans the media store into parallel path and size arrays, then
 * runs a size task; its listener starts the zip only if the total plus a margin fits in free
 * storage. Restore skips the space check and unzips whenever the archive exists. The zip and unzip
 * listeners share one progressDialog field whose button cancels the running task. The screen also
 * shows a banner ad chosen from AdConfig values.
 */
package valbetix.recoverdeletedfiles.audio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;

import valbetix.recoverdeletedfiles.R;

import unnamed.AdConfig;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.BackupApplication;
import unnamed.StorageInfo;
import unnamed.TotalSizeTask;
import unnamed.UnzipTask;
import unnamed.ZipTask;

public class AudioMainActivity extends AppCompatActivity{

    private Toolbar toolBar;
    private Context context;
    /**
     * Parallel arrays filled by scanAudioFiles: index i in both describes the same file, with its
     * size in KB.
     */
    private String[] filePaths;
    private double[] fileSizes;

    private String backupDir;
    private String backupZip;
    private String restoreDestination;
    private String titleText;
    /**
     * Counted in KB, because hasEnoughSpace adds it straight to a KB total.
     */
    private int spaceMargin;

    private ZipTask backupTask;
    private UnzipTask restoreTask;
    private TotalSizeTask spaceCheckTask;
    /**
     * Shared by the backup and restore listeners; each onStart replaces it with a new dialog.
     */
    public ProgressDialog progressDialog;

    RelativeLayout adView;
    LinearLayout adContainer;

    /**
     * DATA and SIZE stand for the "_data" and "_size" columns, which scanAudioFiles looks up by
     * name.
     */
    private String[] projection = new String[] { MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.SIZE
    };

    private void initPaths() {
        // The zip written by backup (backupZip) is also the file that restore reads, so both
        // operations share one archive.
        this.restoreDestination = BackupApplication.audioDataDir;
        this.backupZip = BackupApplication.audioBackupZip;
        this.backupDir = BackupApplication.audioBackupDir;
        this.spaceMargin = 10000; // Space margin is 10 MB;

        // Used as the heading of every message dialog.
        this.titleText = getResources().getString(R.string.msg_title);
    }

    /**
     * CHECK_AVAILABLE never backs up by itself; BACKUP is reached from spaceListener once the size
     * check passes.
     */
    enum Operation {
        CHECK_AVAILABLE, BACKUP, RESTORE
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_audio);
        // Paths must be set before any button can start an operation, so this runs before the
        // listeners are attached.
        initPaths();
        context = this;

        toolBar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adView = (RelativeLayout) findViewById(R.id.adView);

        findViewById(R.id.lin_Audio_Backup).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                scanAudioFiles();
                // The scan has to come first: the size task and then the zip task read the arrays
                // it fills.
                runOperation(Operation.CHECK_AVAILABLE);
            }
        });

        findViewById(R.id.btnRestore).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                runOperation(Operation.RESTORE);
            }
        });

        findViewById(R.id.btnRestoreSingle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Offers a chooser for viewing the audiobackup folder under the external storage
                // root.
                openBackupFolder();

            }
        });

        adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);

        // No ad without a network. A non-empty fbanner wins; otherwise, when gnative is empty and
        // gbanner is set, a Google banner is built here; a non-empty gnative shows the alternate
        // banner. If fbanner, gnative and gbanner are all empty, nothing is added.
        if (AppUtils.isNetworkAvailable(this)) {
            if (AdConfig.fbanner != null && !AdConfig.fbanner.equals("")) {
                AdConfig.showBanner(this, adContainer);
            } else if (AdConfig.gnative == null || AdConfig.gnative.equals("")) {
                if (AdConfig.gbanner != null && !AdConfig.gbanner.equals("")) {
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(AdConfig.gbanner);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);

                    if (adContainer != null) {
                        // Clears the container first so only one ad view is shown.
                        adContainer.removeAllViews();
                    }

                    adContainer.addView(adView);
                }
            } else {
                AdConfig.showAltBanner(this, adContainer);
            }
        }
    }

    public void openBackupFolder() {
        String storage = Environment.getExternalStorageDirectory().getPath();
        String folderPath = storage + "/audiobackup/";
        File folder = new File(folderPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(folder), "*/*");
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }

    public void scanAudioFiles() {
        // managedQuery hands the cursor to the activity to manage, which is why it is not closed
        // here.
        Cursor cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.projection, null, null, null);
        int dataColumn = cursor.getColumnIndexOrThrow("_data");
        int sizeColumn = cursor.getColumnIndexOrThrow("_size");
        int count = cursor.getCount();
        this.filePaths = new String[count];
        this.fileSizes = new double[count];
        for (int i = 0; i < count; i++) {
            cursor.moveToPosition(i);
            this.filePaths[i] = cursor.getString(dataColumn);
            // Converts bytes to KB: 2,097,152 bytes becomes 2048.0.
            this.fileSizes[i] = (cursor.getDouble(sizeColumn) / 1024.0);
            Log.i("", "Data: " + this.filePaths[i] + " | Size:" + this.fileSizes[i]);
        }
    }

    public void runOperation(Operation op) {
        switch (op) {
            case CHECK_AVAILABLE:
                // Sums fileSizes in the background and reports the total in KB to
                // spaceListener.onSizeReady.
                this.spaceCheckTask = new TotalSizeTask(this, this.spaceListener, this.fileSizes);
                this.spaceCheckTask.execute();
                break;
            case BACKUP:
                if (ensureBackupDir()) {
                    // Zips every scanned path into backupZip. filePaths must come from an
                    // earlier scanAudioFiles call.
                    this.backupTask = new ZipTask(this, this.backupListener, this.filePaths, this.backupZip);
                    this.backupTask.execute();
                    // Returning here keeps the error message for the case where the directory
                    // could not be made.
                    return;
                }
                showMessage(this.titleText, getString(R.string.msg_not_exist_path_backup));
                return;
            case RESTORE:
                if (backupExists()) {
                    // Unzips the shared archive into restoreDestination without a space check.
                    this.restoreTask = new UnzipTask(this, this.restoreListener, new File(this.backupZip), new File(this.restoreDestination));
                    this.restoreTask.execute();
                    return;
                }
                // Reached when no archive exists yet, for example before the first backup.
                showMessage(this.titleText, getString(R.string.msg_not_exist_path_restore));
                return;
        }
    }

    public void showMessage(String title, String msg) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

        }).show();
    }

    /**
     * The test is strict: for 50,000 KB of files plus the 10,000 KB margin, more than 60,000 KB
     * must be free, and exactly 60,000 fails.
     */
    public boolean hasEnoughSpace(double sizeKb) {
        return sizeKb + this.spaceMargin < StorageInfo.getAvailableKb();
    }

    public boolean ensureBackupDir() {
        File dir = new File(this.backupDir);
        if (dir.exists()) {
            return true;
        }
        // mkdir creates only the last path level, so the parent of backupDir must already exist
        // or this returns false.
        return dir.mkdir();
    }

    /**
     * Only the presence of the archive file is tested.
     */
    public boolean backupExists() {
        return new File(backupZip).exists();
    }

    public ZipTask.ZipListener backupListener = new ZipTask.ZipListener() {

        @Override
        public void onStart() {
            // Not cancelable by Back, so the dialog button is the only way to end it before the
            // task finishes.
            progressDialog = new ProgressDialog(AudioMainActivity.this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.msg_wait_backup_audio));
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE,getString(R.string.pr), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // cancel(true) asks the task to stop; nulling the field makes further presses
                    // do nothing.
                    if (backupTask != null) {
                        backupTask.cancel(true);
                        backupTask = null;
                    }
                }
            });
            progressDialog.show();
        }

        @Override
        public void onProgress() {

        }

        @Override
        public void onSuccess() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(titleText, getString(R.string.msg_complete_backup));
        }

        @Override
        public void onCancel() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(titleText, getString(R.string.msg_cancel_backup));
        }

        @Override
        public void onFailure() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(titleText, getString(R.string.msg_cancel_backup_problem));
        }

    };

    public TotalSizeTask.TotalSizeListener spaceListener = new TotalSizeTask.TotalSizeListener() {

        @Override
        public void onSizeReady(double sizeKb) {
            // Passing the check starts the backup. Otherwise the message shows the free MB and the
            // needed MB to two decimals: a 3,072 KB total shows as "3.00".
            if (hasEnoughSpace(sizeKb)) {
                runOperation(Operation.BACKUP);
            } else {
                showMessage(titleText, String.format(getString(R.string.msg_space_unavailable),
                        StorageInfo.getAvailableMb(), String.format("%1$.2f", sizeKb / 1024.0)));
            }

        }

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress() {

        }
    };

    public UnzipTask.UnzipListener restoreListener = new UnzipTask.UnzipListener() {

        @Override
        public void onStart() {

            // Mirrors the backup onStart, but its button cancels restoreTask.
            progressDialog = new ProgressDialog(AudioMainActivity.this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.msg_wait_restore_audio));
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.pr), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (restoreTask != null) {
                        restoreTask.cancel(true);
                        restoreTask = null;
                    }
                }
            });
            progressDialog.show();
        }

        @Override
        public void onProgress() {

        }

        @Override
        public void onSuccess() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(titleText, getString(R.string.msg_complete_restore));
        }

        @Override
        public void onCancel() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(titleText, getString(R.string.msg_cancel_restore));
        }

        @Override
        public void onFailure() {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(titleText, getString(R.string.msg_cancel_restore_problem));
        }

    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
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
