/*
 * Turns a list of BackupAppItem into ListView rows. setItemChecked, selectAll and clearSelection
 * write each item's checked flag and then call notifyDataSetChanged, which makes the ListView call
 * getView again for every visible row. The adapter keeps a reference to the caller's list rather
 * than a copy, and every method indexes straight into it by position.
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

import java.util.List;

import valbetix.recoverdeletedfiles.R;

/**
 * BackupActivity's list of installed apps. A row shows the icon, name, version and APK size, a
 * "Backed up" mark for the apps that ApkScanner.markBackedUpApps marked, and a tint while the
 * row is checked. The checked state is kept in each BackupAppItem.
 */
public class AppListAdapter extends BaseAdapter {

    private Context context;
    private List<BackupAppItem> apps;

    public AppListAdapter(Context context, List<BackupAppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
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
    public BackupAppItem getAppItem(int position) {
        return apps.get(position);
    }

    public void setItemChecked(int position, boolean checked) {
        apps.get(position).setChecked(checked);
        notifyDataSetChanged();
    }

    public void selectAll() {
        for (BackupAppItem app : apps) {
            app.setChecked(true);
        }
        // notifyDataSetChanged is called once after the loop, not once per item, so the list
        // redraws a single time.
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (BackupAppItem app : apps) {
            app.setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A row is inflated only when the ListView offers none to recycle. A reused row has every
        // field overwritten below.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_backup_app, parent, false);
        }
        BackupAppItem app = apps.get(position);
        ImageView icon = (ImageView) view.findViewById(R.id.app_icon);
        TextView name = (TextView) view.findViewById(R.id.app_name);
        TextView version = (TextView) view.findViewById(R.id.app_version);
        TextView size = (TextView) view.findViewById(R.id.app_size);
        TextView backedUp = (TextView) view.findViewById(R.id.app_backed_up);

        icon.setImageDrawable(app.getIcon());
        name.setText(app.getName());
        version.setText("Version " + app.getVersion());
        // getSize is in bytes; formatShortFileSize scales it to a short string with a unit, such
        // as KB or MB.
        size.setText(Formatter.formatShortFileSize(context, app.getSize()));
        // isSelected drives the backed-up mark and is separate from isChecked, which drives the
        // tint on the next line.
        backedUp.setVisibility(app.isSelected() ? View.VISIBLE : View.GONE);
        // Both branches set a color, so a recycled row never keeps the tint of the row it showed
        // before.
        view.setBackgroundColor(app.isChecked() ? Color.LTGRAY : Color.TRANSPARENT);
        return view;
    }
}
