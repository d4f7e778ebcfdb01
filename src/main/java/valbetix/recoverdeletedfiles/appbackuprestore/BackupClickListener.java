package valbetix.recoverdeletedfiles.appbackuprestore;

import android.support.v7.app.AlertDialog;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.BackupAppItem;
import unnamed.BackupPaths;

/**
 * Click of the Backup button: copies the APK of every checked app into the backup directory, then
 * shows how many were copied. The dialog's OK (RefreshDialogListener) clears the selection and
 * rescans the apps.
 */
public class BackupClickListener implements View.OnClickListener {

    final BackupActivity activity;

    public BackupClickListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int checked = 0;
        int copied = 0;
        for (int i = 0; i < activity.appAdapter.getCount(); i++) {
            BackupAppItem app = activity.appAdapter.getAppItem(i);
            if (app.isChecked()) {
                checked++;
                if (backupApp(app)) {
                    copied++;
                }
            }
        }

        String message;
        if (checked == 0) {
            message = "No app selected. Long press an app to select it.";
        } else {
            message = copied + " of " + checked + " apps backed up to " + BackupPaths.backupDir;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new RefreshDialogListener(this));
        builder.create().show();
    }

    /**
     * Copies the app's APK to backupDir as name_version.apk, the name that
     * ApkScanner.markBackedUpApps looks for, and makes the directory when it is missing. An
     * existing backup of the same name is overwritten. Returns false when the copy fails.
     */
    static boolean backupApp(BackupAppItem app) {
        File dir = new File(BackupPaths.backupDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(BackupPaths.backupDir + app.getName() + "_" + app.getVersion() + ".apk");
        try {
            InputStream in = new FileInputStream(app.getFile());
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
