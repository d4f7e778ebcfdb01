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
     * How a push that arrives while the app is in front is shown; App asks for Notification.
     */
    public enum OSInFocusDisplayOption {
        Notification
    }

    private static TokenProvider instance;

    private final TokenService tokenService;

    private TokenProvider(Context context) {
        tokenService = new TokenService(context.getApplicationContext());
    }

    /**
     * Starts the builder chain; init() ends it and makes the instance.
     */
    public static Builder startInit(Context context) {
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
     * The SDK's start-up options. The stand-in takes them and uses none. The three boolean options
     * keep the names App calls them by, as the calls don't show which option each one sets.
     */
    public static class Builder {

        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public Builder ___3(boolean value) {
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder $(boolean value) {
            return this;
        }

        public Builder G(boolean value) {
            return this;
        }

        public void init() {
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
