package unnamed;

import android.app.Notification;

/**
 * Turns a NotificationCompat.Builder into the platform Notification.Builder on its channel, then
 * lets the compat style attach its platform style to it.
 */
public class NotificationCompatBuilder implements NotificationBuilderProvider {

    private final Notification.Builder builder;
    private final NotificationCompat.Builder compatBuilder;

    public NotificationCompatBuilder(NotificationCompat.Builder b) {
        this.compatBuilder = b;
        Notification n = b.notification;
        // The setters that write straight into b.notification are read back from it; the others
        // from the builder's own fields.
        builder = new Notification.Builder(b.context, b.channelId)
                .setWhen(n.when)
                .setSmallIcon(n.icon)
                .setContent(n.contentView)
                .setTicker(n.tickerText)
                .setVibrate(n.vibrate)
                .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                .setDefaults(n.defaults)
                .setSound(n.sound, n.audioAttributes)
                .setDeleteIntent(n.deleteIntent)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(b.contentTitle)
                .setContentText(b.contentText)
                .setSubText(b.subText)
                .setContentIntent(b.contentIntent)
                .setLargeIcon(b.largeIcon)
                .setNumber(b.number)
                .setProgress(b.progressMax, b.progress, b.progressIndeterminate)
                .setPriority(b.priority)
                .setLocalOnly(b.localOnly)
                .setGroup(b.groupKey)
                .setGroupSummary(b.groupSummary)
                .setCategory(b.category)
                .setColor(b.color)
                .setVisibility(b.visibility)
                .setCustomBigContentView(b.bigContentView)
                .setTimeoutAfter(b.timeoutMs)
                .setExtras(b.extrasBundle);
        for (NotificationCompat.Action action : b.actions) {
            builder.addAction(new Notification.Action.Builder(
                    action.getIcon(), action.getTitle(), action.getActionIntent())
                    .addExtras(action.getExtras())
                    .build());
        }
    }

    @Override
    public Notification.Builder getBuilder() {
        return builder;
    }

    /**
     * The style is applied last, so it sees every field set above.
     */
    public Notification build() {
        if (compatBuilder.style != null) {
            compatBuilder.style.apply(this);
        }
        return builder.build();
    }
}
