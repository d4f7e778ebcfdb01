/*
 * AsyncTask that writes the files listed in sources into one zip archive at outputPath, naming
 * each entry by the part of its path after the last slash. onStart runs before the work and
 * onBackground runs on the worker thread; a normal finish then leads to onDone or onDeleteFailed.
 * A cancelled task instead deletes the output file in onCancelled and reports onDeleted or
 * onDeleteFailed.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipTask2 extends AsyncTask<String, String, String> {

    private static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private Context context;

    private String[] sources;
    private String outputPath;
    private final int BUFFER_SIZE = 1024;
    private ZipCallback callback;

    public ZipTask2(Context context, ZipCallback callback, String[] sources, String outputPath) {
        this.callback = callback;
        this.sources = sources;
        this.context = context;
        this.outputPath = outputPath;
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
        if (this.callback != null){
            this.callback.onBackground();
        }
        try {
            int count;
            ZipOutputStream output = new ZipOutputStream(
                    new BufferedOutputStream(new FileOutputStream(outputPath)));
            byte[] data = new byte[BUFFER_SIZE];

            // Cancellation is checked only after a whole file has been copied, so the current file
            // always finishes first.
            for (String path : sources) {
                BufferedInputStream input = new BufferedInputStream(
                        new FileInputStream(path), BUFFER_SIZE);
                // Example: "/sdcard/a/b.txt" becomes the entry "b.txt"; two sources with the same
                // file name produce the same entry name, which ZipOutputStream rejects by
                // throwing.
                output.putNextEntry(new ZipEntry(path.substring(path.lastIndexOf("/") + 1)));
                while ((count = input.read(data, 0, BUFFER_SIZE))!= -1) {
                    output.write(data, 0, count);
                }
                input.close();
                if (isCancelled()){
                    break;
                }
            }
            // Closing writes the archive's central directory, and it also runs after the loop
            // breaks on cancellation.
            output.close();
        } catch (Exception e) {
            // Failures are logged and returned. Unless the task was cancelled, onPostExecute then
            // reports onDeleteFailed.
            e.printStackTrace();
            return String.valueOf(e);
        }
        return null;
    }

    /**
     * A null result means the archive was written; any returned error text leads to
     * onDeleteFailed.
     */
    protected void publishZip(String result) {
        super.onPostExecute(result);
        if (this.callback != null){
            if (result == null) this.callback.onDone(); else this.callback.onDeleteFailed();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        publishZip(result);
    }

    /**
     * Once the task is cancelled this runs instead of onPostExecute and removes the partly written
     * archive.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        File outFile = new File(outputPath);
        if (outFile.delete()){
            if (this.callback != null){
                this.callback.onDeleted();
            }
        }else{
            if (this.callback != null){
                this.callback.onDeleteFailed();
            }
        }
    }

    public interface ZipCallback{
        void onStart();
        void onDone();
        void onBackground();
        void onDeleted();
        void onDeleteFailed();
    }
}
