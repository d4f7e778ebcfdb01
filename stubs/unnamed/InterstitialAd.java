package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the ad SDK's full-screen InterstitialAd, which is not rebuilt here. loadAd makes it
 * ready at once; show puts up a plain dialog naming its unit id, and the ad is then used up until
 * it is loaded again.
 */
public class InterstitialAd {

    private final Context context;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new AlertDialog.Builder(context)
                .setTitle("Ad")
                .setMessage(adUnitId)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
