/*
 * Hosts the deleted-contacts screen: it inflates the layout, fills the ad container with at most
 * one ad, and on first creation places a DeletedContactsFragment into the container view. The ad
 * kind is chosen by which AdConfig setting is non-null and non-empty, and no ad is requested while
 * the network is unavailable.
 */
package valbetix.recoverdeletedfiles.contact;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import valbetix.recoverdeletedfiles.R;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.AdView;
import android.support.v7.app.AppCompatActivity;
import unnamed.AppUtils;
import unnamed.DeletedContactsFragment;
import unnamed.AdConfig;

public class DeletedContactsActivity extends AppCompatActivity {
    RelativeLayout adView;
    LinearLayout adContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deleted_contacts);
        adView = findViewById(R.id.adView);
        adContainer=findViewById(R.id.ll_ad_container);
        if (AppUtils.isNetworkAvailable(this)) {
            // Ad priority here is the native ad, then the fbanner banner, then an AdView built on
            // the spot with gbanner as its unit id; if none is set, the container is left as
            // inflated.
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

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, so replacing again would put a second new instance in place of the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new DeletedContactsFragment())
                    .commit();
        }
    }
}
