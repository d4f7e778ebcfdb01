package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of zipFile into destDir and then deletes the archive.
 */
public class UnzipTask extends AsyncTask {

    private UnzipListener listener;
    private Context context;
    private File zipFile;
    private File destDir;


    public interface UnzipListener {

        public void onStart();

        public void onSuccess();

        public void onProgress();

        public void onCancel();

        public void onFailure();

    }

    public UnzipTask(Context context, UnzipListener listener, File zipFile, File destinationDir) {
        this.listener = listener;
        this.context = context;
        this.zipFile = zipFile;
        this.destDir = destinationDir;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return unzipFiles(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        handleUnzipResult((String) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null) listener.onStart();
    }


    private final int bufferSize = 1024;

    protected String unzipFiles(String... params) {

        try {
            // onProgress is called on the background thread, once, before reading.
            if (listener != null) listener.onProgress();

            FileInputStream fis = new FileInputStream(zipFile);
            BufferedInputStream in = new BufferedInputStream(fis);
            ZipInputStream zis = new ZipInputStream(in);

            byte[] buffer = new byte[bufferSize];

            // every entry of the archive is extracted in turn
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                // The entry name is resolved against destDir. For example, "a/b.txt" becomes
                // destDir/a/b.txt.
                File file = new File(destDir, ze.getName());
                // skip entries that would be written outside the destination directory
                if (!file.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                // A directory entry creates itself, while a file entry creates its parent. A
                // failed mkdirs throws into the catch.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (!ze.isDirectory()) {
                    FileOutputStream fout = new FileOutputStream(file);
                    int length;
                    // read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((length = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, length);
                    }
                    fout.close();

                    // Cancellation is checked between entries, after the whole entry is written.
                    if (isCancelled()) {
                        zis.close();
                        return null;
                    }
                }
            }
            zis.close();
            // null means done; a failure returns its message.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(e);
        }
    }

    /**
     * onSuccess once extraction has worked and the archive is deleted. onFailure otherwise; a
     * failed extraction keeps the archive.
     */
    protected void handleUnzipResult(String s) {
        super.onPostExecute(s);
        if (s == null && zipFile.delete()) {
            if (listener != null) {
                listener.onSuccess();
            }
        } else {
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    /**
     * On cancellation, the archive is kept and onPostExecute is not called.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
