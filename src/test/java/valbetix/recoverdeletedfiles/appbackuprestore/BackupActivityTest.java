/*
 * Tests the backup screen under Robolectric against a fake set of installed packages. setUp clears
 * the shared backup directory, writes two APK files, installs two user apps and one system app,
 * and writes an old backup for Alpha. Each test opens the screen through the home screen's tile,
 * drives rows, the options dialog and the action mode, then checks files and row markers. The
 * static helpers, which the restore tests also use, press rows, pick dialog options and idle the
 * main looper, and they need rows to be laid out as ListView children.
 */
package valbetix.recoverdeletedfiles.appbackuprestore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.BackupPaths;
import valbetix.recoverdeletedfiles.MainActivity;
import valbetix.recoverdeletedfiles.R;

/**
 * The backup screen, opened from the home screen's app tile, with two user apps whose APK files
 * exist (Alpha already backed up) and one system app installed.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    /**
     * The APK files the fake packages point at; backups are compared byte for byte against them.
     */
    private File zetaApk;
    private File alphaApk;

    @Before
    public void setUp() throws IOException {
        // The app scan runs on the calling thread; its result still goes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The backup directory outlives each test, so leftovers from earlier tests are removed
        // before Alpha's old backup is written.
        clearBackupDir();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        zetaApk = writeFile(new File(dir, "zeta.apk"), "zeta apk");
        alphaApk = writeFile(new File(dir, "alpha.apk"), "alpha apk");
        install("com.example.zeta", "Zeta", "1.0", zetaApk, 0);
        install("com.example.alpha", "Alpha", "2.0", alphaApk, 0);
        // Settings reuses Alpha's APK path but carries FLAG_SYSTEM, which lets the tests check
        // that system apps are left out of the list.
        install("com.android.settings", "Settings", "15", alphaApk, ApplicationInfo.FLAG_SYSTEM);
        // The old backup's contents differ from alpha.apk, so a later byte comparison proves it
        // was overwritten; its name follows the Label_version.apk form that the other backups use.
        writeFile(new File(BackupPaths.backupDir + "Alpha_2.0.apk"), "old alpha apk");
    }

    @Test
    public void listsUserAppsByNameAndMarksTheBackedUpOnes() {
        BackupActivity activity = openFromHome();
        // The app itself is a user app too.
        assertEquals(3, activity.appAdapter.getCount());
        // Rows are sorted by label, so the app's own row falls between Alpha and Zeta.
        assertEquals("Alpha", rowText(activity, 0, R.id.app_name));
        assertEquals("Version 2.0", rowText(activity, 0, R.id.app_version));
        assertEquals("Delete Data Recovery", rowText(activity, 1, R.id.app_name));
        assertEquals("Zeta", rowText(activity, 2, R.id.app_name));
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.app_backed_up).getVisibility());
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.app_backed_up).getVisibility());
    }

    @Test
    public void tapBackupCopiesTheApkAndMarksTheRow() throws IOException {
        BackupActivity activity = openFromHome();
        // A plain tap on Zeta's row opens the options dialog; option 0 backs the app up, as the
        // file check shows.
        activity.appList.performItemClick(row(activity, 2), 2, 2);
        idle();
        clickOption(0);

        File backup = new File(BackupPaths.backupDir + "Zeta_1.0.apk");
        assertArrayEquals(Files.readAllBytes(zetaApk.toPath()), Files.readAllBytes(backup.toPath()));
        assertEquals(View.VISIBLE, row(activity, 2).findViewById(R.id.app_backed_up).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapDetailsOpensTheAppSettings() {
        BackupActivity activity = openFromHome();
        activity.appList.performItemClick(row(activity, 0), 0, 0);
        idle();
        clickOption(1);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.example.alpha", intent.getDataString());
    }

    @Test
    public void selectAllThenBackupCopiesEveryCheckedAppAndOkReloads() throws IOException {
        BackupActivity activity = openFromHome();
        // A long press enters action mode with only the pressed row checked.
        longPress(activity.appList, 2);
        assertEquals("[false, false, true]", checkedStates(activity));
        // action_check_all toggles: the first call checks every row and the second unchecks every
        // row.
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_check_all, 0);
        idle();
        assertEquals("[true, true, true]", checkedStates(activity));
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_check_all, 0);
        idle();
        assertEquals("[false, false, false]", checkedStates(activity));

        longPress(activity.appList, 0);
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_check_all, 0);
        idle();
        // With all three rows checked, the backup overwrites Alpha's old file and writes Zeta's.
        activity.findViewById(R.id.ll_backup).performClick();
        idle();
        assertArrayEquals(Files.readAllBytes(alphaApk.toPath()),
                Files.readAllBytes(new File(BackupPaths.backupDir + "Alpha_2.0.apk").toPath()));
        assertArrayEquals(Files.readAllBytes(zetaApk.toPath()),
                Files.readAllBytes(new File(BackupPaths.backupDir + "Zeta_1.0.apk").toPath()));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The count includes the app's own row, hence 3 of 3.
        assertEquals("3 of 3 apps backed up to " + BackupPaths.backupDir,
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Object before = activity.appAdapter;
        // OK dismisses the dialog and reloads the list into a new adapter, which clears the
        // checks; every row is now marked because each app has a backup file.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.appAdapter != before);
        assertEquals("[false, false, false]", checkedStates(activity));
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, row(activity, i).findViewById(R.id.app_backed_up).getVisibility());
        }
    }

    @Test
    public void backupWithNothingCheckedSaysSo() {
        BackupActivity activity = openFromHome();
        activity.findViewById(R.id.ll_backup).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No app selected. Long press an app to select it.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(new File(BackupPaths.backupDir + "Zeta_1.0.apk").exists());
    }

    /**
     * Follows the user's path: the home tile's intent is captured and used to build the backup
     * screen, then the looper is idled so the app scan result reaches the list.
     */
    private BackupActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.li_application).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Registers a fake package with Robolectric's package manager; nonLocalizedLabel gives a label
     * without resources, and both source paths point at the given file so a backup can copy it.
     */
    private static void install(String packageName, String label, String version, File apk, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Empties the backup directory, which BackupPaths fixes once for the whole run. */
    static void clearBackupDir() {
        File dir = new File(BackupPaths.backupDir);
        // mkdirs runs first so that listFiles returns an array even on the first run, when the
        // directory does not exist yet.
        dir.mkdirs();
        for (File file : dir.listFiles()) {
            file.delete();
        }
    }

    /**
     * Creates any missing parent directories, then writes the text as UTF-8, replacing an existing
     * file; returns the same file for chaining.
     */
    static File writeFile(File file, String content) throws IOException {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(content.getBytes("UTF-8"));
        out.close();
        return file;
    }

    /** Runs the main looper, layout passes included. */
    static void idle() {
        // Advancing the clock by 100 ms also runs messages posted with short delays, not only
        // those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Presses a row as a finger does, long enough for the list's long press. */
    static void longPress(ListView list, int position) {
        // ListView keeps children only for visible rows, so the adapter position is shifted by the
        // first visible position.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding the press past the tap timeout plus the long-press timeout, with 100 ms to
        // spare, lets the list's long-press callback fire before the up event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Clicks an entry of the options list in the latest dialog. */
    static void clickOption(int position) {
        // Finds the first ListView in the dialog's view tree and clicks its entry, passing the
        // position as the id and no row view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView options = findListView(dialog.getWindow().getDecorView());
        assertNotNull(options);
        options.performItemClick(null, position, position);
        idle();
    }

    /**
     * Searches depth-first in child order and returns the first ListView found, or null when the
     * tree has none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View row(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Uses the same position shift as longPress; getChildAt returns null when the row is not
        // laid out.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Reads each app item's checked flag in adapter order and formats the flags like "[false,
     * false, true]" so that one comparison checks them all.
     */
    private static String checkedStates(BackupActivity activity) {
        boolean[] checked = new boolean[activity.appAdapter.getCount()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = activity.appAdapter.getAppItem(i).isChecked();
        }
        return java.util.Arrays.toString(checked);
    }

    private static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }
}
