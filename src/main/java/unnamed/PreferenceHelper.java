/*
 * Singleton wrapper for string settings kept in the preferences file named by the app_name string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import valbetix.recoverdeletedfiles.R;

public class PreferenceHelper {

    private static PreferenceHelper instance;
    private static Context context;

    public static PreferenceHelper getInstance(Context mContext) {
        // Every call replaces the stored context and file name, even when the instance already
        // exists, so later reads and writes use the latest context passed.
        context = mContext;
        prefName = mContext.getString(R.string.app_name);
        if (instance == null)
            instance = new PreferenceHelper();
        return instance;
    }

    public static String prefName;

    public String getStoredString(String strSettings) {
        // Returns an empty string when no context is stored or the key is absent.
        String strResponse = "";
        if (context != null) {
            SharedPreferences userInfo = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            strResponse = userInfo.getString(strSettings, "");
        }
        return strResponse;
    }


    public void putString(String strSettings, String strValue) {
        // Needs getInstance to have run first, since it uses the static context.
        SharedPreferences userInfo = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor userEditInfo = userInfo.edit();
        userEditInfo.putString(strSettings, strValue);
        userEditInfo.commit();
    }

}
