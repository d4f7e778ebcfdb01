/*
 * Background service that reads the current token from the TokenProvider singleton and hands it to
 * a new TokenFetcher, passing itself so that the fetcher's result callback can stop the service.
 * Any exception while getting or sending the token records false under a shared preference flag.
 */
package valbetix.recoverdeletedfiles.packageAppnotification;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import unnamed.TokenFetcher;
import unnamed.TokenProvider;

public class TokenSenderService extends IntentService implements TokenFetcher.TokenListener {
    public TokenSenderService(){
        super("TokenSenderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(this);
        try{
            String token=TokenProvider.getInstance().getTokenService().getToken();
            sendTokenToServer(token);
            Log.e("onHandleIntent","onHandleIntent: token received");
        }catch (Exception e){
            // Only the failure path writes this flag, and it writes false; nothing in this service
            // ever sets it to true.
            sharedPreferences.edit().putBoolean("token_for_server_sent_to_server",false).apply();
        }
    }

    private void sendTokenToServer(String token) {
        final TokenFetcher fetcher=new TokenFetcher();
        fetcher.sendToken(this,token);
    }

    @Override
    public void onResult(boolean succeed) {
        // Called through the TokenListener interface with the outcome, but the service stops
        // itself whether or not the send succeeded.
        stopSelf();
    }
}
