/*
 * Static state and helpers shared across the app: three ItemInfo lists, link fields, a network
 * check, and boolean settings. The settings live in the preferences file named by the app_name
 * string, which is the same file PreferenceHelper uses.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import valbetix.recoverdeletedfiles.R;

public class AppUtils {

    public static ArrayList<ItemInfo> mainList = new ArrayList<>();
    public static ArrayList<ItemInfo> splashList = new ArrayList<>();
    public static ArrayList<ItemInfo> exitList = new ArrayList<>();
    /**
     * Set by SplashDataLoader when the server reports status true.
     */
    public static String acLink;
    public static String appName = "Delete Data Recovery";
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=valbetix.recoverdeletedfiles";
    public static String privacyLink;

    /**
     * Returns true only when the active network is connected or connecting and the Wi-Fi or mobile
     * network is too. With no active network, or with only another network type, it returns false.
     */
    public static boolean isNetworkAvailable(final Context context) {

        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null && mobileNetwork.isConnectedOrConnecting() || wifiNetwork != null && wifiNetwork.isConnectedOrConnecting()) {
                return true;
            } else
                return false;
        } else
            return false;
    }

    /**
     * A null context or a missing key gives false.
     */
    public static boolean getPrefBoolean(Context mContext, String key) {
        if (mContext != null) {
            SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
            return sharedPreferences.getBoolean(key, false);
        }
        return false;
    }

    public static void setPrefBoolean(Context mContext, String key, boolean value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously before returning.
        editor.commit();
    }

}
