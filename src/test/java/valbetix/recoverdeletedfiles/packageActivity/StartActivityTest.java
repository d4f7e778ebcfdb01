/*
 * Drives StartActivity under Robolectric with a local ConfigServer running for every test. It
 * checks where the Start, Privacy and More Apps buttons lead, the back path through
 * AppExitActivity, a tap on a grid cell, and the grid reload after a connectivity broadcast. setUp
 * seeds AppUtils.splashList with one item and empties AppUtils.mainList before it builds the
 * activity, so the grid starts with one cell and the home list with none. The click helper fires a
 * click, drains the main looper and returns the next activity the application was asked to start.
 * Tests that wait on network loads poll with waitUntil from SplashScreenActivityTest.
 */
package valbetix.recoverdeletedfiles.packageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valbetix.recoverdeletedfiles.packageActivity.SplashScreenActivityTest.waitUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppUtils;
import unnamed.ItemInfo;
import unnamed.stub.ConfigServer;
import valbetix.recoverdeletedfiles.MainActivity;
import valbetix.recoverdeletedfiles.R;

/**
 * The start screen: its three buttons, back through the exit screen, the grid and its refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The shadow of this application records every activity started from any screen, and both
     * click and the link checks read that record.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test instance gets its own server, started in setUp and stopped in tearDown, so every
     * test here runs with it reachable.
     */
    private final ConfigServer server = new ConfigServer();
    private StartActivity start;

    @Before
    public void setUp() throws Exception {
        server.start();
        ItemInfo item = new ItemInfo();
        item.setTitle("Photo Editor");
        item.setSubtitle("https://example.com/apps/photo-editor");
        // The lists are static and outlive a test, so they are replaced here. Otherwise items
        // loaded by one test would leak into the next and upset the starting counts the tests
        // assert: one grid cell and an empty home list.
        AppUtils.splashList = new ArrayList<>();
        AppUtils.splashList.add(item);
        AppUtils.mainList = new ArrayList<>();
        // setup() takes the activity through create, start and resume, so the grid is already
        // bound from splashList before any test reads it.
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idling the main looper first lets work posted by the click run before the started-activity
     * record is read. The result is null when nothing was started.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Gives the item count of the RecyclerView with this id, or -1 while it has no adapter. A wait
     * for a positive count therefore keeps polling instead of throwing. The cast fails if the id
     * names another kind of view.
     */
    static int count(Activity activity, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void startOpensMainActivity() {
        assertEquals(MainActivity.class.getName(), click(start, R.id.btnStart).getComponent().getClassName());
    }

    @Test
    public void privacyPolicyLoadsAcLinkAndSendsOtherLinksOut() {
        AppUtils.acLink = "https://example.com/policy";
        Intent intent = click(start, R.id.btnPrivacy);
        assertEquals(CompanyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        CompanyPolicyActivity policy = Robolectric.buildActivity(CompanyPolicyActivity.class, intent).setup().get();
        WebView webView = (WebView) policy.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://example.com/policy", shadowOf(webView).getLastLoadedUrl());
        // True means the WebView client handled the link itself, and the next lines expect it to
        // have fired an ACTION_VIEW intent for that same link through the application.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:help@example.com", out.getDataString());
    }

    @Test
    public void moreAppsOpensHomeWhichLoadsItsList() throws Exception {
        Intent intent = click(start, R.id.btnMoreApps);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // The count is zero because setUp cleared mainList. The broadcast then triggers the load
        // from the server, which this test expects to yield five items with the named title first.
        assertEquals(0, count(home, R.id.rvHomeApps));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> count(home, R.id.rvHomeApps) == 5);
        assertEquals("Video Cutter", AppUtils.mainList.get(0).getTitle());
    }

    @Test
    public void backAsksTheExitScreenAndYesClosesNoReturns() {
        // The no button runs first and must leave the start screen open, so the same activity can
        // be backed out of again and closed with yes.
        for (int button : new int[] {R.id.no, R.id.yes}) {
            start.onBackPressed();
            ShadowActivity.IntentForResult asked = shadowOf(start).getNextStartedActivityForResult();
            assertEquals(AppExitActivity.class.getName(), asked.intent.getComponent().getClassName());

            AppExitActivity exit = Robolectric.buildActivity(AppExitActivity.class, asked.intent).setup().get();
            exit.findViewById(button).performClick();
            assertTrue(exit.isFinishing());
            // The exit screen's result is not routed back automatically here, so its code and data
            // are handed to the start screen by hand. Only then does the start screen decide
            // whether to finish.
            shadowOf(start).receiveResult(asked.intent, shadowOf(exit).getResultCode(), shadowOf(exit).getResultIntent());
            assertEquals(button == R.id.yes, start.isFinishing());
        }
    }

    @Test
    public void connectivityBroadcastReloadsTheGrid() throws Exception {
        // One cell comes from the seeded item. After the broadcast the grid is expected to grow to
        // four, and the seeded item stays first.
        assertEquals(1, count(start, R.id.rvStartApps));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> count(start, R.id.rvStartApps) == 4);
        assertEquals("Photo Editor", AppUtils.splashList.get(0).getTitle());
        assertEquals("QR Scanner", AppUtils.splashList.get(3).getTitle());
    }

    @Test
    public void tapOnAGridItemOpensItsLink() {
        RecyclerView grid = (RecyclerView) start.findViewById(R.id.rvStartApps);
        // The cell exists because setup() laid out the grid. The cast assumes each cell is a plain
        // TextView.
        TextView cell = (TextView) grid.getChildAt(0);
        assertEquals("Photo Editor", cell.getText().toString());
        cell.performClick();
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.com/apps/photo-editor", out.getDataString());
        // Opening an item's link must leave the start screen running.
        assertFalse(start.isFinishing());
    }
}
