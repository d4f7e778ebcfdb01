/*
 * Turns a list of InstalledAppItem into ListView rows. setChecked, selectAll and deselectAll write
 * each item's selected flag and then call notifyDataSetChanged once, and getCheckedItems reads
 * those flags back into a new list. The adapter keeps a reference to the caller's list rather than
 * a copy, and getView writes every field of the row, including its background, so the tint follows
 * the item rather than the recycled row view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import valbetix.recoverdeletedfiles.R;

/**
 * RestoreActivity's list of backup files. A row shows the file name (the item's name), its
 * version, the icon and the file size. The checked state is kept in each InstalledAppItem's
 * selected flag.
 */
public class RestoreListAdapter extends BaseAdapter {

    private Context context;
    private List<InstalledAppItem> backups;

    public RestoreListAdapter(Context context, List<InstalledAppItem> backups) {
        this.context = context;
        this.backups = backups;
    }

    @Override
    public int getCount() {
        return backups.size();
    }

    @Override
    public Object getItem(int position) {
        return backups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    /**
     * Typed form of getItem, so callers need no cast.
     */
    public InstalledAppItem getAppItem(int position) {
        return backups.get(position);
    }

    public void setChecked(int position, boolean checked) {
        backups.get(position).setSelected(checked);
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (InstalledAppItem backup : backups) {
            backup.setSelected(true);
        }
        // notifyDataSetChanged is called once after the loop, not once per item, so the list
        // redraws a single time.
        notifyDataSetChanged();
    }

    public void deselectAll() {
        for (InstalledAppItem backup : backups) {
            backup.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * The checked items, in list order.
     */
    public List<InstalledAppItem> getCheckedItems() {
        // Returns a new list, so a caller can change it without touching the adapter's list. It is
        // empty, never null, when nothing is checked.
        List<InstalledAppItem> checked = new ArrayList<>();
        for (InstalledAppItem backup : backups) {
            if (backup.isSelected()) {
                checked.add(backup);
            }
        }
        return checked;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A row is inflated only when the ListView offers none to recycle. A reused row has
            // every field overwritten below.
            view = inflater.inflate(R.layout.row_restore_app, parent, false);
        }
        InstalledAppItem backup = backups.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.backup_icon);
        TextView fileName = (TextView) view.findViewById(R.id.backup_file_name);
        TextView version = (TextView) view.findViewById(R.id.backup_version);
        TextView size = (TextView) view.findViewById(R.id.backup_size);

        icon.setImageDrawable(backup.getIcon());
        fileName.setText(backup.getName());
        version.setText("Version " + backup.getVersion());
        // getSize is in bytes; formatShortFileSize scales it to a short string with a unit, such
        // as KB or MB.
        size.setText(Formatter.formatShortFileSize(context, backup.getSize()));
        // Both branches set a color, so a recycled row never keeps the tint of the item it showed
        // before.
        view.setBackgroundColor(backup.isSelected() ? Color.LTGRAY : Color.TRANSPARENT);
        return view;
    }
}
