/*
 * Holds the shared backup folder path, which is the external storage root plus App_backup with a
 * trailing separator, and the storage permission list.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class BackupPaths {

    public static String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String externalRoot = Environment.getExternalStorageDirectory().toString() + File.separator;
    public static final String backupDir = externalRoot + "App_backup" + File.separator;

}
