package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad SDK's start-up call, which is not rebuilt here. The stand-in ads need no
 * start-up, so it does nothing.
 */
public class AppInitializer {

    public static void initialize(Context context) {
    }
}
