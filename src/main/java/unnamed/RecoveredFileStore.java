/*
 * Process-wide static state shared by the adapters and RestoreTask. A folder's position in
 * folderNames is the index the grids and restore use.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class RecoveredFileStore {
    public static ArrayList<File> recoveredFiles  = new ArrayList<File>();
    public static ArrayList<String> folderNames = new ArrayList<>();
    public static HashMap<String,ArrayList<File>> filesByFolder = new HashMap<>();
}
