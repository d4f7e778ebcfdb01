/*
 * Checks, under Robolectric, which ad each screen puts into ll_ad_container, how the home screen's
 * interstitials are chosen and dropped, and what the config loader does to stored ids. Screens are
 * built with ids written straight into AdConfig's static fields, or with ids set by running
 * SplashDataLoader against a stub ConfigServer. AdConfig, AppUtils and RecoveredFileStore hold
 * static state that outlives a test, so setUp and tearDown reset it. Connectivity is faked through
 * the shadow ConnectivityManager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.stub.ConfigServer;

import valbetix.recoverdeletedfiles.MainActivity;
import valbetix.recoverdeletedfiles.R;
import valbetix.recoverdeletedfiles.ScanActivity;
import valbetix.recoverdeletedfiles.audio.AudioMainActivity;
import valbetix.recoverdeletedfiles.contact.DeletedContactsActivity;
import valbetix.recoverdeletedfiles.image.ImageView_Activity;
import valbetix.recoverdeletedfiles.image.Main_Activity;
import valbetix.recoverdeletedfiles.video.VideoMainActivity;

/**
 * The ads: which id each screen shows in ll_ad_container, the interstitials of the home screen,
 * and the ids the config loader clears.
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    /** The screens that show fbanner first, then gnative. */
    private static final Class<?>[] BANNER_SCREENS = {MainActivity.class, ScanActivity.class,
            Main_Activity.class, AudioMainActivity.class, VideoMainActivity.class};
    /** The screens that show fnative first. */
    private static final Class<?>[] NATIVE_SCREENS = {DeletedContactsActivity.class, ImageView_Activity.class};
    /**
     * Same order as the ids array built in adsStatusFalseClearsEveryId, so index i pairs each
     * preference key with its field.
     */
    private static final String[] ID_KEYS = {"fbanner", "fnative", "finterstitial1", "finterstitial2",
            "finterstitial3", "gbanner", "gnative", "ginterstitial1", "ginterstitial2", "ginterstitial3"};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted before any screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Online by default; only the offline check switches it off.
        setOnline(true);
        // The image screens show the folders a scan found, and the folder index Main_Activity passes.
        RecoveredFileStore.folderNames.clear();
        RecoveredFileStore.filesByFolder.clear();
        RecoveredFileStore.folderNames.add("/sdcard/DCIM");
        RecoveredFileStore.filesByFolder.put("/sdcard/DCIM", new ArrayList<>());
        // Every test starts with all ids empty and adsEnabled false, so a screen shows an ad only
        // for ids the test sets.
        setIds("", "", "", "", "", "");
    }

    @After
    public void tearDown() {
        setIds("", "", "", "", "", "");
        AdConfig.destroyAds();
        // The loader also sets the links of the served config.
        AppUtils.privacyLink = null;
        // Reset so a config served in one test leaves no links for the next.
        AppUtils.acLink = null;
        RecoveredFileStore.folderNames.clear();
        RecoveredFileStore.filesByFolder.clear();
    }

    @Test
    public void configIdsPutTheirAdIntoEachScreen() throws Exception {
        // The ids of the config that the splash screen loads.
        loadConfig("addata_rc_splash", null);
        // With json null, loadConfig serves whatever the stub stores for "addata_rc_splash"; the
        // expected ids come from that stored config.
        for (Class<?> screen : BANNER_SCREENS) {
            assertEquals(screen.getSimpleName(), "Ad fb-banner-1", adShownBy(screen));
        }
        for (Class<?> screen : NATIVE_SCREENS) {
            assertEquals(screen.getSimpleName(), "Ad fb-native-1", adShownBy(screen));
        }

        // Only the Google native id: the screens that read it show it.
        setIds("", "", "", "gn", "", "");
        // Main_Activity and the native-first screens are not in this list, so the check covers
        // only these four.
        for (Class<?> screen : new Class<?>[]{MainActivity.class, ScanActivity.class,
                AudioMainActivity.class, VideoMainActivity.class}) {
            assertEquals(screen.getSimpleName(), "Ad gn", adShownBy(screen));
        }

        // Only the Google banner id: every screen builds its own banner with it.
        setIds("", "", "gb", "", "", "");
        for (Class<?> screen : allScreens()) {
            assertEquals(screen.getSimpleName(), "Ad gb", adShownBy(screen));
        }
    }

    @Test
    public void withNoIdOrOfflineTheContainerKeepsItsLayout() throws Exception {
        // setUp left every id empty, so no screen may add a child to its container.
        for (Class<?> screen : allScreens()) {
            assertNull(screen.getSimpleName(), adShownBy(screen));
        }
        setIds("fb", "fn", "gb", "gn", "fi", "gi");
        setOnline(false);
        // Every id is set here, yet being offline alone must keep each container empty.
        for (Class<?> screen : allScreens()) {
            assertNull(screen.getSimpleName(), adShownBy(screen));
        }
    }

    @Test
    public void interstitialLoadedOnResumeShowsOnATileAndIsDroppedOnDestroy() {
        setIds("", "", "", "", "fi", "gi");
        // setup runs create, start and resume, so the interstitial has already been loaded when
        // the tile is clicked.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.li_image).performClick();
        // Idling the main looper runs the posted show, so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Both ids are set, and the Facebook one is the one shown.
        assertEquals("fi", interstitialText());

        // Only the Google id: the image tile falls back to it.
        setIds("", "", "", "", "", "gi");
        // The new ids only take effect once resume loads the interstitial again.
        controller.pause().resume();
        controller.get().findViewById(R.id.li_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Kept so the end of the test can prove that no newer dialog was shown.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("gi", interstitialText());

        // Reloaded on resume, then dropped when the screen is destroyed: nothing is left to show.
        controller.pause().resume().pause().stop().destroy();
        AdConfig.showAltInterstitial();
        AdConfig.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the earlier one, so neither show call opened a dialog after
        // destroy.
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void adsStatusFalseClearsEveryId() throws Exception {
        for (String key : ID_KEYS) {
            // Every stored id starts non-empty and the stored ads status starts true, so clearing
            // them can be seen.
            AdConfig.saveString(app, key, "old-" + key);
        }
        AdConfig.saveBoolean(app, AdConfig.adsStatusKey, true);
        AdConfig.adsEnabled = true;
        // A served config whose adsstatus is false; its empty data array still counts as a
        // successful load in loadConfig.
        loadConfig("ads_off", "{\"status\":true,\"privacy_link\":\"p\",\"ac_link\":\"a\","
                + "\"adsstatus\":false,\"data\":[]}");
        assertEquals(false, AdConfig.adsEnabled);
        // The default passed to getBoolean is true, so this passes only if false was actually
        // written under adsStatusKey.
        assertEquals(false, app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getBoolean(AdConfig.adsStatusKey, true));
        String[] ids = {AdConfig.fbanner, AdConfig.fnative, AdConfig.finterstitial1, AdConfig.finterstitial2,
                AdConfig.finterstitial3, AdConfig.gbanner, AdConfig.gnative, AdConfig.ginterstitial1,
                AdConfig.ginterstitial2, AdConfig.ginterstitial3};
        for (int i = 0; i < ID_KEYS.length; i++) {
            // Both the static field and the stored preference must read "", for each of the ten
            // keys.
            assertEquals(ID_KEYS[i], "", ids[i]);
            assertEquals(ID_KEYS[i], "", AdConfig.loadString(app, ID_KEYS[i]));
        }
        // A key never saved reads as "", not null, since the screens call equals on the ids.
        assertEquals("", AdConfig.loadString(app, "never_saved"));
    }

    /** The context SplashDataLoader reports to; it records that a report came. */
    private static class Listener extends ContextWrapper
            implements SplashDataLoader.OnDataLoadedListener {
        /**
         * The caller's list, filled from the loader's callback and polled by loadConfig.
         */
        private final ArrayList<Boolean> reported;

        Listener(Context base, ArrayList<Boolean> reported) {
            super(base);
            this.reported = reported;
        }

        @Override
        public void onDataLoaded(ArrayList<ItemInfo> jsonArray, int type) {
            // Only whether a list came back is recorded, not what it holds.
            reported.add(jsonArray != null);
        }
    }

    /**
     * Runs SplashDataLoader against the stub config server, serving json for the category (or the
     * stored config when null), and waits for its report.
     */
    private void loadConfig(String category, String json) throws Exception {
        // A new stub server per call, stopped in the finally block even when the load throws or
        // never reports.
        ConfigServer server = new ConfigServer();
        if (json != null) {
            server.put(category, json);
        }
        server.start();
        ArrayList<Boolean> reported = new ArrayList<>();
        try {
            // The Listener wraps the Application, so the loader gets a Context and the callback in
            // one object.
            new SplashDataLoader().loadData(new Listener(app, reported), category, 0);
            // Polls at most 250 times 20 ms, about five seconds; each round idles the main looper
            // so a result posted there is delivered.
            for (int i = 0; i < 250 && reported.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        // Requires exactly one report with a non-null list; a timeout leaves the list empty and
        // fails here.
        assertEquals(Arrays.asList(true), reported);
    }

    private static Class<?>[] allScreens() {
        // Banner screens first, then native ones: 5 + 2 = 7 classes.
        Class<?>[] all = new Class<?>[BANNER_SCREENS.length + NATIVE_SCREENS.length];
        System.arraycopy(BANNER_SCREENS, 0, all, 0, BANNER_SCREENS.length);
        System.arraycopy(NATIVE_SCREENS, 0, all, BANNER_SCREENS.length, NATIVE_SCREENS.length);
        return all;
    }

    /**
     * Opens the screen as its caller does and returns the text of the ad in its container, or
     * null when the container holds only what its layout put there (nothing).
     */
    private String adShownBy(Class<?> screen) {
        // Position 0 points the image screens at the one folder setUp registers; other screens get
        // the extra too.
        Intent intent = new Intent(app, screen).putExtra("position", 0);
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
        LinearLayout container = activity.findViewById(R.id.ll_ad_container);
        if (container.getChildCount() == 0) {
            return null;
        }
        // An ad must be the only child; the first child of that view is read as a TextView whose
        // text is "Ad " plus the id.
        assertEquals(1, container.getChildCount());
        AdView ad = (AdView) container.getChildAt(0);
        return ((TextView) ad.getChildAt(0)).getText().toString();
    }

    private static String interstitialText() {
        // The interstitial shows as an AlertDialog whose message is the id it was loaded with.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissed once read, so the screen is left without an open dialog.
        dialog.dismiss();
        return text;
    }

    private static void setIds(String fbanner, String fnative, String gbanner, String gnative,
                               String finterstitial1, String ginterstitial1) {
        AdConfig.fbanner = fbanner;
        AdConfig.fnative = fnative;
        AdConfig.gbanner = gbanner;
        AdConfig.gnative = gnative;
        AdConfig.finterstitial1 = finterstitial1;
        AdConfig.ginterstitial1 = ginterstitial1;
        // The second and third interstitial ids are always emptied, and adsEnabled is always set
        // false.
        AdConfig.finterstitial2 = "";
        AdConfig.finterstitial3 = "";
        AdConfig.ginterstitial2 = "";
        AdConfig.ginterstitial3 = "";
        AdConfig.adsEnabled = false;
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is registered in both states.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Offline is modelled as having no active network at all.
        shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
    }
}
