package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the external storage roots to scan: the primary one, then any removable volume.
 */
public class StorageUtils {

    /**
     * Returns the root path of every mounted external storage volume, or null when none is
     * mounted. A removable volume's root is its app files folder with "/Android/data/..." cut off.
     */
    public static ArrayList<String> getStoragePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        }
        // Index 0 is the primary volume, added above. A volume that is not mounted comes back null.
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(dirs[i]))) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int end = path.indexOf("/Android/data/");
            paths.add(end > 0 ? path.substring(0, end) : path);
        }
        return paths.isEmpty() ? null : paths;
    }
}
