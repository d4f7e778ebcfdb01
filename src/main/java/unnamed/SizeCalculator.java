/*
 * AsyncTask that adds up an array of doubles on a background thread and reports the total to an
 * optional callback. onStart runs before the work, onBackground runs on the worker thread, and
 * onSize receives the sum after it has been turned into a String and parsed back.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class SizeCalculator extends AsyncTask<String, String, String> {

    private double[] sizes;
    private Context context;
    private SizeCallback callback;

    public SizeCalculator(Context context, SizeCallback callback, double[] sizes) {
        this.callback = callback;
        this.context = context;
        this.sizes = sizes;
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
        // This callback runs on the background thread, so it must not touch UI views.
        if (this.callback != null){
            this.callback.onBackground();
        }
        // Example: sizes {1.5, 2.0} sum to 3.5 and are returned as "3.5"; an empty array returns
        // "0.0".
        double returnSize = 0;
        for (double size : sizes) {
            Log.i("", " Data Size = " + size);
            returnSize = returnSize + size;
        }
        Log.i("SIZE", returnSize + "");
        return String.valueOf(returnSize);
    }

    @Override
    protected void onPostExecute(String sizeOfFile) {
        publishSize(sizeOfFile);
    }

    /**
     * The string always comes from String.valueOf of a double, so Double.parseDouble reads it back
     * to the same value.
     */
    protected void publishSize(String size) {
        super.onPostExecute(size);
        if (this.callback != null){
            this.callback.onSize(Double.parseDouble(size));
        }
    }

    public interface SizeCallback{
        void onStart();
        void onBackground();
        void onSize(double sizeOfFile);
    }

}
