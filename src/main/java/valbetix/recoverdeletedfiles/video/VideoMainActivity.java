/*
 * Backs up the device's videos into one zip archive and restores them from it, behind three
 * buttons. A backup click first reads every video path and size from MediaStore into two parallel
 * arrays, then runs SizeCalculator; its callback checks free storage and only then starts ZipTask2
 * with those arrays. Restore runs UnzipTask2 from the archive into the data folder when the
 * archive exists. Both task callbacks share one progressDialog field, show it on start with a
 * button that cancels the running task, and end with a message dialog. A banner ad is also loaded
 * when a network is available.
 */
package valbetix.recoverdeletedfiles.video;

import android.annotation.SuppressLint;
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
import android.support.v7.app.AppCompatActivity;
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
import unnamed.AppUtils;
import unnamed.BackupApplication;
import unnamed.SizeCalculator;
import unnamed.StorageInfo2;
import unnamed.UnzipTask2;
import unnamed.ZipTask2;

public class VideoMainActivity extends AppCompatActivity {
    private Context context;
    private Toolbar toolbar;
    public ProgressDialog progressDialog;


    private SizeCalculator spaceCheckTask;
    private ZipTask2 backupTask;
    private UnzipTask2 restoreTask;
    /**
     * Folder the archive is extracted into on restore.
     */
    private String restoreDir;
    private String backupPath;
    private String backupDir;
    /**
     * Safety margin in KB that must stay free on top of the backup size, checked in
     * hasEnoughSpace.
     */
    private int reserveKb;
    private String dialogTitle;
    /**
     * Columns read by scanVideos: the file path and the size in bytes.
     */
    private String[] projection = new String[]{MediaStore.Video.Media.DATA,MediaStore.Video.Media.SIZE};

    /**
     * Parallel arrays filled by scanVideos, so index i of each describes the same video; sizes are
     * in KB. They stay null until the first backup click.
     */
    private String[] videoPaths;
    private double[] videoSizes;

    RelativeLayout adView;
    LinearLayout adContainer;

