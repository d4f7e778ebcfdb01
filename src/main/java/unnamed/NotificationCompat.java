/*
 * Collects notification settings in a compat Builder and hands them to NotificationCompatBuilder,
 * which produces the platform Notification. Some setters write straight into an embedded
 * Notification object, while others keep their values in builder fields that are read later, at
 * build time. A Style and a Builder link to each other, and the style applies its text to a
 * platform Notification.Builder through NotificationBuilderProvider. Titles and other text inputs
 * pass through a shared length cap before they are stored.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;
import android.widget.RemoteViews;

import java.util.ArrayList;

import valbetix.recoverdeletedfiles.R;

public class NotificationCompat {

    /**
     * On KitKat and above the bundle comes straight from the notification, on Jelly Bean it comes
     * from NotificationCompatJellybean, and below that the method returns null, so callers must
     * handle null.
     */
    public static Bundle getExtras(Notification notif) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return notif.extras;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return NotificationCompatJellybean.getExtras(notif);
        }
        return null;
    }

    /**
     * Describes one notification action button; icon, title and intent are public and can be
     * changed later, while the other fields are fixed at construction.
     */
    public static class Action {
        public  int icon;
        public CharSequence title;
        public PendingIntent actionIntent;
        final Bundle extras;
        boolean allowGeneratedReplies = true;
        private final RemoteInput[] remoteInputs;
        private final RemoteInput[] dataOnlyRemoteInputs;
        private boolean showsUserInterface;
        private final int semanticAction;

        /**
         * The title is trimmed to the shared length cap, and a null extras bundle is replaced by
         * an empty one, so getExtras never returns null.
         */
        Action(int icon, CharSequence title, PendingIntent intent,
               Bundle extras, RemoteInput[] remoteInputs, RemoteInput[] dataOnlyRemoteInputs,
               boolean showsUserInterface, int semanticAction, boolean allowGeneratedReplies) {
            this.icon = icon;
            this.title = Builder.limitLength(title);
            this.actionIntent = intent;
            this.extras = extras != null ? extras : new Bundle();
            this.remoteInputs = remoteInputs;
            this.dataOnlyRemoteInputs = dataOnlyRemoteInputs;
            this.showsUserInterface = showsUserInterface;
            this.semanticAction = semanticAction;
            this.allowGeneratedReplies = allowGeneratedReplies;
        }

        /**
         * Convenience form with empty extras, no remote inputs, showsUserInterface true, semantic
         * action 0, and generated replies allowed.
         */
        public Action(int icon, CharSequence title, PendingIntent intent) {
            this(icon, title, intent, new Bundle(), null, null, true, 0, true);
        }

        public int getIcon() {
            return icon;
        }

        public CharSequence getTitle() {
            return title;
        }

        public PendingIntent getActionIntent() {
            return actionIntent;
        }

        public Bundle getExtras() {
            return extras;
        }

        public boolean showsUserInterface() {
            return showsUserInterface;
        }

        public RemoteInput[] getRemoteInputs() {
            return remoteInputs;
        }

        public int getSemanticAction() {
            return semanticAction;
        }

        public RemoteInput[] getDataOnlyRemoteInputs() {
            return dataOnlyRemoteInputs;
        }

        public boolean getAllowGeneratedReplies() {
            return allowGeneratedReplies;
        }
    }


    /**
     * Lets a caller adjust a Builder in one step through Builder.extend, which ignores the value
     * this returns.
     */
    public interface Extender {

        Builder extend(Builder builder);
    }

    /**
     * Style that shows a list of text lines in the expanded notification.
     */
    public static class InboxStyle extends Style {

        /**
         * Lines keep the order they were added in, and each line is capped at the shared length
         * limit when it is added.
         */
        private ArrayList<CharSequence> lines = new ArrayList<CharSequence>();

        public InboxStyle setBigContentTitle(CharSequence title) {
            bigContentTitle = Builder.limitLength(title);
            return this;
        }

        public InboxStyle addLine(CharSequence line) {
            lines.add(Builder.limitLength(line));
            return this;
        }

        /**
         * Below Jelly Bean this does nothing. Otherwise it attaches a platform InboxStyle to the
         * provider's builder; summary text is set only when showSummary is true, and that flag
         * starts false.
         */
        @Override
        public void apply(NotificationBuilderProvider builder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Notification.InboxStyle style =
                        new Notification.InboxStyle(builder.getBuilder())
                                .setBigContentTitle(bigContentTitle);
                if (showSummary) {
                    style.setSummaryText(summaryText);
                }
                for (CharSequence text : lines) {
                    style.addLine(text);
                }
            }
        }

    }

    /**
     * Style that shows one long block of text in the expanded notification.
     */
    public static class BigTextStyle extends Style {

        private CharSequence bigText;

        public BigTextStyle bigText(CharSequence cs){
            bigText = Builder.limitLength(cs);
            return this;
        }

        /**
         * Uses the same version check and summary rule as InboxStyle.apply; bigText is still null
         * if bigText() was never called.
         */
        @Override
        public void apply(NotificationBuilderProvider builder) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Notification.BigTextStyle style =
                        new Notification.BigTextStyle(builder.getBuilder())
                                .setBigContentTitle(bigContentTitle)
                                .bigText(bigText);
                if (showSummary) {
                    style.setSummaryText(summaryText);
                }
            }
        }
    }

    /**
     * Fluent builder: each setter returns this so calls can be chained, and build() reads whatever
     * state has been set by that point.
     */
    public static class Builder {

        /**
         * Actions added through addAction, kept in the order they were added.
         */
        public ArrayList<Action> actions = new ArrayList<Action>();
        ArrayList<Action> extras = new ArrayList<Action>();
        public Context context;
        /**
         * Platform fields such as when, icon, sound, defaults and flags are written here directly;
         * the other settings live in the builder's own fields.
         */
        Notification notification = new Notification();
        Notification publicVersion;
        @Deprecated
        public ArrayList<String> people;
        CharSequence contentTitle;
        CharSequence contentText;
        boolean showWhen = true;
        boolean usesChronometer;
        int number;
        /**
         * Private visibility is the starting value until setVisibility replaces it.
         */
        int visibility = Notification.VISIBILITY_PRIVATE;
        int color = 0;
        Bundle extrasBundle;
        PendingIntent contentIntent;
        PendingIntent fullScreenIntent;
        RemoteViews tickerView;
        boolean localOnly = false;
        String groupKey;
        boolean groupSummary;
        int progressMax;
        int progress;
        boolean progressIndeterminate;
        CharSequence contentInfo;
        CharSequence subText;
        Bitmap largeIcon;
        String sortKey;
        String category;
        int priority;
        RemoteViews contentView;
        RemoteViews bigContentView;
        RemoteViews headsUpContentView;
        CharSequence[] remoteInputHistory;
        Style style;
        boolean colorized;
        boolean colorizedSet;
        String channelId;
        String shortcutId;
        long timeout;
        int badgeIcon = 0;
        /**
         * Milliseconds given to setTimeoutAfter; it stays 0 until that method is called.
         */
        int timeoutMs = 0;

        /**
         * Stamps the notification with the current time, the default audio stream and the default
         * priority, and starts an empty people list; channelId may be null.
         */
        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
            notification.audioStreamType = Notification.STREAM_DEFAULT;
            this.priority = Notification.PRIORITY_DEFAULT;
            this.people = new ArrayList<String>();
        }

        /**
         * Delegates to the main constructor with a null channel id.
         */
        @Deprecated
        public Builder(Context context) {
            this(context,  null);
        }


        public Builder setWhen(long when) {
           notification.when = when;
            return this;
        }


        public Builder setSmallIcon(int icon) {
           notification.icon = icon;
            return this;
        }

        /**
         * The title is capped at 5 * 1024 = 5120 characters, so a 6000-character title keeps only
         * its first 5120.
         */
        public Builder setContentTitle(CharSequence title) {
            contentTitle = limitLength(title);
            return this;
        }


        public Builder setContentText(CharSequence text) {
            contentText = limitLength(text);
            return this;
        }


        public Builder setNumber(int number) {
            this.number = number;
            return this;
        }


        /**
         * Writes the view straight into the notification, unlike setCustomBigContentView, which
         * only stores it in a builder field.
         */
        public Builder setContent(RemoteViews views) {
           notification.contentView = views;
            return this;
        }


        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }


        public Builder setDeleteIntent(PendingIntent intent) {
           notification.deleteIntent = intent;
            return this;
        }


        public Builder setTicker(CharSequence tickerText) {
           notification.tickerText = limitLength(tickerText);
            return this;
        }


        /**
         * The stored bitmap may be a scaled copy rather than the one passed in; see
         * scaleLargeIcon.
         */
        public Builder setLargeIcon(Bitmap icon) {
            largeIcon = scaleLargeIcon(icon);
            return this;
        }

        /**
         * Returns a null source, or any source on O_MR1 and above, unchanged. Otherwise an icon
         * already within the maximum width and height dimensions is returned as it is, and a
         * larger one is scaled by the smaller of the two ratios, so both sides fit and the aspect
         * ratio is kept.
         */
        private Bitmap scaleLargeIcon(Bitmap source) {
            if (source == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                return source;
            }
            final Resources res = context.getResources();
            final int idealWidth = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            final int idealHeight = res.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (source.getWidth() <= idealWidth && source.getHeight() <= idealHeight) {
                return source;
            }
            // Example: with a 128x128 limit and a 256x64 source, scale = min(128/256, 128/64) =
            // 0.5, giving 128x32. Math.max(1, ...) keeps each divisor at least 1 when a side is 0.
            final double scale = Math.min(idealWidth / (double) Math.max(1, source.getWidth()),
                    idealHeight / (double) Math.max(1, source.getHeight()));
            // Rounding up with ceil keeps a scaled side from dropping to 0 while the scale and the
            // source side are both positive; filtering smooths the scaled pixels.
            return Bitmap.createScaledBitmap(source, (int) Math.ceil(source.getWidth() * scale),
                    (int) Math.ceil(source.getHeight() * scale), true /* filter */);
        }


        /**
         * Resets the stream type to default on every call; on Lollipop and above it also attaches
         * audio attributes that mark the sound as a notification sonification.
         */
        public Builder setSound(Uri sound) {
           notification.sound = sound;
           notification.audioStreamType = Notification.STREAM_DEFAULT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               notification.audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
            }
            return this;
        }


        public Builder setVibrate(long[] pattern) {
           notification.vibrate = pattern;
            return this;
        }


        /**
         * The lights flag is cleared first and then set again only when both the on and off
         * durations are non-zero, so a later call such as setLights(color, 500, 0) turns the flag
         * off.
         */
        public Builder setLights(int argb, int onMs, int offMs) {
           notification.ledARGB = argb;
           notification.ledOnMS = onMs;
           notification.ledOffMS = offMs;
            boolean showLights = notification.ledOnMS != 0 && notification.ledOffMS != 0;
           notification.flags = (notification.flags & ~Notification.FLAG_SHOW_LIGHTS) |
                    (showLights ? Notification.FLAG_SHOW_LIGHTS : 0);
            return this;
        }


        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
            return this;
        }


        public Builder setAutoCancel(boolean autoCancel) {
            setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }


        public Builder setLocalOnly(boolean localOnly) {
            this.localOnly = localOnly;
            return this;
        }


        /**
         * Replaces the whole defaults mask; including DEFAULT_LIGHTS also sets the show-lights
         * flag, but leaving it out does not clear a flag that was set earlier.
         */
        public Builder setDefaults(int defaults) {
           notification.defaults = defaults;
            if ((defaults & Notification.DEFAULT_LIGHTS) != 0) {
               notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            }
            return this;
        }

        /**
         * Sets the mask bits when value is true and clears only those bits otherwise, leaving all
         * other flags unchanged.
         */
        private void setFlag(int mask, boolean value) {
            if (value) {
               notification.flags |= mask;
            } else {
               notification.flags &= ~mask;
            }
        }

        public Builder setPriority(int pri) {
            priority = pri;
            return this;
        }


        public Builder setGroup(String key) {
            groupKey = key;
            return this;
        }

        public Builder setGroupSummary(boolean isGroupSummary) {
            groupSummary = isGroupSummary;
            return this;
        }


        /**
         * Creates the bundle on the first call and returns the same instance afterwards, so
         * callers can add entries to it directly.
         */
        public Bundle getExtras() {
            if (extrasBundle == null) {
                extrasBundle = new Bundle();
            }
            return extrasBundle;
        }


        public Builder addAction(int icon, CharSequence title,
                                 PendingIntent intent) {
            actions.add(new Action(icon, title, intent));
            return this;
        }


        /**
         * setStyle and Style.setBuilder call each other; the identity check on each side stops
         * that loop once both are linked. Passing null removes the style from this builder, but
         * the old style still points back at this builder.
         */
        public Builder setStyle(Style style) {
            if (this.style != style) {
                this.style = style;
                if (this.style != null) {
                    this.style.setBuilder(this);
                }
            }
            return this;
        }


        public Builder setColor(int argb) {
            color = argb;
            return this;
        }


        public Builder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }


        public Builder setCustomBigContentView(RemoteViews contentView) {
            bigContentView = contentView;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setTimeoutAfter(int timeoutAfterMs) {
            timeoutMs = timeoutAfterMs;
            return this;
        }


        /**
         * Runs the extender against this builder and discards the value it returns.
         */
        public Builder extend(Extender extender) {
            extender.extend(this);
            return this;
        }

        /**
         * Each call builds through a new NotificationCompatBuilder over this builder's current
         * state, so calling it again reflects any later setter calls.
         */
        public Notification build() {
            return new NotificationCompatBuilder(this).build();
        }


        /**
         * Null is returned as it is; a sequence longer than MAX_CHARSEQUENCE_LENGTH is cut with
         * subSequence to its first 5120 characters, and a shorter one is returned unchanged.
         */
        protected static CharSequence limitLength(CharSequence charSequence) {
            if (charSequence != null && charSequence.length() > MAX_CHARSEQUENCE_LENGTH) {
                charSequence = charSequence.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return charSequence;
        }


        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
    }

    /**
     * Base class for expanded-notification styles: subclasses override apply to configure the
     * platform builder, while the view hooks return null and addExtras does nothing by default.
     */
    public abstract static class Style {
        CharSequence bigContentTitle;
        CharSequence summaryText;
        protected Builder builder;
        boolean showSummary = false;


        /**
         * Counterpart of Builder.setStyle; the identity check ends the mutual calls once this
         * style and the builder point at each other.
         */
        public void setBuilder(Builder builder) {
            if (this.builder != builder) {
                this.builder = builder;
                if (this.builder != null) {
                    this.builder.setStyle(this);
                }
            }
        }


        /**
         * Returns null by default; subclasses may override it to supply a custom layout.
         */
        public RemoteViews makeContentView(NotificationBuilderProvider builder) {
            return null;
        }


        public RemoteViews makeBigContentView(NotificationBuilderProvider builder) {
            return null;
        }


        public RemoteViews makeHeadsUpContentView(NotificationBuilderProvider builder) {
            return null;
        }


        public void addExtras(Bundle extras) {
        }


        public void apply(NotificationBuilderProvider builder) {
        }

    }
}
