/*
 * Shown after a restore to point the user at the RestorePhotoVideo folder on external storage.
 * Tapping the li_check row asks another app to pick content from that folder. The dialog then
 * closes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import valbetix.recoverdeletedfiles.R;

public class RestoreFolderDialog  extends Dialog implements android.view.View.OnClickListener {
    public Activity ownerActivity;
    public LinearLayout checkLayout;
    public TextView folderLabel;

    public RestoreFolderDialog(Activity activity) {
        super(activity);
        ownerActivity=activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_recover);

        checkLayout = (LinearLayout) findViewById(R.id.li_check);
        folderLabel = (TextView) findViewById(R.id.restorefolder);
        folderLabel.setText("/RestorePhotoVideo/");
        checkLayout .setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.li_check) {
            openRecoveryFolder();
        }
        // Runs after the picker request, so the dialog closes as the other app takes over.
        dismiss();
    }

    public void openRecoveryFolder() {
        // Relax the VM policy so a file:// URI can be handed to another app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // A builder with nothing enabled replaces the whole VM policy, so every VM check, not just
        // file URI exposure, is off for the process from here on.
        StrictMode.setVmPolicy(builder.build());

        // The same path RestoreTask copies into, so the picker opens where the restored files are.
        File restoreFolder = new File(Environment.getExternalStorageDirectory().getPath() + "/RestorePhotoVideo/");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(Uri.fromFile(restoreFolder), "*/*");

        this.ownerActivity.startActivity(intent);
    }
}
