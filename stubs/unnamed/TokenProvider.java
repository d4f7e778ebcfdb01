package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push SDK, which is not to be had. It keeps the builder chain that App calls at
 * start-up and hands out the device token: a random UUID made once per install and kept in the
 * app's SharedPreferences. It talks to no push service.
 */
public class TokenProvider {

    /**
     * The SDK's display modes; App asks for Notification.
     */
    public enum com4 {
        Notification
    }

    private static TokenProvider instance;

    private final TokenService tokenService;

    private TokenProvider(Context context) {
        tokenService = new TokenService(context.getApplicationContext());
    }

    /**
     * Starts the builder chain; ___5() ends it and makes the instance.
     */
    public static Builder ___4(Context context) {
        return new Builder(context);
    }

    /**
     * Null until the builder chain has finished.
     */
    public static TokenProvider getInstance() {
        return instance;
    }

    public TokenService getTokenService() {
        return tokenService;
    }

    /**
     * The SDK's start-up options. The stand-in takes them and uses none.
     */
    public static class Builder {

        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder ___3(boolean value) {
            return this;
        }

        public Builder ___4(com4 mode) {
            return this;
        }

        public Builder $(boolean value) {
            return this;
        }

        public Builder G(boolean value) {
            return this;
        }

        public void ___5() {
            instance = new TokenProvider(context);
        }
    }

    /**
     * Gives the device token, making and keeping it on first use.
     */
    public static class TokenService {

        private final SharedPreferences preferences;

        TokenService(Context context) {
            preferences = context.getSharedPreferences("push_token", Context.MODE_PRIVATE);
        }

        public String getToken() {
            String token = preferences.getString("device_token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                preferences.edit().putString("device_token", token).commit();
            }
            return token;
        }
    }
}
