/*
 * Fetches splash or exit promotion data and ad settings from the server and hands the result to
 * the calling context. loadData queues a GET, and the response is saved raw to preferences. When
 * status is true, the handler updates the AppUtils links and the AdConfig ad ids, saving each one,
 * and passes the parsed data array to the context as an OnDataLoadedListener. Every failure,
 * whether a network error, a missing key or status false, reports null with the same type. Right
 * after queuing, loadData reloads the AdConfig ids saved by earlier calls.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.u.securekeys.SecureEnvironment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps no state between calls except prefs and listener, which each loadData call reassigns.
 */
public class SplashDataLoader {

    /**
     * Reassigned from the context just before each callback rather than set once.
     */
    private OnDataLoadedListener listener;

    public interface OnDataLoadedListener {
        /**
         * items is null on any failure. type echoes the value given to loadData.
         */
        public void onDataLoaded(ArrayList<ItemInfo> items, int type);
    }

    private PreferenceHelper prefs;

    /**
     * Builds one ItemInfo per element: application_name goes to id, text to title,
     * application_link to subtitle and icon_link to path. An empty array gives an empty list. If
     * any element is missing one of the keys, the whole call returns null rather than a partial
     * list.
     */
    public ArrayList<ItemInfo> parseApps(JSONArray jsonArray) {

        ArrayList<ItemInfo> arrayList = new ArrayList<>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                ItemInfo mItem = new ItemInfo();
                mItem.setId(jsonArray.getJSONObject(i).getString("application_name"));
                mItem.setTitle(jsonArray.getJSONObject(i).getString("text"));
                mItem.setSubtitle(jsonArray.getJSONObject(i).getString("application_link"));
                mItem.setPath(jsonArray.getJSONObject(i).getString("icon_link"));
                arrayList.add(mItem);

            }
            return arrayList;

        } catch (Exception e) {
        }

        return null;

    }


    /**
     * context must implement OnDataLoadedListener, since every outcome casts it in order to
     * report.
     */
    public void loadData(final Context context, String categoryId, final int type) {

        prefs = PreferenceHelper.getInstance(context);

        try {
            // A new request queue is built on each call.
            RequestQueue queue = Volley.newRequestQueue(context);
            // The URL is the stored api_splash value, then categoryId unencoded, then the fixed
            // suffix "/13". For example, categoryId "5" gives base + "5/13".
            String url = SecureEnvironment.getString("api_splash") + categoryId + "/13";


            // An empty JSON object is passed as the body.
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, new JSONObject(),
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {

                            // Volley runs this on the main thread after the request completes, so
                            // it happens after loadData has returned.
                            try {

                                // The raw response is stored before status is checked, so even a
                                // status-false reply replaces the saved JSON. Types 1 and 2 share
                                // exit_json. Any other type stores nothing but still carries on.
                                if (type == 0) {
                                    prefs.putString("splash_json", response.toString());
                                } else if (type == 1) {
                                    prefs.putString("exit_json", response.toString());
                                } else if (type == 2) {
                                    prefs.putString("exit_json", response.toString());
                                }

                                if (response != null) {

                                    // When status is false, the ad settings and links keep their
                                    // previous values, and null is reported.
                                    if (response.getBoolean("status")) {
                                        // Each getString or getBoolean throws JSONException when
                                        // its key is absent. The catch then reports null, and
                                        // fields assigned before that key keep their new values.
                                        AppUtils.privacyLink = response.getString("privacy_link");
                                        AppUtils.acLink = response.getString("ac_link");
                                        // Ads enabled: the ten ids are copied into AdConfig and
                                        // each one is saved, so the reload at the end of a later
                                        // loadData call restores them.
                                        if (response.getBoolean("adsstatus")) {
                                            AdConfig.adsEnabled = true;
                                            AdConfig.saveBoolean(context, AdConfig.adsStatusKey, true);
                                            AdConfig.fbanner = response.getString("fbanner");
                                            AdConfig.fnative = response.getString("fnative");
                                            AdConfig.finterstitial1 = response.getString("finterstitial1");
                                            AdConfig.finterstitial2 = response.getString("finterstitial2");
                                            AdConfig.finterstitial3 = response.getString("finterstitial3");
                                            AdConfig.gbanner = response.getString("gbanner");
                                            AdConfig.gnative = response.getString("gnative");
                                            AdConfig.ginterstitial1 = response.getString("ginterstitial1");
                                            AdConfig.ginterstitial2 = response.getString("ginterstitial2");
                                            AdConfig.ginterstitial3 = response.getString("ginterstitial3");

                                            AdConfig.saveString(context, AdConfig.fbannerKey, AdConfig.fbanner);
                                            AdConfig.saveString(context, AdConfig.fnativeKey, AdConfig.fnative);
                                            AdConfig.saveString(context, AdConfig.finterstitial1Key, AdConfig.finterstitial1);
                                            AdConfig.saveString(context, AdConfig.finterstitial2Key, AdConfig.finterstitial2);
                                            AdConfig.saveString(context, AdConfig.finterstitial3Key, AdConfig.finterstitial3);
                                            AdConfig.saveString(context, AdConfig.gbannerKey, AdConfig.gbanner);
                                            AdConfig.saveString(context, AdConfig.gnativeKey, AdConfig.gnative);
                                            AdConfig.saveString(context, AdConfig.ginterstitial1Key, AdConfig.ginterstitial1);
                                            AdConfig.saveString(context, AdConfig.ginterstitial2Key, AdConfig.ginterstitial2);
                                            AdConfig.saveString(context, AdConfig.ginterstitial3Key, AdConfig.ginterstitial3);

                                        } else {
                                            // Ads disabled: all ten ids become empty strings and
                                            // those are saved, so a later reload also yields empty
                                            // ids.
                                            AdConfig.adsEnabled = false;
                                            AdConfig.saveBoolean(context, AdConfig.adsStatusKey, false);

                                            AdConfig.fbanner = "";
                                            AdConfig.fnative = "";
                                            AdConfig.finterstitial1 = "";
                                            AdConfig.finterstitial2 = "";
                                            AdConfig.finterstitial3 = "";
                                            AdConfig.gbanner = "";
                                            AdConfig.gnative = "";
                                            AdConfig.ginterstitial1 = "";
                                            AdConfig.ginterstitial2 = "";
                                            AdConfig.ginterstitial3 = "";

                                            AdConfig.saveString(context, AdConfig.fbannerKey, AdConfig.fbanner);
                                            AdConfig.saveString(context, AdConfig.fnativeKey, AdConfig.fnative);
                                            AdConfig.saveString(context, AdConfig.finterstitial1Key, AdConfig.finterstitial1);
                                            AdConfig.saveString(context, AdConfig.finterstitial2Key, AdConfig.finterstitial2);
                                            AdConfig.saveString(context, AdConfig.finterstitial3Key, AdConfig.finterstitial3);
                                            AdConfig.saveString(context, AdConfig.gbannerKey, AdConfig.gbanner);
                                            AdConfig.saveString(context, AdConfig.gnativeKey, AdConfig.gnative);
                                            AdConfig.saveString(context, AdConfig.ginterstitial1Key, AdConfig.ginterstitial1);
                                            AdConfig.saveString(context, AdConfig.ginterstitial2Key, AdConfig.ginterstitial2);
                                            AdConfig.saveString(context, AdConfig.ginterstitial3Key, AdConfig.ginterstitial3);


                                        }


                                        // getJSONArray throws when data is missing or is not an
                                        // array, which ends in the null report below.
                                        JSONArray arrayData = response.getJSONArray("data");
                                        if (arrayData != null) {

                                            listener = (OnDataLoadedListener) context;
                                            // parseApps may itself return null, which is passed on
                                            // unchanged.
                                            listener.onDataLoaded(parseApps(arrayData), type);

                                        }
                                    } else {
                                        listener = (OnDataLoadedListener) context;
                                        listener.onDataLoaded(null, type);
                                    }

                                } else {

                                    listener = (OnDataLoadedListener) context;
                                    listener.onDataLoaded(null, type);

                                }

                            } catch (Exception e) {

                                // Any exception while handling the response, including a missing
                                // key, is logged and reported as null.
                                e.printStackTrace();

                                listener = (OnDataLoadedListener) context;
                                listener.onDataLoaded(null, type);

                            }

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // Network and HTTP errors end here and are reported as null, the same as a bad
                    // response.
                    Log.e("Error", "Error: " + error.getMessage());

                    listener = (OnDataLoadedListener) context;
                    listener.onDataLoaded(null, type);

                }
            });

            // Queuing returns at once; the response or error arrives later through the listeners
            // above.
            queue.add(jsonObjReq);

        } catch (Exception e) {

            // Failures while building or queuing the request are reported at once, before loadData
            // returns.
            e.printStackTrace();

            listener = (OnDataLoadedListener) context;
            listener.onDataLoaded(null, type);

        }

        // These run immediately after queuing, before any response, so they restore the ids saved
        // by an earlier call. A successful response then overwrites them.
        AdConfig.fbanner = AdConfig.loadString(context, AdConfig.fbannerKey);
        AdConfig.fnative = AdConfig.loadString(context, AdConfig.fnativeKey);
        AdConfig.finterstitial1 = AdConfig.loadString(context, AdConfig.finterstitial1Key);
        AdConfig.finterstitial2 = AdConfig.loadString(context, AdConfig.finterstitial2Key);
        AdConfig.finterstitial3 = AdConfig.loadString(context, AdConfig.finterstitial3Key);
        AdConfig.gbanner = AdConfig.loadString(context, AdConfig.gbannerKey);
        AdConfig.gnative = AdConfig.loadString(context, AdConfig.gnativeKey);
        AdConfig.ginterstitial1 = AdConfig.loadString(context, AdConfig.ginterstitial1Key);
        AdConfig.ginterstitial2 = AdConfig.loadString(context, AdConfig.ginterstitial2Key);
        AdConfig.ginterstitial3 = AdConfig.loadString(context, AdConfig.ginterstitial3Key);

    }

}
