/*
 * Drives the app from MainActivity's contacts tile into DeletedContactsActivity under Robolectric,
 * with a fake contacts provider serving rows from the static rawContacts list. setUp registers
 * that provider and reseeds three rows, two of them flagged deleted. Each test opens the screen
 * through openFromHome and reads the visible names through shownNames. The tests check three
 * things: only rows whose flag matches the query argument are listed; the empty-state text shows
 * when nothing matches; and without READ_CONTACTS the screen requests it and fills the list only
 * after onRequestPermissionsResult reports a grant.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import valbetix.recoverdeletedfiles.MainActivity;
import valbetix.recoverdeletedfiles.R;
import valbetix.recoverdeletedfiles.contact.DeletedContactsActivity;

/**
 * The deleted contacts screen, opened from the home screen's contacts tile, over a contacts
 * provider holding raw contacts as name and deleted flag.
 */
@RunWith(RobolectricTestRunner.class)
public class DeletedContactsFragmentTest {

    /** The raw contacts table: display name and deleted flag. */
    static final List<Object[]> rawContacts = new ArrayList<>();

    /** Answers raw contact queries whose selection is "deleted = ?", honouring the argument. */
    public static class RawContactsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // These two asserts make the test fail if the screen queries another URI or writes its
            // filter in another form, such as an inline value instead of a "?" argument.
            assertEquals(RawContacts.CONTENT_URI, uri);
            assertEquals(RawContacts.DELETED + " = ?", selection);
            // The cursor is built on the caller's own projection, so it has exactly the columns
            // the screen asked for.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] contact : rawContacts) {
                // The flag is compared as text against the first selection argument. With setUp's
                // rows, the argument "1" yields Ann and Cid, and "0" yields only Bob.
                if (contact[1].toString().equals(selectionArgs[0])) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // Only the primary display name column carries real data; every other
                        // requested column, for example an id column, reads 1 in every row.
                        row[i] = projection[i].equals(RawContacts.DISPLAY_NAME_PRIMARY) ? contact[0] : 1;
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // "com.android.contacts" is the authority of RawContacts.CONTENT_URI, so the screen's
        // ContentResolver queries reach this provider.
        Robolectric.buildContentProvider(RawContactsProvider.class).create("com.android.contacts");
        // The list is static, so clearing it here stops rows removed by an earlier test from
        // carrying over.
        rawContacts.clear();
        rawContacts.add(new Object[]{"Ann Deleted", 1});
        rawContacts.add(new Object[]{"Bob Kept", 0});
        rawContacts.add(new Object[]{"Cid Deleted", 1});
    }

    @Test
    public void listsOnlyTheDeletedContacts() {
        // Granting before the screen opens lets it query at once, without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity activity = openFromHome();
        assertArrayEquals(new String[]{"Ann Deleted", "Cid Deleted"}, shownNames(activity));
        // With matching rows present, the empty-state text must stay hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_deleted_contacts).getVisibility());
    }

    @Test
    public void saysSoWhenNoneAreDeleted() {
        // Index 2 goes first so that index 0 still points at Ann. Removing index 0 first would
        // shift Cid down and leave no index 2. Only Bob, with flag 0, remains.
        rawContacts.remove(2);
        rawContacts.remove(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity activity = openFromHome();
        assertEquals(0, shownNames(activity).length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_no_deleted_contacts).getVisibility());
    }

    @Test
    public void asksForThePermissionAndLoadsOnceGranted() {
        // No permission is granted here, so the screen is expected to request READ_CONTACTS
        // instead of loading.
        Activity activity = openFromHome();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        // A null adapter shows that nothing was loaded before the grant.
        assertNull(((ListView) activity.findViewById(R.id.lv_deleted_contacts)).getAdapter());

        // The shadow grant comes before the callback, so any permission check the screen makes
        // while handling the result sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new String[]{"Ann Deleted", "Cid Deleted"}, shownNames(activity));
    }

    /**
     * Builds MainActivity and clicks its contacts tile, then launches DeletedContactsActivity with
     * the intent that click started. Idling the main looper after each step runs the work those
     * steps post, so the list is filled before any assertion.
     */
    private static Activity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.li_contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(DeletedContactsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads each adapter item's toString in adapter order. Calling this before the list has an
     * adapter throws a NullPointerException.
     */
    private static String[] shownNames(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lv_deleted_contacts);
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.getAdapter().getItem(i).toString();
        }
        return names;
    }
}
