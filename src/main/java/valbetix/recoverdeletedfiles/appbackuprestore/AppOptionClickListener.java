package valbetix.recoverdeletedfiles.appbackuprestore;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import unnamed.BackupAppItem;
import unnamed.BackupPaths;

/**
 * Click in the Backup/Details dialog of one app. Position 0 backs the app up, the same way as the
 * Backup button, and marks its row; position 1 opens the app's details in the system settings.
 */
class AppOptionClickListener implements AdapterView.OnItemClickListener {

    private final BackupActivity activity;
    private final AlertDialog dialog;
    private final BackupAppItem app;

    AppOptionClickListener(BackupActivity activity, AlertDialog dialog, BackupAppItem app) {
        this.activity = activity;
        this.dialog = dialog;
        this.app = app;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        switch (position) {
            case 0:
                if (BackupClickListener.backupApp(app)) {
                    app.setSelected(true);
                    activity.appAdapter.notifyDataSetChanged();
                    Toast.makeText(activity, app.getName() + " backed up to " + BackupPaths.backupDir, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Backup of " + app.getName() + " failed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                activity.openAppDetails(app.getPackageName());
                break;
        }
    }
}
