/*
 * Application class whose onCreate runs the base setup, then AppInitializer, and then builds and
 * starts TokenProvider with in-focus messages shown as notifications.
 */
package valbetix.recoverdeletedfiles;

import unnamed.AppInitializer;
import unnamed.BackupApplication;
import unnamed.TokenProvider;

public class App extends BackupApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.initialize(this);
        TokenProvider.startInit(this)
                .___3(false)
                .inFocusDisplaying(TokenProvider.OSInFocusDisplayOption.Notification)
                .$(true)
                .G(true)
                .init();
    }

}
