/*
 * Application class that runs when the process starts. It calls AppInitializer, computes screen
 * metrics and publishes them through ScreenMetrics, keeps a static reference to itself, and
 * creates the video and audio backup folders on external storage.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

public class BackupApplication extends Application {

    private static BackupApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();

        AppInitializer.initialize(this);

        initScreenMetrics();
        instance = this;
        File videoBackup = new File(videoBackupDir);
        // mkdir makes only the last folder, so this relies on the external storage root existing.
        if (!videoBackup.exists()) videoBackup.mkdir();

        File audioBackup = new File(audioBackupDir);
        if (!audioBackup.exists()) audioBackup.mkdir();


    }

    /**
     * These static paths are built once, when the class loads, from the external storage directory
     * at that time.
     */
    public static final String videoBackupDir = Environment.getExternalStorageDirectory() + "/videobackup";
    public static final String audioBackupDir = Environment.getExternalStorageDirectory() + "/audiobackup";
    public static final String videoBackupZip = videoBackupDir + "/videobackup.zip";
    public static final String audioBackupZip = audioBackupDir + "/audiobackup.zip";
    public static final String videoDataDir = videoBackupDir + "/data";
    public static final String audioDataDir = audioBackupDir + "/data1";

    public void initScreenMetrics() {
        Display screen = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = getResources().getDisplayMetrics();

        ScreenMetricsCalculator metricsCalculator = new ScreenMetricsCalculator();
        // The percent fields come from the default display's size, and the density and pixel
        // fields below come from the resource display metrics. setCurrent runs last, so the
        // published object is complete.
        ScreenMetrics metrics = metricsCalculator.calculate(screen.getHeight(), screen.getWidth());
        Log.i("Application", "Screen Size ->>> Height : " + metrics.height + " | Width : " + metrics.width);

        metrics.densityDpi = dm.densityDpi;
        metrics.scaledDensity = dm.scaledDensity;
        metrics.xdpi = dm.xdpi;
        metrics.ydpi = dm.ydpi;
        metrics.widthPixels = dm.widthPixels;
        metrics.heightPixels = dm.heightPixels;

        ScreenMetrics.setCurrent(metrics);
    }

}
