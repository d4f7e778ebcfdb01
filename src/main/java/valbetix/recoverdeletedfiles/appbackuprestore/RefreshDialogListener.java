/*
 * Dialog button handler that clears the backup screen's selection, redraws the list, starts a new
 * app scan and closes the dialog. It reaches the screen through the BackupClickListener it holds.
 */
package valbetix.recoverdeletedfiles.appbackuprestore;

import android.content.DialogInterface;

class RefreshDialogListener implements DialogInterface.OnClickListener {

    final BackupClickListener holder;

    RefreshDialogListener(BackupClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.holder.activity.appAdapter.clearSelection();
        this.holder.activity.appAdapter.notifyDataSetChanged();
        this.holder.activity.reloadApps();
        dialog.dismiss();
    }
}
