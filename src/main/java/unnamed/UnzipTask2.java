package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of zipFile into destDir off the UI thread, then deletes the archive in
 * onPostExecute.
 */
public class UnzipTask2 extends AsyncTask<String, String, String> {

    private Context context;

    private File zipFile;
    private File destDir;
    private final int BUFFER_SIZE = 1024;
    private UnzipCallback callback;

    public UnzipTask2(Context context, UnzipCallback callback, File zipFile, File outputDir) {
        this.callback = callback;
        this.context = context;
        this.zipFile = zipFile;
        this.destDir = outputDir;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.callback != null){
            this.callback.onStart();
        }
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            if (this.callback != null){
                this.callback.onBackground();
            }
            FileInputStream fis = new FileInputStream(zipFile);
            BufferedInputStream bis = new BufferedInputStream(fis);
            ZipInputStream zis = new ZipInputStream(bis);
            byte[] buffer = new byte[BUFFER_SIZE];
            ZipEntry ze;
            // Every entry is extracted in turn. An empty archive writes nothing, and onPostExecute
            // still deletes the zip.
            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(this.destDir, ze.getName());
                // Canonical paths resolve ".." and symlinks, so an entry named "../x" ends up
                // outside destDir and is rejected.
                String destPath = this.destDir.getCanonicalPath();
                String filePath = file.getCanonicalPath();
                // The separator suffix keeps "/data/out2/a" from passing as inside "/data/out"
                // through a bare prefix match.
                if (!filePath.equals(destPath) && !filePath.startsWith(destPath + File.separator))
                    throw new FileNotFoundException("Entry is outside of the target directory: " +
                            ze.getName());
                // A directory entry needs itself created. A file entry needs its parent created.
                File dir = ze.isDirectory() ? file : file.getParentFile();

                // mkdirs returns false when it creates nothing, so an existing directory is
                // accepted first through isDirectory.
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                if (ze.isDirectory())
                    continue;

                FileOutputStream fout = new FileOutputStream(file);

                int count = 0;
                // read returns -1 at the end of the current entry, not at the end of the archive.
                while ((count = zis.read(buffer)) != -1) {
                    fout.write(buffer, 0, count);
                }
                fout.close();
                // Cancellation is checked between entries, after the whole entry is written.
                if (isCancelled()){
                    zis.close();
                    return null;
                }
            }
            zis.close();
            return null;
        } catch (Exception e) {
            // Errors, the outside-target rejection included, are logged and returned, so that
            // onPostExecute keeps the archive and reports the problem.
            e.printStackTrace();
            return String.valueOf(e);
        }
    }

    protected void publishUnzip(String result) {
        super.onPostExecute(result);
        // The archive is deleted only after extraction has worked. onDone signals both;
        // onDeleteFailed signals that one of them failed.
        if (result == null && zipFile.delete()){
            if (this.callback != null){
                this.callback.onDone();
            }
        }else{
            if (this.callback != null){
                this.callback.onDeleteFailed();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        publishUnzip(result);
    }

    @Override
    protected void onCancelled() {
        // A cancelled task skips onPostExecute, so the archive is not deleted.
        super.onCancelled();
        if (this.callback != null){
            this.callback.onCancel();
        }
    }

    public interface UnzipCallback{
        void onStart();
        void onDone();
        void onBackground();
        void onCancel();
        void onDeleteFailed();
    }
}