    /**
     * CHECK_AVAILABLE is never followed by BACKUP directly; the space callback triggers BACKUP
     * only after the size check passes.
     */
    enum Operation{
        CHECK_AVAILABLE,BACKUP,RESTORE;
    }
    /**
     * Copies paths from BackupApplication's static fields; runAction and the space check read
     * these, so this must run before any button can be pressed.
     */
    private void initPaths() {
        restoreDir = BackupApplication.videoDataDir;
        backupPath = BackupApplication.videoBackupZip;
        backupDir = BackupApplication.videoBackupDir;
        reserveKb = 10000;
        dialogTitle = getResources().getString(R.string.msg_title);
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_video);
        initPaths();
        context=this;

        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adView = (RelativeLayout) findViewById(R.id.adView);
        // scanVideos must run before the check so videoSizes and videoPaths hold the current media
        // list when SizeCalculator and later ZipTask2 receive them.
        findViewById(R.id.lin_Video_Backup).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                scanVideos();
                runAction(Operation.CHECK_AVAILABLE);
            }
        });

        // Restore needs no scan; it works only from the existing archive.
        findViewById(R.id.btnRestore).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                runAction(Operation.RESTORE);
            }
        });
        findViewById(R.id.btnRestoreSingle).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                openBackupFolder();
            }
        });


        adContainer = (LinearLayout) findViewById(R.id.ll_ad_container);
        // If there is no internet no need to try load Ad
        if (AppUtils.isNetworkAvailable(this))
        {
            // If primary ad id is available show this
            if (AdConfig.fbanner != null && !AdConfig.fbanner.equals("")) {
                AdConfig.showBanner(this,adContainer);
            }
            // If primary is not available but secondary available show secondary
            else if (AdConfig.gnative != null && !AdConfig.gnative.equals("")) {
                AdConfig.showAltBanner(this,adContainer);
            }
            // If neither id is available show a banner
            else if (AdConfig.gbanner != null && !AdConfig.gbanner.equals("")) {
                // Last fallback builds a standard banner in code from the gbanner unit id and puts
                // it into the cleared container.
                AdView mAdView = new AdView(this);
                mAdView.setAdSize(AdSize.BANNER);
                mAdView.setAdUnitId(AdConfig.gbanner);

                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);

                if(adContainer != null)
                {
                    adContainer.removeAllViews();
                }
                adContainer.addView(mAdView);
            }
        }

    }
    /**
     * Points a view intent at the videobackup folder under the external storage root; the wildcard
     * MIME type lets the chooser list any app that can open it.
     */
    public void openBackupFolder(){

        String storage= Environment.getExternalStorageDirectory().getPath();

        File file = new File(storage+"/videobackup/");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        intent.setDataAndType(uri, "*/*");
        startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
    }

    public void scanVideos(){
        // A managed cursor is tied to the activity's lifecycle; null selection returns every video
        // row in external storage.
        Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int sizeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);

        // Arrays are sized to the row count, so with no videos they are empty rather than null.
        int size = cursor.getCount();
        videoPaths = new String[size];
        videoSizes = new double[size];
        for (int i = 0; i < size; i++) {
            cursor.moveToPosition(i);
            videoPaths[i] = cursor.getString(columnIndex);
            // SIZE is stored in bytes; dividing by 1024 gives KB, e.g. 5,242,880 bytes becomes
            // 5120.0.
            videoSizes[i] = cursor.getDouble(sizeColumnIndex)/1024;
            Log.i("", "Data: " + videoPaths[i]+" | Size:"+videoSizes[i]);
        }
    }


    public void runAction(Operation operation){
        switch (operation){
            case CHECK_AVAILABLE:
                // Hands over the KB sizes; the total arrives asynchronously in
                // spaceListener.onSize, which decides whether BACKUP runs.
                spaceCheckTask = new SizeCalculator(this, spaceListener, videoSizes);
                spaceCheckTask.execute();
                break;
            case BACKUP:
                // ensureBackupDir may create the folder; if it cannot, the backup is skipped and
                // the user sees a message instead.
                if (ensureBackupDir()){
                    // All scanned paths are written into the single archive at backupPath.
                    backupTask = new ZipTask2(this, backupListener, videoPaths, backupPath);
                    backupTask.execute();
                }else{
                    showMessage(dialogTitle, getString(R.string.msg_not_exist_path_backup));
                }
                break;
            case RESTORE:
                // Restore proceeds only when the archive file is present at backupPath.
                if (restoreSourceExists()){
                    restoreTask = new UnzipTask2(this, restoreListener, new File(backupPath), new File(restoreDir));
                    restoreTask.execute();


                }else{
                    showMessage(dialogTitle, getString(R.string.msg_not_exist_path_restore));
                }
                break;

        }
    }



    public SizeCalculator.SizeCallback spaceListener = new SizeCalculator.SizeCallback(){

        @Override
        public void onStart(){
        }

        @Override
        public void onSize(double sizeKb){
            // Example: a total of 500,000 KB with the 10,000 KB reserve needs more than 510,000 KB
            // free before the backup starts.
            if (hasEnoughSpace(sizeKb)){
                runAction(Operation.BACKUP);
            }else{
                // Both values are reported in MB; the backup size is formatted to two decimals, so
                // 512,000 KB shows as 500.00.
                showMessage(dialogTitle, String.format(getString(R.string.msg_space_unavailable), StorageInfo2.getAvailableMb(), String.format("%1$.2f", sizeKb/1024)));
            }
        }

        @Override
        public void onBackground(){
        }
    };

    /**
     * Each ending callback dismisses the shared progress dialog and reports the outcome in a
     * message dialog.
     */
    public ZipTask2.ZipCallback backupListener = new ZipTask2.ZipCallback(){

        @Override
        public void onStart(){
            progressDialog = new ProgressDialog(VideoMainActivity.this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.msg_wait_backup_video));
            progressDialog.setCancelable(false);
            // The dialog cannot be dismissed by back or outside taps, so this button is the only
            // way to stop the backup; it cancels the task and clears the reference so later
            // presses do nothing more.
            progressDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.pr), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }

                    if (backupTask != null)
                    {
                        backupTask.cancel(true);
                        backupTask = null;
                    }
                }
            });
            progressDialog.show();
        }

        @Override
        public void onDone(){
            // Guards against the dialog never having been created.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(dialogTitle, getString(R.string.msg_complete_backup));
        }

        @Override
        public void onDeleted(){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(dialogTitle, getString(R.string.msg_cancel_backup));
        }

        @Override
        public void onDeleteFailed(){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(dialogTitle, getString(R.string.msg_cancel_backup_problem));
        }

        @Override
        public void onBackground(){
        }
    };

    /**
     * Mirrors backupListener for restore, using the restore messages and restoreTask.
     */
    public UnzipTask2.UnzipCallback restoreListener = new UnzipTask2.UnzipCallback(){

        @Override
        public void onStart(){
            progressDialog = new ProgressDialog(VideoMainActivity.this, R.style.AppCompatAlertDialogStyle);
            progressDialog.setMessage(getString(R.string.msg_wait_restore_video));
            progressDialog.setCancelable(false);
            // Cancels the running restore and clears restoreTask so the cancel happens at most
            // once.
            progressDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.pr), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which){
                    if (dialog != null)
                    {
                        dialog.dismiss();
                    }

                    if (restoreTask != null)
                    {
                        restoreTask.cancel(true);
                        restoreTask = null;
                    }
                }
            });
            progressDialog.show();
        }

        @Override
        public void onDone(){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(dialogTitle, getString(R.string.msg_complete_restore));
        }

        @Override
        public void onCancel(){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(dialogTitle, getString(R.string.msg_cancel_restore));
        }

        @Override
        public void onDeleteFailed(){
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showMessage(dialogTitle, getString(R.string.msg_cancel_restore_problem));
        }

        @Override
        public void onBackground(){
        }
    };

    /**
     * Simple alert with one OK button; both the space check and every task outcome report through
     * it.
     */
    public void showMessage(String title, String message){
        new AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton){
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            })
            .show();
    }

    public boolean hasEnoughSpace(double sizeKb){
        // Strict comparison with both sides in KB, so having exactly the needed amount free still
        // fails.
        return reserveKb + sizeKb < StorageInfo2.getAvailableKb();
    }

    /**
     * Returns true when the folder already exists; otherwise mkdir creates only the last folder
     * level and returns false if that fails, for example when a parent is missing.
     */
    public boolean ensureBackupDir(){
        File file = new File(backupDir);
        if (file.exists()) {
            return true;
        }
        return file.mkdir();
    }

    public boolean restoreSourceExists(){
        // Checks only that the archive exists, not that it is readable or valid.
        return new File(backupPath).exists();
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The up arrow enabled in onCreate closes the screen the same way as back.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
