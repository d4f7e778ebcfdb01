/*
 * Sends a device token in a POST request with Volley to a URL read from SecureEnvironment, then
 * tells the context, which must implement TokenListener, whether it worked. A response counts as
 * success only if it parses as JSON with a true status field; success also saves a true "token"
 * preference through AppUtils. Network errors, unparsable responses, a false status, and
 * exceptions while setting up the request all report false.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.u.securekeys.SecureEnvironment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TokenFetcher {

    /**
     * Reassigned by casting the context just before each callback rather than being set up front.
     */
    TokenListener listener;

    /**
     * The context must implement TokenListener, or each cast to TokenListener throws
     * ClassCastException.
     */
    public void sendToken(final Context context, final String deviceToken){
        try{
            // A new request queue is created on every call.
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            String url = SecureEnvironment.getString("api_main");
            StringRequest tokenRequest = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // A null response leads to the false report below, and a missing or
                            // non-boolean status makes getBoolean throw, which reaches the catch
                            // and also reports false.
                            try {
                                Log.e("Token","  " + response);
                                if (response != null){
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject != null){
                                        boolean fetched = jsonObject.getBoolean("status");
                                        if (fetched){
                                            AppUtils.setPrefBoolean(context, "token", true);
                                            listener = (TokenListener) context;
                                            listener.onResult(true);
                                        } else {
                                            listener = (TokenListener) context;
                                            listener.onResult(false);
                                        }
                                        // Returning here keeps the code from falling through to
                                        // the false report below after a result has already been
                                        // sent.
                                        return;
                                    }
                                }
                                listener = (TokenListener) context;
                                listener.onResult(false);
                            }catch (Exception e){
                                e.printStackTrace();
                                listener = (TokenListener) context;
                                listener.onResult(false);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            listener = (TokenListener) context;
                            listener.onResult(false);
                        }

                    }) {
                // Volley sends these map entries as form-encoded fields in the POST body.
                @Override
                protected Map<String, String> getParams() {
                    // Post params to be sent to the server
                    Map<String, String> params = new HashMap<>();
                    params.put("app_id", "YOUR_APP_ID");
                    params.put("device_token", deviceToken);
                    return params;
                }
            };
            requestQueue.add(tokenRequest);
        }catch (Exception e){
            e.printStackTrace();
            listener = (TokenListener) context;
            listener.onResult(false);
        }

    }

    public interface TokenListener{
        void onResult(boolean res);
    }

}
