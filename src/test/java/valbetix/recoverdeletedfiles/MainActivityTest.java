/*
 * Drives the home screen under Robolectric in two tests. One clicks each of five tiles and checks
 * the class and flags of the intent each click starts. The other feeds a permission result with
 * one denial and checks the toast and that the screen finishes.
 */
package valbetix.recoverdeletedfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import valbetix.recoverdeletedfiles.appbackuprestore.BackupActivity;
import valbetix.recoverdeletedfiles.audio.AudioMainActivity;
import valbetix.recoverdeletedfiles.contact.DeletedContactsActivity;
import valbetix.recoverdeletedfiles.video.VideoMainActivity;

/**
 * The home screen: each tile opens its recovery screen, and a denied storage permission closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTileOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tiles and screens are parallel arrays: tiles[i] must open screens[i], so both must keep
        // the same order and length.
        int[] tiles = {R.id.li_image, R.id.li_video, R.id.li_audio, R.id.li_application, R.id.li_contact};
        Class<?>[] screens = {ScanActivity.class, VideoMainActivity.class, AudioMainActivity.class,
                BackupActivity.class, DeletedContactsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            // A click may post work to the main looper; idling runs it before the started intent
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent of its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }
    }

    @Test
    public void deniedStoragePermissionClosesTheHomeScreen() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the write permission is denied; the test expects a single denied result to be
        // enough to close the screen.
        activity.onRequestPermissionsResult(124,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(activity.isFinishing());
    }
}
