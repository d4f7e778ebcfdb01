package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import valbetix.recoverdeletedfiles.image.Main_Activity;

/**
 * Walks the given storage roots for image files in the background, with a progress dialog on the
 * activity, fills RecoveredFileStore with one entry per folder that holds images, then opens
 * Main_Activity.
 */
public class ScanTask extends AsyncTask<Void, Void, Void> {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    ArrayList<String> paths;
    Context context;
    Activity activity;
    ProgressDialog progressDialog;

    public ScanTask(ArrayList<String> paths, Context context, Activity activity) {
        this.paths = paths;
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Each scan starts from empty lists, so a new scan replaces the previous results.
        RecoveredFileStore.folderNames.clear();
        RecoveredFileStore.filesByFolder.clear();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Scanning images...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (String path : paths) {
            scanFolder(new File(path));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        activity.startActivity(new Intent(activity, Main_Activity.class));
    }

    /**
     * Scans one folder and its subfolders, hidden ones too. A folder that holds at least one
     * non-empty image is added under its absolute path, so two folders of the same name stay apart.
     * Files are taken in name order.
     */
    void scanFolder(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        ArrayList<File> images = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                scanFolder(file);
            } else if (file.length() > 0 && isImage(file.getName())) {
                images.add(file);
            }
        }
        if (!images.isEmpty()) {
            RecoveredFileStore.folderNames.add(dir.getAbsolutePath());
            RecoveredFileStore.filesByFolder.put(dir.getAbsolutePath(), images);
        }
    }

    /**
     * Tells an image by its extension, in any letter case, e.g. "IMG.JPG".
     */
    static boolean isImage(String name) {
        String lower = name.toLowerCase();
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
