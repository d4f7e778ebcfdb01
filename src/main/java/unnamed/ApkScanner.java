/*
 * Reads APK files saved in the shared backup folder. getBackupApps parses each non-empty .apk file
 * into an InstalledAppItem with its icon, package, version, file name and timestamp.
 * markBackedUpApps flags the entries of a BackupAppItem list whose expected backup file name is
 * present. When the folder is missing or cannot be listed, getBackupApps returns an empty list and
 * markBackedUpApps returns its list as given.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkScanner {

    public static List<InstalledAppItem> getBackupApps(Context context) {

        List<InstalledAppItem> items = new ArrayList<>();

        // get the backup directory
        File backupDir = new File(BackupPaths.backupDir);

        // ensure that it exists and is a directory
        if (backupDir.exists() && backupDir.isDirectory()) {

            File[] apkFiles = backupDir.listFiles();
            // null when the directory cannot be read
            if (apkFiles == null) return items;

            // check each non-empty file ending in ".apk"
            for (File apk : apkFiles) {

                if (apk.length() > 0 && apk.getPath().endsWith(".apk")) {

                    String apkPath = apk.getPath();

                    // Parses the archive without installing it. A file the package manager cannot
                    // read gives null and is left out of the result.
                    PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

                    if (packageInfo != null) {
                        final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                            // Pointing both source paths at the archive lets loadIcon read the
                            // icon from this file instead of from an installed package.
                            applicationInfo.sourceDir = apkPath;
                            applicationInfo.publicSourceDir = apkPath;
                        }
                        Drawable icon = applicationInfo.loadIcon(context.getPackageManager());

                        InstalledAppItem installedAppItem = new InstalledAppItem();
                        installedAppItem.setIcon(icon);
                        installedAppItem.setFile(apk);
                        installedAppItem.setPackageName(packageInfo.packageName);
                        installedAppItem.setVersion(packageInfo.versionName);
                        // The displayed name is the file name, including its .apk suffix, not the
                        // app label.
                        installedAppItem.setName(apk.getName());
                        installedAppItem.setLastModified(apk.lastModified());


                        items.add(installedAppItem);
                    }
                }
            }
        }
        return items;
    }

    /**
     * Marks matches in place and returns the same list object. A file matches an entry when its
     * name is name_version.apk; for example, name Maps and version 1.2 match Maps_1.2.apk. Only
     * the first matching entry for each file is marked.
     */
    public static List<BackupAppItem> markBackedUpApps(List<BackupAppItem> backupApps, Context context) {
        // get the backup directory
        File backupDir = new File(BackupPaths.backupDir);

        // ensure that it exists and is a directory
        if (backupDir.exists() && backupDir.isDirectory()) {

            File[] apkFiles = backupDir.listFiles();
            if (apkFiles == null) return backupApps;

            // check each non-empty file ending in ".apk"
            for (File apk : apkFiles) {

                if (apk.length() > 0 && apk.getPath().endsWith(".apk")) {

                    for (int i = 0; i < backupApps.size(); i++) {

                        String name = backupApps.get(i).getName();
                        String version = backupApps.get(i).getVersion();

                        if (apk.getName().equals(name + "_" + version + ".apk")) {

                            backupApps.get(i).setSelected(true);
                            break;
                        }
                    }
                }
            }
        }

        return backupApps;
    }
}
