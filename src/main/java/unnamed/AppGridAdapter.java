/*
 * Turns a list of ItemInfo into grid cells for a RecyclerView. onCreateViewHolder inflates a cell
 * and keeps its text view in a ViewHolder, and onBindViewHolder fills that cell for one position.
 * The adapter keeps a reference to the caller's list rather than a copy, so the grid shows later
 * changes to it only after the owner notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import valbetix.recoverdeletedfiles.R;

/**
 * Grid cells of the cross-promotion screens. A cell shows the item's text (its title); a tap opens
 * its application_link (its subtitle) in whatever app handles it.
 */
public class AppGridAdapter extends RecyclerView.Adapter<AppGridAdapter.ViewHolder> {

    Context context;
    ArrayList<ItemInfo> appList;

    public AppGridAdapter(Context context, ArrayList<ItemInfo> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app_grid, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is final so the anonymous listener can capture it. Each bind installs a new
        // listener that replaces the one from an earlier position, so a recycled cell opens the
        // link of the item it now shows.
        final ItemInfo item = appList.get(position);
        holder.appName.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app handles the URI, startActivity throws
                // ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getSubtitle())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView appName;

        ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per cell, not on every bind.
            appName = (TextView) itemView.findViewById(R.id.tvAppName);
        }
    }

}
