/*
 * Exercises the backup tasks on files in a TemporaryFolder: the size sums of SizeCalculator and
 * TotalSizeTask, zip entries that point outside the target, cancellation, and the order of
 * listener calls. Some tasks are run by calling their work method directly; others go through an
 * executor that runs on the calling thread, followed by idling the main looper to deliver the
 * result. Listeners are dynamic proxies that write each call's name into one shared list, so the
 * sequence across several tasks can be compared in one assertion.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rules the video and audio backup tasks rest on: the size sum, entries that would land
 * outside the target folder, and cancellation between files.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupTasksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sizeChecksSumAllSizes() {
        double[] sizes = {512.0, 256.5, 0.25};
        // 512 + 256.5 + 0.25 = 768.75, and every term is exact in binary, so a delta of 0 holds; a
        // null listener is skipped.
        assertEquals(768.75, Double.parseDouble(new SizeCalculator(null, null, sizes).doInBackground()), 0);
        assertEquals(768.75, Double.parseDouble(new TotalSizeTask(null, null, sizes).sumSizes()), 0);
    }

    @Test
    public void entryOutsideTargetFolderIsNotWritten() throws IOException {
        // The middle entry climbs out of the target folder; the entries around it show whether
        // work goes on after it.
        File zip = zipOf("a.txt", "../outside.txt", "b.txt");
        File audioOut = tmp.newFolder("audio");
        new UnzipTask(null, null, zip, audioOut).unzipFiles();
        // UnzipTask skips the entry and goes on with the next.
        assertArrayEquals(new String[]{"a.txt", "b.txt"}, sorted(audioOut.list()));

        File videoOut = tmp.newFolder("video");
        // For this task only a.txt and the absence of the escaped file are required; b.txt is not
        // checked.
        new UnzipTask2(null, null, zip, videoOut).doInBackground();
        assertTrue(new File(videoOut, "a.txt").exists());
        // "../outside.txt" would resolve to the temporary root, the parent of the video folder.
        assertFalse(new File(tmp.getRoot(), "outside.txt").exists());
    }

    @Test
    public void cancellationStopsBetweenFiles() throws IOException {
        // Each source holds the first two characters of its name, which is why a.txt is expected
        // to be 2 bytes.
        String[] sources = {write("a.txt").getPath(), write("b.txt").getPath()};
        File videoZip = new File(tmp.getRoot(), "video.zip");
        ZipTask2 zipTask2 = new ZipTask2(null, null, sources, videoZip.getPath());
        // Cancelled before running, yet one entry is written, so cancellation is checked between
        // files and not before the first.
        zipTask2.cancel(true);
        zipTask2.doInBackground();
        File audioZip = new File(tmp.getRoot(), "audio.zip");
        ZipTask zipTask = new ZipTask(null, null, sources, audioZip.getPath());
        zipTask.cancel(true);
        zipTask.zipFiles();
        for (File zip : new File[]{videoZip, audioZip}) {
            try (ZipFile written = new ZipFile(zip)) {
                assertEquals(1, written.size());
                assertEquals(2, written.getEntry("a.txt").getSize());
            }
        }

        File full = zipOf("a.txt", "b.txt");
        File videoOut = tmp.newFolder("video");
        UnzipTask2 unzipTask2 = new UnzipTask2(null, null, full, videoOut);
        unzipTask2.cancel(true);
        unzipTask2.doInBackground();
        // The same holds for restoring: one file is written before the cancelled task stops.
        assertArrayEquals(new String[]{"a.txt"}, videoOut.list());
        File audioOut = tmp.newFolder("audio");
        UnzipTask unzipTask = new UnzipTask(null, null, full, audioOut);
        unzipTask.cancel(true);
        unzipTask.unzipFiles();
        assertArrayEquals(new String[]{"a.txt"}, audioOut.list());
    }

    @Test
    public void rawTasksRunWhenStartedWithoutArguments() throws IOException {
        List<String> calls = new ArrayList<>();
        // 1.5 + 2 = 3.5 is the value expected in onSizeReady below.
        run(new TotalSizeTask(null, recorder(TotalSizeTask.TotalSizeListener.class, calls), new double[]{1.5, 2}));
        String[] sources = {write("a.txt").getPath(), write("b.txt").getPath()};
        File zip = new File(tmp.getRoot(), "audio.zip");
        run(new ZipTask(null, recorder(ZipTask.ZipListener.class, calls), sources, zip.getPath()));
        File out = tmp.newFolder("audio");
        run(new UnzipTask(null, recorder(UnzipTask.UnzipListener.class, calls), zip, out));
        // Each task calls onStart, then onProgress, then its result method, and the three tasks
        // run strictly one after another.
        assertEquals(Arrays.asList("onStart", "onProgress", "onSizeReady 3.5", "onStart", "onProgress", "onSuccess",
                "onStart", "onProgress", "onSuccess"), calls);
        assertArrayEquals(new String[]{"a.txt", "b.txt"}, sorted(out.list()));
        // After a successful restore the archive itself is gone.
        assertFalse(zip.exists());
    }

    @Test
    public void failuresAreReportedAndTheArchiveKept() throws IOException {
        List<String> calls = new ArrayList<>();
        // A source that is gone.
        String[] sources = {write("a.txt").getPath(), new File(tmp.getRoot(), "gone.txt").getPath()};
        run(new ZipTask(null, recorder(ZipTask.ZipListener.class, calls), sources, new File(tmp.getRoot(), "1.zip").getPath()));
        // ZipTask2 uses a different callback interface, so its calls show up as onBackground and
        // onDeleteFailed.
        new ZipTask2(null, recorder(ZipTask2.ZipCallback.class, calls), sources, new File(tmp.getRoot(), "2.zip").getPath())
                .executeOnExecutor(Runnable::run);
        ShadowLooper.idleMainLooper();
        // A backup cut short.
        File zip = zipOf("a.txt", "b.txt");
        byte[] bytes = Files.readAllBytes(zip.toPath());
        // Keeping only the first 45 bytes cuts the archive short.
        Files.write(zip.toPath(), Arrays.copyOf(bytes, 45));
        run(new UnzipTask(null, recorder(UnzipTask.UnzipListener.class, calls), zip, tmp.newFolder("audio")));
        new UnzipTask2(null, recorder(UnzipTask2.UnzipCallback.class, calls), zip, tmp.newFolder("video"))
                .executeOnExecutor(Runnable::run);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("onStart", "onProgress", "onFailure", "onStart", "onBackground", "onDeleteFailed",
                "onStart", "onProgress", "onFailure", "onStart", "onBackground", "onDeleteFailed"), calls);
        // After the failed restores the cut-short archive is still on disk.
        assertTrue(zip.exists());
    }

    /** Starts a task of raw type, with no arguments. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void run(AsyncTask task) {
        // Runnable::run as the executor runs doInBackground on this thread, and idling the main
        // looper then delivers onPostExecute.
        task.executeOnExecutor(Runnable::run);
        ShadowLooper.idleMainLooper();
    }

    /** A listener that notes each call, with its argument if any. */
    private static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the first argument is noted, as in "onSizeReady 3.5".
            calls.add(method.getName() + (args == null ? "" : " " + args[0]));
            return null;
        }));
    }

    private File write(String name) throws IOException {
        File file = new File(tmp.getRoot(), name);
        // The content is the first two characters of the name, for example "a." for a.txt.
        Files.write(file.toPath(), name.substring(0, 2).getBytes());
        return file;
    }

    private File zipOf(String... names) throws IOException {
        File zip = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry's content is its own name.
                out.write(name.getBytes());
            }
        }
        return zip;
    }

    private static String[] sorted(String[] names) {
        // Sorted in place because File.list gives no defined order.
        Arrays.sort(names);
        return names;
    }
}
