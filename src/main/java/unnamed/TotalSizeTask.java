/*
 * Background task that adds up the sizes array given at construction and reports the total to a
 * listener. onStart runs before the work, onProgress runs on the background thread, and
 * onSizeReady runs afterwards on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Arrays;

public class TotalSizeTask extends AsyncTask {

    private TotalSizeListener listener;
    private Context context;

    private double[] sizes;

    @Override
    protected Object doInBackground(Object[] params) {
        // Execute arguments must be Strings or the copy throws. sumSizes reads only the sizes
        // field.
        return sumSizes(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        handleSize((String) o);
    }

    public interface TotalSizeListener {

        public void onStart();

        public void onProgress();

        public void onSizeReady(double size);

    }

    public TotalSizeTask(Context context, TotalSizeListener listener, double[] sizes) {
        this.listener = listener;
        this.context = context;
        this.sizes = sizes;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (listener != null) listener.onStart();
    }

    protected String sumSizes(String... params) {
        if (listener != null) listener.onProgress();
        double sizeCount = 0.00;

        for (double size : sizes) {
            Log.i("", " Data Size = " + size);
            sizeCount += size;
        }
        Log.i("SIZE", "" + sizeCount);
        // The total travels as a String and is parsed back: sizes 1.5 and 2.25 give 3.75, and an
        // empty array gives 0.0.
        return String.valueOf(sizeCount);
    }

    protected void handleSize(String s) {
        super.onPostExecute(s);
        if (listener != null) {
            double size = Double.parseDouble(s);
            listener.onSizeReady(size);
        }
    }
}
