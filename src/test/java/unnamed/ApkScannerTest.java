/*
 * Writes files into the real BackupPaths.backupDir and checks which of them
 * ApkScanner.getBackupApps lists and which apps ApkScanner.markBackedUpApps marks. Package info
 * for an archive comes from the shadow PackageManager, and only files written as parsable have
 * any. The directory is shared between tests, so it is emptied before each one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Which files in the backup directory count as backups, and which apps they mark.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkScannerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void emptyBackupDir() {
        File dir = new File(BackupPaths.backupDir);
        dir.mkdirs();
        // Only the files at the top level are deleted.
        for (File file : dir.listFiles()) {
            file.delete();
        }
    }

    @Test
    public void onlyNonEmptyParsableApkFilesAreBackups() throws IOException {
        // Of the five files only this one passes: the others are empty, end in .txt, end in
        // upper-case .APK, or have no package info.
        File good = backup("Foo_1.2.apk", "apk", true);
        backup("Empty_1.0.apk", "", true);
        backup("Foo_1.2.txt", "apk", true);
        backup("Foo_1.2.APK", "apk", true);
        backup("Broken_1.0.apk", "not an apk", false);

        List<InstalledAppItem> found = ApkScanner.getBackupApps(context);
        assertEquals(1, found.size());
        assertEquals(good, found.get(0).getFile());
        assertEquals("Foo_1.2.apk", found.get(0).getName());
        assertEquals("1.2", found.get(0).getVersion());
        // Three is the byte length of the content "apk".
        assertEquals(3, found.get(0).getSize());

        // No backup directory at all: no backups.
        emptyBackupDir();
        // The directory is emptied first because File.delete removes only an empty directory.
        new File(BackupPaths.backupDir).delete();
        assertTrue(ApkScanner.getBackupApps(context).isEmpty());
    }

    @Test
    public void appsAreMarkedByExactNameAndVersionOfANonEmptyBackup() throws IOException {
        // Written without package info: marking goes by file name and size alone.
        backup("Foo_1.2.apk", "apk", false);
        backup("Bar_1.0.apk", "", false);
        backup("baz_3.0.apk", "apk", false);
        backup("Qux_1.0.apk", "apk", false);
        // Bar's backup is empty, "baz" differs from "Baz" in case, and Qux's backup has version
        // 1.0, not 2.0, so only Foo is marked.
        List<BackupAppItem> apps = new ArrayList<>(Arrays.asList(
                app("Foo", "1.2"), app("Bar", "1.0"), app("Baz", "3.0"), app("Qux", "2.0")));

        // The list passed in is returned and changed in place.
        assertSame(apps, ApkScanner.markBackedUpApps(apps, context));
        assertTrue(apps.get(0).isSelected());
        assertFalse(apps.get(1).isSelected());
        assertFalse(apps.get(2).isSelected());
        assertFalse(apps.get(3).isSelected());
    }

    /** Writes a file in the backup directory, optionally with the package info a real APK holds. */
    private File backup(String name, String content, boolean parsable) throws IOException {
        File file = new File(BackupPaths.backupDir + name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        if (parsable) {
            PackageInfo info = new PackageInfo();
            // For "Foo_1.2.apk" this gives package com.example.foo and version "1.2", the text
            // between the first '_' and the last '.'.
            info.packageName = "com.example." + name.substring(0, name.indexOf('_')).toLowerCase();
            info.versionName = name.substring(name.indexOf('_') + 1, name.lastIndexOf('.'));
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // Package info is registered by the file's path.
            shadowOf(context.getPackageManager()).setPackageArchiveInfo(file.getPath(), info);
        }
        return file;
    }

    private static BackupAppItem app(String name, String version) {
        BackupAppItem item = new BackupAppItem();
        item.setName(name);
        item.setVersion(version);
        return item;
    }
}
