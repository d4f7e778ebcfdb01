package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import valbetix.recoverdeletedfiles.R;

/**
 * The ad settings that SplashDataLoader sets from the served config, and the calls the screens
 * make to show them. Each id starts as "" and stays "" when the config has none, so the screens
 * can call equals on it. The "f" ids go to the primary network, the "g" ids to the alternate one.
 */
public class AdConfig {

    public static boolean adsEnabled;

    public static String fbanner = "";
    public static String fnative = "";
    public static String finterstitial1 = "";
    public static String finterstitial2 = "";
    public static String finterstitial3 = "";
    public static String gbanner = "";
    public static String gnative = "";
    public static String ginterstitial1 = "";
    public static String ginterstitial2 = "";
    public static String ginterstitial3 = "";

    // Preference keys, named as the served config names the values.
    public static String adsStatusKey = "adsstatus";
    public static String fbannerKey = "fbanner";
    public static String fnativeKey = "fnative";
    public static String finterstitial1Key = "finterstitial1";
    public static String finterstitial2Key = "finterstitial2";
    public static String finterstitial3Key = "finterstitial3";
    public static String gbannerKey = "gbanner";
    public static String gnativeKey = "gnative";
    public static String ginterstitial1Key = "ginterstitial1";
    public static String ginterstitial2Key = "ginterstitial2";
    public static String ginterstitial3Key = "ginterstitial3";

    // The interstitials loaded for the screen that is up; destroyAds drops them.
    private static InterstitialAd interstitial;
    private static InterstitialAd altInterstitial;

    /**
     * The same preferences file as AppUtils and PreferenceHelper, named after the app. commit
     * writes synchronously.
     */
    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "" when the key was never saved, never null.
     */
    public static String loadString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Loads the primary interstitial (finterstitial1) for the given screen, replacing any earlier
     * one.
     */
    public static void loadInterstitial(Context context) {
        interstitial = newInterstitial(context, finterstitial1);
    }

    /**
     * Shows the primary interstitial when one is loaded and not yet shown; otherwise nothing.
     */
    public static void showInterstitial() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Loads the alternate interstitial (ginterstitial1) for the given screen.
     */
    public static void loadAltInterstitial(Context context) {
        altInterstitial = newInterstitial(context, ginterstitial1);
    }

    public static void showAltInterstitial() {
        if (altInterstitial != null && altInterstitial.isLoaded()) {
            altInterstitial.show();
        }
    }

    private static InterstitialAd newInterstitial(Context context, String adUnitId) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(adUnitId);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    /**
     * Puts the primary banner (fbanner) into the container, in place of its contents.
     */
    public static void showBanner(Context context, LinearLayout container) {
        showAd(context, container, fbanner);
    }

    /**
     * Puts the alternate network's ad (gnative) into the container, in place of its contents.
     */
    public static void showAltBanner(Context context, LinearLayout container) {
        showAd(context, container, gnative);
    }

    /**
     * Puts the primary native ad (fnative) into the container, in place of its contents.
     */
    public static void loadNativeAd(Context context, LinearLayout container) {
        showAd(context, container, fnative);
    }

    private static void showAd(Context context, LinearLayout container, String adUnitId) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnitId);
        adView.loadAd(new AdRequest.Builder().build());
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Drops both loaded interstitials, so none outlives the screen that loaded it.
     */
    public static void destroyAds() {
        interstitial = null;
        altInterstitial = null;
    }
}
