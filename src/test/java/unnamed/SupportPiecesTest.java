/*
 * Checks two things. First, that application start-up publishes screen sizes into
 * ScreenMetrics.current and creates the backup directories named by BackupApplication. Second,
 * that managers returned by LoaderManager.getInstance for one activity share a single loader
 * store, which dump reads and onDestroy resets and empties.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SupportPiecesTest {

    @Test
    public void appStartPublishesScreenMetricsAndMakesBackupFolders() {
        Application app = RuntimeEnvironment.getApplication();
        Display display = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = app.getResources().getDisplayMetrics();

        // The derived sizes use integer arithmetic that truncates; for example, a height of 470
        // gives 470 * 15 / 100 = 70, and a width of 480 gives 240.
        ScreenMetrics metrics = ScreenMetrics.current;
        assertEquals(display.getHeight(), metrics.height);
        assertEquals(display.getWidth(), metrics.width);
        assertEquals(display.getHeight() * 15 / 100, metrics.heightPct15);
        assertEquals(display.getWidth() * 50 / 100, metrics.widthPct50);
        assertEquals(dm.densityDpi, metrics.densityDpi);
        assertEquals(dm.widthPixels, metrics.widthPixels);

        // The test never creates these directories, so their existence shows start-up made them.
        assertTrue(new File(BackupApplication.videoBackupDir).isDirectory());
        assertTrue(new File(BackupApplication.audioBackupDir).isDirectory());
    }

    @Test
    public void loaderManagerKeepsLoadersWithItsOwnerAndResetsThemOnDestroy() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The cast reaches loaderViewModel, the store shared by managers of the same owner.
        LoaderManagerImpl manager = (LoaderManagerImpl) LoaderManager.getInstance(activity);
        Loader<Object> loader = new Loader<>(activity);
        // The loader is started so that destroying the manager has a running loader to reset.
        loader.startLoading();
        // The loader is put straight into the store under id 1, without going through initLoader.
        manager.loaderViewModel.loaders.put(1, loader);

        // A second manager of the same owner sees the same loaders.
        LoaderManagerImpl again = (LoaderManagerImpl) LoaderManager.getInstance(activity);
        assertSame(loader, again.loaderViewModel.loaders.get(1));
        StringWriter dump = new StringWriter();
        again.dump("", null, new PrintWriter(dump), new String[0]);
        // The dump lists loaders by id, so the loader stored under 1 appears as "#1".
        assertTrue(dump.toString().contains("#1"));

        // Destroying through the second manager resets the loader and empties the map seen by the
        // first, which shows the two managers share one store.
        again.onDestroy();
        assertTrue(loader.isReset());
        assertEquals(0, manager.loaderViewModel.loaders.size());
    }
}
