/*
 * Shows the files of one folder in a grid, lets the user toggle items into a selection list, and
 * hands the folder index and selection to RestoreTask when restore is tapped. The folder index
 * comes from the launching intent's "position" extra on first creation, or from the saved state on
 * recreation. It is then passed to FileGridAdapter, which decides what the grid shows. The ad
 * container is filled with the same native, then fbanner, then gbanner priority used on the
 * contacts screen.
 */
package valbetix.recoverdeletedfiles.image;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;

import valbetix.recoverdeletedfiles.R;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.FileGridAdapter;
import unnamed.RestoreTask;
import unnamed.AdConfig;

public class ImageView_Activity extends AppCompatActivity {
    /**
     * Holds grid positions, not file identifiers, and is static. Every onCreate replaces it with
     * an empty list, so a selection does not survive recreation.
     */
    public static ArrayList<Integer> selectedPositions;
    GridView gridView;
    RelativeLayout adView;
    LinearLayout backButton, restoreButton;
    /**
     * Folder index passed to the adapter and RestoreTask; -1 when the activity was started without
     * extras.
     */
    int position;
    LinearLayout adContainer;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_activity);
        context = this;
        adView = findViewById(R.id.adView);
        selectedPositions = new ArrayList<>();
        this.restoreButton = (LinearLayout) findViewById(R.id.linrestore);
        this.backButton = (LinearLayout) findViewById(R.id.li_back);
        this.gridView = (GridView) findViewById(R.id.gridView1);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        this.restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // With nothing selected, only a toast is shown and no task is started.
                if (selectedPositions.isEmpty()) {
                    Toast.makeText(getBaseContext(), "Please select images to restore_video !", Toast.LENGTH_SHORT).show();
                    return;
                }
                // RestoreTask receives the folder index, the selected positions and this activity.
                new RestoreTask(getBaseContext(), position, selectedPositions, ImageView_Activity.this).execute();
            }
        });
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int pos, long arg3) {
                Log.d("position", Integer.toString(pos));
                // Tapping toggles an item: a selected one is removed and gets the normal
                // background, any other is added and marked. Integer.valueOf makes remove drop the
                // value, not an index: with the list [5], remove(5) by index would throw, while
                // removing the boxed 5 empties the list.
                if (selectedPositions.contains(pos)) {
                    selectedPositions.remove(Integer.valueOf(pos));
                    v.setBackgroundResource(R.drawable.gridviewitem);
                    return;
                }
                selectedPositions.add(pos);
                v.setBackgroundResource(R.drawable.gridviewitemselected);
            }
        });
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // When extras exist but lack "position", getInt returns 0, so the first folder is used
            // rather than -1.
            if (extras == null) {
                this.position = -1;
            } else {
                this.position = extras.getInt("position");
                Log.d("FoderPosition", Integer.toString(this.position));
            }
        } else {
            // Reads back the value stored by onSaveInstanceState; the Integer cast is unboxed into
            // the int field.
            this.position = (Integer) savedInstanceState.getSerializable("position");
        }
        // The adapter is created only after the index is resolved, because the index selects the
        // folder's contents.
        this.gridView.setAdapter(new FileGridAdapter(this, this.position));
        adContainer=findViewById(R.id.ll_ad_container);
        if (AppUtils.isNetworkAvailable(this)) {
            if (AdConfig.fnative != null && !AdConfig.fnative.equals("")) {
                AdConfig.loadNativeAd(this,adContainer);
            } else if (AdConfig.fbanner != null && !AdConfig.fbanner.equals("")) {
                AdConfig.showBanner(this,adContainer);

            } else if (AdConfig.gbanner != null && !AdConfig.gbanner.equals("")) {
                AdView adView=new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(AdConfig.gbanner);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                adContainer.addView(adView);
            }
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the folder index is saved. Selected positions are not, and the list is cleared on
        // recreation anyway.
        outState.putSerializable("position", this.position);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item is handled here, by closing the screen. Other items go to
        // the default handling.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
