package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad SDK's banner AdView, which is not rebuilt here. Nothing is fetched: once
 * loadAd is called it shows a plain grey box reading "Ad" and its unit id.
 */
public class AdView extends FrameLayout {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        // The stand-in box takes the width of its container whatever the size.
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Replaces the view's contents with the box that names the unit id.
     */
    public void loadAd(AdRequest adRequest) {
        TextView box = new TextView(getContext());
        box.setText("Ad " + adUnitId);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(Color.LTGRAY);
        removeAllViews();
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
