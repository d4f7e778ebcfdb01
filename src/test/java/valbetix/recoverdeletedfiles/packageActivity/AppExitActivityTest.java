/*
 * Tests the exit screen's app list under Robolectric in three cases. Online it loads from the
 * config server, offline it reads the list cached under "exit_json", and a cache that fails to
 * parse leaves the list without an adapter. A fresh config server runs for each test; each case
 * builds the screen, then sends a connectivity broadcast and idles the main looper so the load
 * runs.
 */
package valbetix.recoverdeletedfiles.packageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static valbetix.recoverdeletedfiles.packageActivity.SplashScreenActivityTest.waitUntil;
import static valbetix.recoverdeletedfiles.packageActivity.StartActivityTest.count;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppUtils;
import unnamed.ItemInfo;
import unnamed.PreferenceHelper;
import unnamed.stub.ConfigServer;
import valbetix.recoverdeletedfiles.R;

/**
 * The exit screen's list: served online, cached offline, nothing from a broken cache.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExitActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test instance gets its own server, started in setUp and stopped in tearDown.
     */
    private final ConfigServer server = new ConfigServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private AppExitActivity openAfterBroadcast() {
        AppExitActivity exit = Robolectric.buildActivity(AppExitActivity.class).setup().get();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    private void goOffline() {
        // A null active network makes the app see no connection, so the cached path is taken.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void onlineShowsTheListServedForExit() throws Exception {
        ItemInfo kept = new ItemInfo();
        kept.setTitle("Photo Editor");
        // Seeds splashList with one item that the server's exit answer does not hold; the title
        // set below shows that the item is gone.
        AppUtils.splashList = new ArrayList<>(Arrays.asList(kept));
        AppExitActivity exit = openAfterBroadcast();

        // The online load is asynchronous, so the main looper is polled until the list shows three
        // rows.
        waitUntil(() -> count(exit, R.id.rvApplist) == 3);
        HashSet<String> titles = new HashSet<>();
        for (ItemInfo item : AppUtils.splashList) {
            titles.add(item.getTitle());
        }
        assertEquals(new HashSet<>(Arrays.asList("Battery Saver", "Voice Recorder", "Flashlight")), titles);
    }

    @Test
    public void offlineShowsTheCachedList() {
        goOffline();
        PreferenceHelper.getInstance(app).putString("exit_json", "{\"data\":["
                + "{\"application_name\":\"a\",\"text\":\"Cached One\",\"application_link\":\"https://example.com/1\",\"icon_link\":\"\"},"
                + "{\"application_name\":\"b\",\"text\":\"Cached Two\",\"application_link\":\"https://example.com/2\",\"icon_link\":\"\"}]}");
        AppExitActivity exit = openAfterBroadcast();

        assertEquals(2, count(exit, R.id.rvApplist));
    }

    @Test
    public void offlineWithABrokenCacheShowsNothing() {
        goOffline();
        // The cached text is cut off mid-object so parsing fails; the screen must neither set an
        // adapter nor finish.
        PreferenceHelper.getInstance(app).putString("exit_json", "{\"data\":[{\"text\"");
        AppExitActivity exit = openAfterBroadcast();

        assertNull(((RecyclerView) exit.findViewById(R.id.rvApplist)).getAdapter());
        assertFalse(exit.isFinishing());
    }
}
