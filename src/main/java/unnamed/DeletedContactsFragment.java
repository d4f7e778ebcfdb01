package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import valbetix.recoverdeletedfiles.R;

/**
 * Lists by display name the raw contacts that the contacts provider still keeps marked deleted
 * (RawContacts.DELETED = 1), with a line saying so when there are none. READ_CONTACTS is asked for
 * first when it is not granted, and the list loads once it is.
 */
public class DeletedContactsFragment extends Fragment {

    private static final int REQUEST_READ_CONTACTS = 125;

    private ListView contactList;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deleted_contacts, container, false);
        contactList = (ListView) view.findViewById(R.id.lv_deleted_contacts);
        emptyText = (TextView) view.findViewById(R.id.tv_no_deleted_contacts);

        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            loadDeletedContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadDeletedContacts();
            } else {
                Toast.makeText(getActivity(), "Deleted contacts cannot be listed without the Contacts permission",
                        Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Queries the raw contacts flagged deleted, the flag passed as a selection argument, and shows
     * their names. A contact without a name is listed as "Unknown".
     */
    private void loadDeletedContacts() {
        List<String> names = new ArrayList<>();
        Cursor cursor = getActivity().getContentResolver().query(
                ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts._ID, ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY},
                ContactsContract.RawContacts.DELETED + " = ?",
                new String[]{"1"},
                null);
        if (cursor != null) {
            int nameColumn = cursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY);
            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumn);
                names.add(name != null ? name : "Unknown");
            }
            cursor.close();
        }

        contactList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        emptyText.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
