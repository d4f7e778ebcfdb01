/*
 * Background task that packs a list of files into one zip archive at zipPath, each as a top-level
 * entry, and reports through a listener. onStart runs before the work and onProgress on the
 * background thread. After a normal finish it reports onSuccess or onFailure. After cancellation
 * the partial archive is deleted and onCancel is reported, or onFailure when deletion fails.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipTask extends AsyncTask {

    private ZipListener listener;
    private Context context;
    /**
     * Source file paths, zipped in array order.
     */
    private String[] sourceFiles;
    private String zipPath;


    public interface ZipListener {

        public void onStart();

        public void onSuccess();

        public void onProgress();

        public void onCancel();

        public void onFailure();

    }

    public ZipTask(Context context, ZipListener listener, String[] sourceFiles, String zipPath) {
        this.listener = listener;
        this.sourceFiles = sourceFiles;
        this.context = context;
        this.zipPath = zipPath;
    }

    private static String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected Object doInBackground(Object[] params) {
        // Execute arguments must be Strings or the copy throws. zipFiles reads only the
        // constructor fields.
        return zipFiles(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        handleZipResult((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) listener.onStart();
    }

    private final int bufferSize = 1024;

    protected String zipFiles(String... params) {
        if (listener != null) listener.onProgress();

        try {
            BufferedInputStream origin = null;
            // Opening the output creates the archive file, or truncates an existing one, at
            // zipPath.
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipPath)));

            byte data[] = new byte[bufferSize];

            for (String path : sourceFiles) {
                // A source that cannot be opened throws into the catch, which ends the run with
                // its message as the result.
                FileInputStream fi = new FileInputStream(path);
                origin = new BufferedInputStream(fi, bufferSize);
                // Two sources with the same file name in different folders produce the same entry
                // name. putNextEntry then throws ZipException, which the catch logs and returns,
                // and zipping stops.
                ZipEntry entry = new ZipEntry(path.substring(path.lastIndexOf("/") + 1));
                // The entry name is the text after the last slash, so /x/DCIM/a.jpg becomes a.jpg.
                // A path with no slash keeps its whole text.
                out.putNextEntry(entry);
                int count;
                while ((count = origin.read(data, 0, bufferSize)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
                // Cancellation is checked only after a whole file is written. Breaking out still
                // closes the archive, which onCancelled then deletes.
                if (isCancelled()) break;

            }
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(e);
        }

        // null means done; a failure returns its message.
        return null;
    }

    /**
     * Called only when the task is not cancelled: onSuccess, or onFailure when zipFiles failed.
     */
    protected void handleZipResult(String s) {
        super.onPostExecute(s);
        if (listener != null) {
            if (s == null) listener.onSuccess(); else listener.onFailure();
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        try {
            File zipFile = new File(zipPath);
            // onCancelled runs on the main thread in place of onPostExecute. If the archive cannot
            // be deleted, onFailure is sent instead of onCancel.
            if (zipFile.delete()) {
                if (listener != null) {
                    listener.onCancel();
                }
            } else {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
