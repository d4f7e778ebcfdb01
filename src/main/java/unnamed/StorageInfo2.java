/*
 * Reports free space on external storage as the available block count times the block size,
 * divided down to kilobytes or megabytes with integer division.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

public class StorageInfo2 {

    public static long getAvailableKb(){
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Casting to long before multiplying keeps the product from overflowing int; for example,
        // 1000 blocks of 4096 bytes give 4096000 bytes, which is 4000 KB or 3 MB.
        long bytesAvailable  = (long)statFs.getAvailableBlocks() * (long)statFs.getBlockSize();
        long ret = bytesAvailable / 1024;
        return ret;
    }

    public static long getAvailableMb(){
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long bytesAvailable  = (long)statFs.getAvailableBlocks() * (long)statFs.getBlockSize();
        long ret = bytesAvailable / (1024 * 1024);
        return ret;
    }

}
