/*
 * Tests the restore screen under Robolectric against two backup files in the shared backup
 * directory. Each file is registered as a package archive so the screen can read its package name
 * and version. Each test reaches the screen through the backup screen's Restore tab, then uses the
 * backup test's helpers to tap rows, pick dialog options and long-press into action mode. The
 * tests cover restoring through the installer intent, single and checked deletes with the empty
 * view, and check-all after a delete.
 */
package valbetix.recoverdeletedfiles.appbackuprestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbetix.recoverdeletedfiles.appbackuprestore.BackupActivityTest.clearBackupDir;
import static valbetix.recoverdeletedfiles.appbackuprestore.BackupActivityTest.clickOption;
import static valbetix.recoverdeletedfiles.appbackuprestore.BackupActivityTest.idle;
import static valbetix.recoverdeletedfiles.appbackuprestore.BackupActivityTest.longPress;
import static valbetix.recoverdeletedfiles.appbackuprestore.BackupActivityTest.row;
import static valbetix.recoverdeletedfiles.appbackuprestore.BackupActivityTest.writeFile;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;

import unnamed.BackupPaths;
import valbetix.recoverdeletedfiles.R;

/**
 * The restore screen, opened from the backup screen's Restore tab, with two backups on storage.
 */
@RunWith(RobolectricTestRunner.class)
public class RestoreActivityTest {

    private File alphaBackup;
    private File zetaBackup;

    @Before
    public void setUp() throws IOException {
        // Runs the backup scan on the calling thread, as in the backup tests; the shared backup
        // directory is cleared before the two files are written.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        clearBackupDir();
        alphaBackup = backup("Alpha_2.0.apk", "com.example.alpha", "2.0");
        zetaBackup = backup("Zeta_1.0.apk", "com.example.zeta", "1.0");
    }

    @Test
    public void restoreTabListsTheBackupsAndRestoreSendsTheInstallerIntent() {
        RestoreActivity activity = openFromBackupScreen();
        assertEquals(2, activity.adapter.getCount());
        // Row order follows directory listing order, so rows are found by file name rather than by
        // fixed positions.
        int alpha = position(activity, "Alpha_2.0.apk");
        assertEquals("Version 2.0", ((TextView) row(activity, alpha).findViewById(R.id.backup_version)).getText().toString());
        assertTrue(position(activity, "Zeta_1.0.apk") >= 0);

        activity.listView.performItemClick(row(activity, alpha), alpha, alpha);
        idle();
        // Option 0 restores: the screen starts a view intent on the backup file with the APK MIME
        // type, which Android hands to the package installer.
        clickOption(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(alphaBackup), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void deleteOneThenTheCheckedOnesLeavesTheEmptyViewAndItsBackupButton() {
        RestoreActivity activity = openFromBackupScreen();
        int alpha = position(activity, "Alpha_2.0.apk");
        activity.listView.performItemClick(row(activity, alpha), alpha, alpha);
        idle();
        // Option 1 deletes the tapped backup's file and row; with one row left, the list stays
        // shown.
        clickOption(1);
        assertFalse(alphaBackup.exists());
        assertEquals(1, activity.adapter.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_list).getVisibility());

        longPress(activity.listView, 0);
        // action_delete removes every checked row; the long press checked Zeta's row, the only one
        // left, so the empty view replaces the list.
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        assertFalse(zetaBackup.exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_not_found).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_list).getVisibility());

        // The empty view's button opens the backup screen.
        activity.findViewById(R.id.take_backup).performClick();
        idle();
        assertEquals(BackupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkAllAfterADeleteChecksEveryRow() {
        RestoreActivity activity = openFromBackupScreen();
        longPress(activity.listView, 0);
        // Check all checks both rows; the tap below, made in action mode, unchecks Alpha, so the
        // delete removes only Zeta.
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_check_all, 0);
        int alpha = position(activity, "Alpha_2.0.apk");
        activity.listView.performItemClick(row(activity, alpha), alpha, alpha);
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        assertTrue(alphaBackup.exists());
        assertFalse(zetaBackup.exists());

        longPress(activity.listView, 0);
        // After the delete one row remains, and check all must check only that row: the list and
        // the adapter both count one.
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_check_all, 0);
        assertEquals(1, activity.listView.getCheckedItemCount());
        assertEquals(1, activity.adapter.getCheckedItems().size());
    }

    private RestoreActivity openFromBackupScreen() {
        // The backup screen is built without an intent and idled so its scan finishes before the
        // Restore tab is clicked.
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        idle();
        backup.findViewById(R.id.lin_restore_tab).performClick();
        idle();
        Intent intent = shadowOf(backup).getNextStartedActivity();
        RestoreActivity activity = Robolectric.buildActivity(RestoreActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Writes a backup file and gives it the package info a real APK holds. */
    private static File backup(String fileName, String packageName, String version) throws IOException {
        File file = writeFile(new File(BackupPaths.backupDir + fileName), "apk of " + packageName);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // setPackageArchiveInfo makes archive parsing of this path return the given info, although
        // the file holds only text.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackageArchiveInfo(file.getPath(), info);
        return file;
    }

    /** The row of a backup file; the scan lists files in directory order. */
    private static int position(RestoreActivity activity, String fileName) {
        // Reads the file name shown in each laid-out row; returns -1 when no row shows it.
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            String shown = ((TextView) row(activity, i).findViewById(R.id.backup_file_name)).getText().toString();
            if (shown.equals(fileName)) {
                return i;
            }
        }
        return -1;
    }
}
