/*
 * Reports free space on external storage, truncated to whole kilobytes or megabytes.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

public class StorageInfo {

    public static long getAvailableKb() {

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Casting to long before multiplying avoids int overflow. For example, 1,000,000 blocks of
        // 4096 bytes give 4,096,000,000 bytes, which is 4,000,000 KB or 3906 MB.
        long bytesAvailable = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        long kbAvailable = bytesAvailable / 1024;
        return kbAvailable;
    }

    public static long getAvailableMb() {

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long bytesAvailable = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        long mbAvailable = bytesAvailable / 1048576;
        return mbAvailable;
    }

}
