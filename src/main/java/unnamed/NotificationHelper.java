/*
 * Wraps a context so that one notification channel is created at construction, and builds platform
 * notifications that target that channel. The channel is registered through a NotificationManager
 * that is fetched once and then cached, and both builder branches use the same channel id string.
 * It relies on NotificationChannel and the two-argument Notification.Builder constructor, both of
 * which need API level 26.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.widget.RemoteViews;

import valbetix.recoverdeletedfiles.R;

public class NotificationHelper extends ContextWrapper {

    private NotificationManager channelManager;

    public NotificationHelper(Context applicationContext) {
        super(applicationContext);
        // The channel is registered each time a helper is constructed, so it exists before any
        // notification built here is posted.
        createChannel();
    }

    public void createChannel() {
        NotificationChannel channel = new NotificationChannel("valbetix.recoverdeletedfiles.ONE", "Channel One", NotificationManager.IMPORTANCE_DEFAULT);
        // create a custom notification channel
        channel.enableLights(true);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getChannelManager().createNotificationChannel(channel);
    }

    /**
     * Looks up the system service on the first call and reuses it on later calls.
     */
    private NotificationManager getChannelManager(){
        if (channelManager == null){
            channelManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return  channelManager;
    }

    /**
     * Both branches set the same icon, ticker, sound, content intent, auto-cancel and small view;
     * the big custom view is added only when it is non-null. The method returns the builder rather
     * than a built notification, so callers can still change it.
     */
    public  Notification.Builder buildNotification(RemoteViews mRemoteViewSmall, RemoteViews mRemoteViewBig, PendingIntent noticePendingIntent, Uri soundUri) {
        if (mRemoteViewBig != null) {
            return new Notification.Builder(getApplicationContext(), "valbetix.recoverdeletedfiles.ONE")
                    .setSmallIcon(R.mipmap.notification_view_icon)
                    .setTicker(getString(R.string.app_name))
                    .setSound(soundUri)
                    .setContentIntent(noticePendingIntent)
                    .setAutoCancel(true)
                    .setContent(mRemoteViewSmall)
                    .setCustomBigContentView(mRemoteViewBig);
        }else{
            return new Notification.Builder(getApplicationContext(), "valbetix.recoverdeletedfiles.ONE")
                    .setSmallIcon(R.mipmap.notification_view_icon)
                    .setTicker(getString(R.string.app_name))
                    .setSound(soundUri)
                    .setContentIntent(noticePendingIntent)
                    .setAutoCancel(true)
                    .setContent(mRemoteViewSmall);
        }
    }

}
