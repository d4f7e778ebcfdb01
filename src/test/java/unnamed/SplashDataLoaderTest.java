/*
 * Runs SplashDataLoader.loadData against a local ConfigServer stub that answers each category key
 * with a set JSON body. A Listener counts callbacks and keeps the data it receives. setUp starts
 * the server and seeds AppUtils.acLink and the saved banner id with "old" values, so a test can
 * see whether a response overwrote them; tearDown stops the server. Each test waits for the
 * callback, because the loader reports asynchronously, then checks that status false, or a missing
 * key, reports null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static valbetix.recoverdeletedfiles.packageActivity.SplashScreenActivityTest.waitUntil;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.stub.ConfigServer;

/**
 * The loader's rules on what the config server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashDataLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConfigServer server = new ConfigServer();
    private final Listener listener = new Listener(app);

    /** The loader reports to its context. */
    static class Listener extends ContextWrapper implements SplashDataLoader.OnDataLoadedListener {
        int calls;
        ArrayList<ItemInfo> data;

        Listener(Context base) {
            super(base);
        }

        @Override
        public void onDataLoaded(ArrayList<ItemInfo> data, int type) {
            // Counting lets waitUntil go on after the first report; a second report arriving later
            // would not be seen by these tests.
            calls++;
            this.data = data;
        }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // Known prior values: if the loader wrongly applied the "new" body, these would change.
        AppUtils.acLink = "old";
        AdConfig.saveString(app, AdConfig.fbannerKey, "old-banner");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void statusFalseChangesNothingAndReportsNull() throws Exception {
        // The body offers a new ac_link but sets status false, which must stop it from being
        // applied.
        server.put("cat", "{\"status\":false,\"ac_link\":\"new\",\"adsstatus\":false}");
        new SplashDataLoader().loadData(listener, "cat", 0);

        waitUntil(() -> listener.calls == 1);
        assertNull(listener.data);
        // The raw response is still saved under "splash_json" even though it is rejected.
        assertTrue(PreferenceHelper.getInstance(app).getStoredString("splash_json").contains("false"));
        assertEquals("old", AppUtils.acLink);
        // Both the in-memory banner id and the saved one must still hold the seeded value.
        assertEquals("old-banner", AdConfig.fbanner);
        assertEquals("old-banner", AdConfig.loadString(app, AdConfig.fbannerKey));
    }

    @Test
    public void aMissingKeyReportsNull() throws Exception {
        // gnative is missing.
        server.put("cat", "{\"status\":true,\"privacy_link\":\"p\",\"ac_link\":\"a\",\"adsstatus\":true,"
                + "\"fbanner\":\"b\",\"fnative\":\"n\",\"finterstitial1\":\"i1\",\"finterstitial2\":\"i2\","
                + "\"finterstitial3\":\"i3\",\"gbanner\":\"gb\",\"data\":[]}");
        // Every other expected key is present, so the null result comes from that single missing
        // key.
        new SplashDataLoader().loadData(listener, "cat", 2);

        waitUntil(() -> listener.calls == 1);
        assertNull(listener.data);
    }
}
