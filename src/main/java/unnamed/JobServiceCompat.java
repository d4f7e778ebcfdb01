/*
 * Abstract Service base holding a static lock, a static map keyed by ComponentName, and three
 * lifecycle flags that all start false.
 */
package unnamed;

import android.app.Service;
import android.content.ComponentName;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class JobServiceCompat extends Service {
    static final Object LOCK = new Object();
    static final HashMap<ComponentName, Object> CLASS_MAP = new HashMap<>();

    boolean started = false;
    boolean destroyed = false;
    boolean stopping = false;

    final ArrayList<Object> compatQueue;

    /**
     * The queue exists only below API level O; on O and above it stays null, so any code that uses
     * it must check for null first.
     */
    public JobServiceCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Not needed
            compatQueue = null;
        } else {
            compatQueue = new ArrayList<>();
        }
    }
}
