/*
 * Walks image recovery under Robolectric over a fake external storage tree and a MediaStore
 * provider that records inserts. setUp sends AsyncTask work to the background queue, mounts
 * storage, grants storage permissions, writes the fixture files and registers MediaProvider.
 * settle then runs the queued work and the main looper until both are empty, so each screen can be
 * checked between steps. openScan and openFolder move from MainActivity to ScanActivity,
 * Main_Activity and ImageView_Activity through the intent each one starts. The tests read scan
 * results from RecoveredFileStore's static folderNames and filesByFolder.
 */
package valbetix.recoverdeletedfiles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.RecoveredFileStore;
import unnamed.RestoreTask;
import valbetix.recoverdeletedfiles.image.ImageView_Activity;
import valbetix.recoverdeletedfiles.image.Main_Activity;

/**
 * Image recovery from MainActivity's image tile: scan, folder grid, image grid, restore.
 * External storage holds DCIM/Photos (a.jpg, b.png, c.PNG, a text file, an empty .jpg) and the
 * same-named .hidden/Photos (d.png).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageRecoveryTest {
    /** AsyncTask work waits here until settle() runs it, so each step can be looked at. */
    private final ArrayDeque<Runnable> background = new ArrayDeque<>();
    private File root;
    private File photos;
    private File hidden;
    /**
     * Kept so the restore tests can read the URIs and values the app inserted.
     */
    private MediaProvider media;

    @Before
    public void setUp() throws IOException {
        // execute now only queues the task; nothing runs until settle, so the progress dialog can
        // be seen while the scan is pending.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Mounted storage lets the scan start; noStorageMountedStartsNoScan switches this to
        // removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = Environment.getExternalStorageDirectory();
        photos = new File(root, "DCIM/Photos");
        hidden = new File(root, ".hidden/Photos");
        // The sizes 12, 14, 16 and 18 differ, so a preview's bitmap width tells which file it came
        // from.
        writeImage(new File(photos, "a.jpg"), 12, Bitmap.CompressFormat.JPEG);
        writeImage(new File(photos, "b.png"), 14, Bitmap.CompressFormat.PNG);
        writeImage(new File(photos, "c.PNG"), 16, Bitmap.CompressFormat.PNG);
        // Neither the text file nor the zero-byte .jpg may appear in the scan results, as the list
        // asserted in the first test shows.
        Files.write(new File(photos, "notes.txt").toPath(), "not an image".getBytes());
        new File(photos, "empty.jpg").createNewFile();
        writeImage(new File(hidden, "d.png"), 18, Bitmap.CompressFormat.PNG);
        // The "media" authority is the one MediaStore URIs use, so the app's inserts reach this
        // recorder.
        media = Robolectric.buildContentProvider(MediaProvider.class).create("media").get();
    }

    @Test
    public void startScanShowsProgressThenOneCellPerImageFolder() {
        ScanActivity scan = openScan();
        scan.findViewById(R.id.linstart).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog shows before settle because the scan work is still waiting in the queue.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());

        settle();
        assertFalse(progress.isShowing());
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
        GridView grid = Robolectric.buildActivity(Main_Activity.class, next).setup().get().findViewById(R.id.gridView1);
        // Two cells: DCIM/Photos and .hidden/Photos. These are kept apart by absolute path
        // although their last names match, and the hidden directory is scanned too.
        assertEquals(2, grid.getAdapter().getCount());
        // c.PNG is listed, so the extension match ignores case; the file order is a, b, c.
        assertEquals(Arrays.asList(new File(photos, "a.jpg"), new File(photos, "b.png"), new File(photos, "c.PNG")),
                RecoveredFileStore.filesByFolder.get(photos.getAbsolutePath()));
        // Cell positions are looked up by absolute path, since the order of folders is not fixed
        // by these tests.
        View cell = grid.getAdapter().getView(RecoveredFileStore.folderNames.indexOf(photos.getAbsolutePath()), null, grid);
        // The cell's first two preview slots show the folder's first two files: a.jpg at width 12
        // and b.png at width 14.
        assertEquals(12, previewWidth(cell, R.id.grid_item_image1));
        assertEquals(14, previewWidth(cell, R.id.grid_item_image2));
        cell = grid.getAdapter().getView(RecoveredFileStore.folderNames.indexOf(hidden.getAbsolutePath()), null, grid);
        assertEquals(18, previewWidth(cell, R.id.grid_item_image1));
    }

    @Test
    public void folderCellOpensItsImagesAndTapsToggleSelection() {
        ActivityController<ImageView_Activity> controller = openFolder(hidden);
        ImageView_Activity images = controller.get();
        GridView grid = images.findViewById(R.id.gridView1);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(new File(hidden, "d.png"), grid.getAdapter().getItem(0));

        // The colours come from the app's own drawables, so the test follows any change to those
        // resources.
        int selected = colorOf(images.getDrawable(R.drawable.gridviewitemselected));
        int unselected = colorOf(images.getDrawable(R.drawable.gridviewitem));
        View cell = grid.getAdapter().getView(0, null, grid);
        // Clicking the same cell twice selects it and then clears it again.
        grid.performItemClick(cell, 0, 0);
        assertEquals(selected, colorOf(cell.getBackground()));
        // A redrawn cell shows the selection with its tick.
        View redrawn = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, redrawn.findViewById(R.id.imageViewframe).getVisibility());
        assertEquals(selected, colorOf(redrawn.getBackground()));
        grid.performItemClick(cell, 0, 0);
        assertEquals(unselected, colorOf(cell.getBackground()));
        // Passing the old view back as the recycled view checks that reuse also hides the tick,
        // not only a freshly inflated cell.
        redrawn = grid.getAdapter().getView(0, redrawn, grid);
        assertEquals(View.INVISIBLE, redrawn.findViewById(R.id.imageViewframe).getVisibility());
        assertEquals(unselected, colorOf(redrawn.getBackground()));

        // Recreated, as on a rotation, the screen shows the same folder.
        controller.recreate();
        assertEquals(new File(hidden, "d.png"),
                ((GridView) controller.get().findViewById(R.id.gridView1)).getAdapter().getItem(0));
    }

    @Test
    public void largeImagesShowAsThumbnails() throws IOException {
        File big = new File(root, "DCIM/Big/big.jpg");
        // At 1000 pixels wide, a preview narrower than 1000 shows the image was decoded at a
        // reduced size.
        writeImage(big, 1000, Bitmap.CompressFormat.JPEG);
        ScanActivity scan = openScan();
        scan.findViewById(R.id.linstart).performClick();
        settle();
        GridView grid = Robolectric.buildActivity(Main_Activity.class, shadowOf(scan).getNextStartedActivity())
                .setup().get().findViewById(R.id.gridView1);
        // The folder's key is the parent path of big.jpg.
        View cell = grid.getAdapter().getView(RecoveredFileStore.folderNames.indexOf(big.getParent()), null, grid);
        assertTrue(previewWidth(cell, R.id.grid_item_image1) < 1000);
    }

    @Test
    public void restoreCopiesSelectedUnderOwnNamesAndShowsFolderDialog() throws IOException {
        ImageView_Activity images = openFolder(photos).get();
        GridView grid = images.findViewById(R.id.gridView1);
        // Positions 0 and 1 are a.jpg and b.png, so c.PNG, left unselected, must not be copied.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        images.findViewById(R.id.linrestore).performClick();
        settle();

        File restored = new File(root, "RestorePhotoVideo");
        // The names are sorted because File.list gives no order.
        assertArrayEquals(new String[]{"a.jpg", "b.png"}, sorted(restored.list()));
        // Equal bytes show the file is copied as is, not re-encoded.
        assertArrayEquals(Files.readAllBytes(new File(photos, "b.png").toPath()),
                Files.readAllBytes(new File(restored, "b.png").toPath()));
        // Each copy is registered in the order restored, under the images URI. The MIME type
        // follows the extension, .jpg to image/jpeg and .png to image/png, and DATA holds the new
        // path.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media.insertUris.get(0));
        assertEquals("image/jpeg", media.inserts.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(new File(restored, "a.jpg").getPath(), media.inserts.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("image/png", media.inserts.get(1).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals(new File(restored, "b.png").getPath(), media.inserts.get(1).getAsString(MediaStore.MediaColumns.DATA));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the restore folder relative to the storage root.
        assertEquals("/RestorePhotoVideo/", ((TextView) dialog.findViewById(R.id.restorefolder)).getText().toString());
        // The check button opens the folder with ACTION_GET_CONTENT and a file URI, then closes
        // the dialog.
        dialog.findViewById(R.id.li_check).performClick();
        Intent folder = shadowOf(images).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, folder.getAction());
        assertEquals(Uri.fromFile(restored), folder.getData());
        assertFalse(dialog.isShowing());

        // A file name without a dot keeps its name.
        File raw = new File(photos, "IMG_0001");
        Files.write(raw.toPath(), "raw".getBytes());
        // Position 0 of the shared list is replaced with the dotless file.
        // RestoreTask.copySelectedFiles then runs directly on the test thread with only that
        // position selected.
        RecoveredFileStore.filesByFolder.get(photos.getAbsolutePath()).set(0, raw);
        new RestoreTask(images, RecoveredFileStore.folderNames.indexOf(photos.getAbsolutePath()),
                new ArrayList<>(Arrays.asList(0)), images).copySelectedFiles();
        assertTrue(new File(restored, "IMG_0001").exists());
    }

    @Test
    public void restoreWithNothingSelectedAsksForASelection() {
        ImageView_Activity images = openFolder(photos).get();
        images.findViewById(R.id.linrestore).performClick();
        settle();
        // With no selection, the app only shows a toast; no restore folder is created and nothing
        // is inserted.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("select images"));
        assertFalse(new File(root, "RestorePhotoVideo").exists());
        assertTrue(media.inserts.isEmpty());
    }

    @Test
    public void noStorageMountedStartsNoScan() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ScanActivity scan = openScan();
        scan.findViewById(R.id.linstart).performClick();
        settle();
        // With storage removed, a click shows no progress dialog and starts no screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /**
     * Unlike openFolder, no settle is needed here; the image tile's click starts ScanActivity
     * directly.
     */
    private ScanActivity openScan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.li_image).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ScanActivity.class, next).setup().get();
    }

    /** Scans, opens the folder grid, and taps the cell of the given folder. */
    private ActivityController<ImageView_Activity> openFolder(File folder) {
        ScanActivity scan = openScan();
        scan.findViewById(R.id.linstart).performClick();
        settle();
        Main_Activity main = Robolectric.buildActivity(Main_Activity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        GridView grid = main.findViewById(R.id.gridView1);
        // indexOf gives -1 for a folder the scan did not record.
        int index = RecoveredFileStore.folderNames.indexOf(folder.getAbsolutePath());
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Checks that the folder tap opened the image screen before that screen is built.
        assertEquals(ImageView_Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ImageView_Activity.class, next).setup();
    }

    /** Runs the waiting background work and the main looper until both are empty. */
    private void settle() {
        // Idling first runs work already posted to the main thread. After each task the looper is
        // idled again, so posted results run and may queue more tasks; the loop ends only when the
        // queue is empty.
        ShadowLooper.idleMainLooper();
        while (!background.isEmpty()) {
            background.poll().run();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Writes a blank square bitmap of the given side length at quality 90, creating any missing
     * parent directories.
     */
    private static void writeImage(File file, int size, Bitmap.CompressFormat format) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
    }

    /**
     * Returns the width of the decoded bitmap, not of the view. It expects the image view to hold
     * a BitmapDrawable.
     */
    private static int previewWidth(View cell, int id) {
        return ((BitmapDrawable) ((ImageView) cell.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    /**
     * Expects a shape drawable and returns its default fill colour.
     */
    private static int colorOf(android.graphics.drawable.Drawable drawable) {
        return ((GradientDrawable) drawable).getColor().getDefaultColor();
    }

    /**
     * Sorts the array in place and returns that same array.
     */
    private static String[] sorted(String[] names) {
        Arrays.sort(names);
        return names;
    }

    /** MediaStore as a device has it, recording what is entered. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The two lists are parallel: entry i of each comes from the i-th insert.
         */
        final List<Uri> insertUris = new ArrayList<>();
        final List<ContentValues> inserts = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            insertUris.add(uri);
            inserts.add(values);
            // The returned id is the running count, so the first insert yields the URI ending in
            // /1.
            return ContentUris.withAppendedId(uri, inserts.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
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
