/*
 * Broadcast receiver that forwards each broadcast to the activity it was built with, and picks the
 * call by that activity's type.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import valbetix.recoverdeletedfiles.packageActivity.AppExitActivity;
import valbetix.recoverdeletedfiles.packageActivity.HomeActivity;
import valbetix.recoverdeletedfiles.packageActivity.SplashScreenActivity;
import valbetix.recoverdeletedfiles.packageActivity.StartActivity;

public class ActivityRefreshReceiver extends BroadcastReceiver {

    /**
     * Held from construction. onReceive acts on this context, not on the one the broadcast
     * delivers.
     */
    Context context;

    //constructor
    public ActivityRefreshReceiver(Context context){
        this.context = context;
    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        // The checks are independent, so a context that matches none of the four types makes the
        // broadcast do nothing.
        if (context instanceof StartActivity){
            ((StartActivity)context).refresh();
        }
        if (context instanceof HomeActivity){
            ((HomeActivity)context).refresh();
        }
        if (context instanceof AppExitActivity){
            ((AppExitActivity)context).loadExitAds();
        }
        if (context instanceof SplashScreenActivity){
            ((SplashScreenActivity)context).refresh();
        }
    }

}
