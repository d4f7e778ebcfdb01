/*
 * Tests the launcher activity under Robolectric against a local config server. A full load sets
 * links, ad ids and the splash list and opens StartActivity once; a false status, an unreachable
 * server and a missing network each still open StartActivity. Other tests check that a later
 * connectivity broadcast starts the load and that the token service starts until the "token"
 * preference is true. The static waitUntil helper, which the exit screen tests also use, polls the
 * main looper until a condition holds.
 */
package valbetix.recoverdeletedfiles.packageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AdConfig;
import unnamed.AppUtils;
import unnamed.ItemInfo;
import unnamed.PreferenceHelper;
import unnamed.stub.ConfigServer;
import valbetix.recoverdeletedfiles.packageAppnotification.TokenSenderService;

/**
 * The launcher: config load, its failures, the connectivity refresh and the token service start.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ConfigServer server = new ConfigServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The static fields are reset to known values so a test can tell whether the load changed
        // them.
        AppUtils.acLink = "old";
        AppUtils.privacyLink = "old";
        AppUtils.splashList = new ArrayList<>();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches the splash as a device does: the last connectivity state is a sticky broadcast. */
    private ActivityController<SplashScreenActivity> launch() {
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return Robolectric.buildActivity(SplashScreenActivity.class).setup();
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Idles the main looper every 10 ms and returns once the condition holds; after 10 s the
        // assertion fails with "timed out".
        for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    private Intent waitForStartedActivity() throws InterruptedException {
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so a one-slot array carries the intent out;
        // getNextStartedActivity consumes each intent it returns.
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String ids() {
        // Joins the ten ad id fields in a fixed order; ten empty ids give nine commas.
        return String.join(",", AdConfig.fbanner, AdConfig.fnative, AdConfig.finterstitial1, AdConfig.finterstitial2,
                AdConfig.finterstitial3, AdConfig.gbanner, AdConfig.gnative, AdConfig.ginterstitial1,
                AdConfig.ginterstitial2, AdConfig.ginterstitial3);
    }

    private static String savedIds(Context c) {
        // Reads the ids from storage through each field's key, in the same order as ids, so a
        // match shows that the ids were saved as well as set.
        return String.join(",", AdConfig.loadString(c, AdConfig.fbannerKey), AdConfig.loadString(c, AdConfig.fnativeKey),
                AdConfig.loadString(c, AdConfig.finterstitial1Key), AdConfig.loadString(c, AdConfig.finterstitial2Key),
                AdConfig.loadString(c, AdConfig.finterstitial3Key), AdConfig.loadString(c, AdConfig.gbannerKey),
                AdConfig.loadString(c, AdConfig.gnativeKey), AdConfig.loadString(c, AdConfig.ginterstitial1Key),
                AdConfig.loadString(c, AdConfig.ginterstitial2Key), AdConfig.loadString(c, AdConfig.ginterstitial3Key));
    }

    @Test
    public void loadsTheConfigAndOpensStartOnce() throws Exception {
        ActivityController<SplashScreenActivity> splash = launch();

        assertEquals(StartActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertEquals("https://example.com/policy", AppUtils.acLink);
        assertEquals("https://example.com/privacy", AppUtils.privacyLink);
        String expected = "fb-banner-1,fb-native-1,fb-interstitial-1,fb-interstitial-2,fb-interstitial-3,"
                + "g-banner-1,g-native-1,g-interstitial-1,g-interstitial-2,g-interstitial-3";
        assertEquals(expected, ids());
        assertEquals(expected, savedIds(app));
        assertEquals(4, AppUtils.splashList.size());
        assertEquals("Photo Editor", AppUtils.splashList.get(0).getTitle());

        // A second answer, here from another broadcast, does not open StartActivity again.
        ArrayList<ItemInfo> first = AppUtils.splashList;
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The wait ends when splashList becomes a different list object, which shows that the
        // second answer was handled before the check for a second start.
        waitUntil(() -> AppUtils.splashList != first);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void statusFalseChangesNothingAndStillOpensStart() throws Exception {
        // Overrides the served answer for this key with a false status.
        server.put("addata_rc_splash", "{\"status\":false}");
        ActivityController<SplashScreenActivity> splash = launch();

        assertEquals(StartActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // The loader caches the answer before it reads the status.
        assertEquals("{\"status\":false}", PreferenceHelper.getInstance(app).getStoredString("splash_json"));
        assertEquals("old", AppUtils.acLink);
        assertEquals("old", AppUtils.privacyLink);
        assertEquals(",,,,,,,,,", ids());
        assertTrue(AppUtils.splashList.isEmpty());
    }

    @Test
    public void serverDownOrOfflineStillOpensStart() throws Exception {
        // Points the config request at port 1 on loopback, where nothing listens, so the request
        // fails.
        System.setProperty("securekeys.api_splash", "http://127.0.0.1:1/config/");
        launch();
        assertEquals(StartActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertTrue(AppUtils.splashList.isEmpty());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        // Offline, the intent is read straight after launch without waiting, so StartActivity must
        // already have been started by the time setup returns.
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void connectivityBroadcastLoadsTheConfig() throws Exception {
        // The splash is built without the sticky broadcast, so no load starts and nothing opens.
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The broadcast alone starts the load, which then opens StartActivity.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(StartActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertEquals(4, AppUtils.splashList.size());
    }

    @Test
    public void startsTheTokenServiceUntilTheTokenIsSent() {
        // Only create runs, so the service start is checked before any later lifecycle step.
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertEquals(TokenSenderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // With "token" set to true, the next create starts no service.
        AppUtils.setPrefBoolean(app, "token", true);
        Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
