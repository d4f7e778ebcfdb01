/*
 * Exercises backup to a zip and restore from it on the video screen, and once on the audio screen,
 * each reached by tapping a tile of MainActivity. AsyncTask work is captured in a queue instead of
 * running at once: step runs one job and runBackground runs all of them, each followed by idling
 * the main looper so completion work and dialogs arrive. MediaProvider answers media queries from
 * the rows set in setUp. The zip and data paths come from BackupApplication's static fields, and
 * ShadowStatFs fixes the free space the size check sees. Messages are read from the latest
 * AlertDialog.
 */
package valbetix.recoverdeletedfiles.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.BackupApplication;
import valbetix.recoverdeletedfiles.MainActivity;
import valbetix.recoverdeletedfiles.R;
import valbetix.recoverdeletedfiles.audio.AudioMainActivity;

/**
 * Video backup and restore from MainActivity's video tile, and audio backup plus restore from its
 * audio tile. MediaStore lists two files of known sizes (512 KB and 256 KB) kept in external
 * storage.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoBackupTest {
    /** AsyncTask work waits here until runBackground() runs it, so each step can be looked at. */
    private final ArrayDeque<Runnable> background = new ArrayDeque<>();
    private File one;
    private File two;
    /**
     * The video backup zip is deleted in setUp so each test starts with no backup. The restore
     * test builds its own with writeZip.
     */
    private File zip;
    /**
     * Kept as a field so a test can switch which MediaStore table answers, as the audio test does.
     */
    private MediaProvider media;

    @Before
    public void setUp() throws IOException {
        // Every AsyncTask executes through this executor, which only queues the work. Nothing runs
        // in the background until step or runBackground takes it from the queue.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Storage reads as mounted and both storage permissions are granted, so the screens can
        // reach the files written below.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        one = writeFile(new File(movies, "one.mp4"), 512 * 1024);
        two = writeFile(new File(movies, "two.mp4"), 256 * 1024);
        // The provider is registered under the authority "media", which MediaStore URIs use, so
        // the screens' media queries reach it.
        media = Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
        media.table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Each row holds the file's path and its real length, matching the provider's DATA and
        // SIZE columns. The two sizes add up to 768 KB.
        media.rows.add(new Object[]{one.getPath(), one.length()});
        media.rows.add(new Object[]{two.getPath(), two.length()});
        // BackupApplication makes this folder at start; its paths are fixed at the first test's
        // storage root, so it is made again here.
        new File(BackupApplication.videoBackupDir).mkdirs();
        zip = new File(BackupApplication.videoBackupZip);
        zip.delete();
        // 100,000 blocks of 4096 bytes is 409,600,000 bytes, far above what the files need, so the
        // size check passes unless a test lowers it.
        setFreeBlocks(100000);
    }

    @Test
    public void backupShowsWaitDialogThenZipsBothVideos() throws IOException {
        VideoMainActivity video = openVideo();
        video.findViewById(R.id.lin_Video_Backup).performClick();
        step();   // the size check: the wait dialog shows and the zip task waits
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(wait instanceof ProgressDialog && wait.isShowing());
        assertEquals(video.getString(R.string.msg_wait_backup_video), messageOf(wait));

        // Runs the zip job and its completion, which closes the wait dialog and shows the final
        // message.
        runBackground();
        assertFalse(wait.isShowing());
        try (ZipFile backup = new ZipFile(zip)) {
            assertEquals(2, backup.size());
            // Entries are named by file name alone, and each uncompressed size must equal its
            // source file.
            assertEquals(one.length(), backup.getEntry("one.mp4").getSize());
            assertEquals(two.length(), backup.getEntry("two.mp4").getSize());
        }
        assertEquals(video.getString(R.string.msg_complete_backup), latestMessage());
    }

    @Test
    public void backupWithoutEnoughSpaceTellsFreeAndNeededMb() {
        setFreeBlocks(2000);   // 8,192,000 bytes: 7 MB, less than 768 KB plus the 10,000 KB margin
        VideoMainActivity video = openVideo();
        video.findViewById(R.id.lin_Video_Backup).performClick();
        runBackground();
        // The free space, 8,192,000 bytes divided by 1,048,576, is 7.81 and is shown as 7. The
        // needed 786,432 bytes is 0.75 MB, shown with two decimals. The expected text is built
        // from the same string resource.
        assertEquals(String.format(video.getString(R.string.msg_space_unavailable), 7, String.format("%1$.2f", 0.75)),
                latestMessage());
        // The size check stops the backup before any zip is written.
        assertFalse(zip.exists());
    }

    @Test
    public void cancelFromWaitDialogRemovesThePartialZip() {
        VideoMainActivity video = openVideo();
        video.findViewById(R.id.lin_Video_Backup).performClick();
        step();
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel is pressed while the zip is written; the task has the whole zip on disk when the
        // press reaches it.
        wait.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        background.poll().run();
        // This proves the zip was finished before the cancel was acted on, so the later absence
        // can only come from the cancel handling.
        assertTrue(zip.exists());
        // The remaining work handles the cancel: it closes the dialog, shows the cancel message
        // and deletes the zip.
        runBackground();
        assertFalse(wait.isShowing());
        assertEquals(video.getString(R.string.msg_cancel_backup), latestMessage());
        assertFalse(zip.exists());
    }

    @Test
    public void restoreExtractsEveryVideoAndRemovesTheZip() throws IOException {
        // Both videos go into the backup under their own names, so restore has a real backup to
        // read.
        writeZip(zip, one, two);
        VideoMainActivity video = openVideo();
        video.findViewById(R.id.btnRestore).performClick();
        AlertDialog wait = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(video.getString(R.string.msg_wait_restore_video), messageOf(wait));

        runBackground();
        File data = new File(BackupApplication.videoDataDir);
        // Each restored file in BackupApplication's video data folder must match its source byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(one.toPath()), Files.readAllBytes(new File(data, "one.mp4").toPath()));
        assertArrayEquals(Files.readAllBytes(two.toPath()), Files.readAllBytes(new File(data, "two.mp4").toPath()));
        assertFalse(zip.exists());
        assertFalse(wait.isShowing());
        assertEquals(video.getString(R.string.msg_complete_restore), latestMessage());
    }

    @Test
    public void restoreWithoutBackupSaysThereIsNone() {
        VideoMainActivity video = openVideo();
        video.findViewById(R.id.btnRestore).performClick();
        runBackground();
        // setUp deleted the zip, so restore finds no backup and only reports that.
        assertEquals(video.getString(R.string.msg_not_exist_path_restore), latestMessage());
    }

    @Test
    public void openFolderSendsChooserForTheBackupFolder() {
        VideoMainActivity video = openVideo();
        video.findViewById(R.id.btnRestoreSingle).performClick();
        Intent chooser = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The expected folder is named videobackup and sits under the external storage root.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "videobackup")), view.getData());
    }

    @Test
    public void audioBackupThenRestoreBringsBackBothFiles() throws IOException {
        // Switching the table makes the same two rows answer audio queries, while video queries
        // now get an empty cursor.
        media.table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The audio folder is made and its zip cleared here, as setUp does only for the video
        // paths.
        new File(BackupApplication.audioBackupDir).mkdirs();
        File audioZip = new File(BackupApplication.audioBackupZip);
        audioZip.delete();
        AudioMainActivity audio = (AudioMainActivity) openFromMain(R.id.li_audio, AudioMainActivity.class);
        audio.findViewById(R.id.lin_Audio_Backup).performClick();
        runBackground();
        assertEquals(audio.getString(R.string.msg_complete_backup), latestMessage());
        try (ZipFile backup = new ZipFile(audioZip)) {
            assertEquals(2, backup.size());
        }

        audio.findViewById(R.id.btnRestore).performClick();
        runBackground();
        File data = new File(BackupApplication.audioDataDir);
        // Restored audio keeps the .mp4 names because the rows point at the same two files.
        assertArrayEquals(Files.readAllBytes(one.toPath()), Files.readAllBytes(new File(data, "one.mp4").toPath()));
        assertArrayEquals(Files.readAllBytes(two.toPath()), Files.readAllBytes(new File(data, "two.mp4").toPath()));
        assertFalse(audioZip.exists());
        assertEquals(audio.getString(R.string.msg_complete_restore), latestMessage());
    }

    private VideoMainActivity openVideo() {
        return (VideoMainActivity) openFromMain(R.id.li_video, VideoMainActivity.class);
    }

    /** Taps a tile of MainActivity and starts the screen it asks for. */
    private static Activity openFromMain(int tile, Class<? extends Activity> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tile).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails at once if the tile started a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The screen is built from the recorded intent, so it receives whatever extras
        // MainActivity put in.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Runs one waiting background job and what it posts to the main looper. */
    private void step() {
        ShadowLooper.idleMainLooper();
        // poll returns null on an empty queue, so calling step with no job queued throws a
        // NullPointerException.
        background.poll().run();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the waiting background work and the main looper until both are empty. */
    private void runBackground() {
        ShadowLooper.idleMainLooper();
        // Jobs run in the order they were queued. A job that starts another task adds it to the
        // queue, and this same loop picks it up.
        while (!background.isEmpty()) {
            background.poll().run();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Free space of external storage, in blocks of ShadowStatFs.BLOCK_SIZE (4096 bytes). */
    private static void setFreeBlocks(int blocks) {
        // The total is 1,000,000 blocks. Free and available are both set to the given count, so
        // either reading gives the same space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, blocks, blocks);
    }

    private static String messageOf(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static String latestMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Fails if the last dialog was dismissed, so a message counts only while its dialog is
        // still shown.
        assertTrue(dialog.isShowing());
        return messageOf(dialog);
    }

    private static File writeFile(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Each byte is derived from its index and the file size, so the two files differ in
            // content and a swapped restore would fail the byte compare.
            bytes[i] = (byte) (i * 31 + size);
        }
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static void writeZip(File zip, File... files) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File file : files) {
                // Entries are flat and named by file name only, the same layout the backup test
                // expects from the screens' zips.
                out.putNextEntry(new ZipEntry(file.getName()));
                out.write(Files.readAllBytes(file.toPath()));
            }
        }
    }

    /** MediaStore as a device has it: the table given lists the rows given (path and size). */
    public static class MediaProvider extends ContentProvider {
        /**
         * Only queries on this URI return rows. Any other URI gets an empty cursor with the same
         * two columns.
         */
        Uri table;
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor always has DATA and SIZE as its columns, whatever projection is asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE});
            for (Object[] row : rows) {
                if (uri.equals(table)) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert returns null, and delete and update report zero rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
