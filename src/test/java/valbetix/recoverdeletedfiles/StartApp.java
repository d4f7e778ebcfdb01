/*
 * Runs the app's start path as one Robolectric test. It starts the config server, sends the sticky
 * connectivity broadcast and builds the splash, then polls the main looper until the splash starts
 * another activity and builds that activity from the started intent. The screen is measured and
 * laid out at display size, its visible texts are printed depth-first and its drawing is written
 * as a PNG. The server is stopped in a finally block, so it also stops when the wait times out or
 * a step throws.
 */
package valbetix.recoverdeletedfiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.stub.ConfigServer;
import valbetix.recoverdeletedfiles.packageActivity.SplashScreenActivity;

/**
 * The app's start under Robolectric, run by the README's start command (the test run leaves it
 * out): starts the config server, launches the splash as a device would, waits for the next screen,
 * prints its texts and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer();
        // The server is started first so it is listening before the splash asks for its config.
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // A device keeps the last connectivity state as a sticky broadcast.
            app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            Robolectric.buildActivity(SplashScreenActivity.class).setup();

            Intent next = null;
            // Polls every 20 ms for up to 20 s; the deadline is checked after each look, so an
            // intent found on the last pass still counts.
            for (long end = System.currentTimeMillis() + 20000; next == null; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("no screen opened after the splash");
                }
            }
            // Robolectric records a started activity without creating it, so the next screen is
            // built here from the same intent, extras included.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            View root = screen.getWindow().getDecorView();
            int width = app.getResources().getDisplayMetrics().widthPixels;
            int height = app.getResources().getDisplayMetrics().heightPixels;
            // The decor view is measured and laid out at the display size so that draw has nonzero
            // bounds to paint into.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);

            System.out.println("Screen: " + screen.getClass().getSimpleName());
            printTexts(root);

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first in child order and prints each non-empty TextView text; an
     * INVISIBLE or GONE view stops the walk for its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
