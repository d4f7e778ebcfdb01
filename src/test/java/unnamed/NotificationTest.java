/*
 * Checks two ways of building notifications against the built Notification objects. The first is
 * NotificationHelper, which the test expects to have registered the app channel once it is
 * constructed and which builds notifications from custom RemoteViews. The second is
 * NotificationCompat.Builder, with its text fields, big-text and inbox styles, extras and an
 * action. Both tests share one channel id and one PendingIntent, so identity checks can show the
 * exact objects passed in are the ones kept.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.RemoteViews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import valbetix.recoverdeletedfiles.MainActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * The channel id the helper is expected to register and stamp on notifications; the compat
     * builder is given it directly.
     */
    private static final String CHANNEL = "valbetix.recoverdeletedfiles.ONE";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A single immutable PendingIntent to MainActivity; the assertSame checks below prove the
     * built notifications hold this exact instance, not an equal one.
     */
    private final PendingIntent intent = PendingIntent.getActivity(app, 0,
            new Intent(app, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);

    @Test
    public void helperBuildsNotificationOnTheAppChannel() {
        NotificationHelper helper = new NotificationHelper(app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an id that was never created, so a non-null
        // result shows the helper's construction left this channel registered.
        assertNotNull(manager.getNotificationChannel(CHANNEL));

        RemoteViews small = new RemoteViews(app.getPackageName(), android.R.layout.simple_list_item_1);
        RemoteViews big = new RemoteViews(app.getPackageName(), android.R.layout.simple_list_item_2);
        Uri sound = Settings.System.DEFAULT_NOTIFICATION_URI;
        // buildNotification returns a builder rather than a Notification, so build() is called
        // here.
        Notification n = helper.buildNotification(small, big, intent, sound).build();

        assertEquals(CHANNEL, n.getChannelId());
        assertSame(small, n.contentView);
        assertSame(big, n.bigContentView);
        assertSame(intent, n.contentIntent);
        assertEquals(sound, n.sound);
        // Masking with FLAG_AUTO_CANCEL tests only that bit, ignoring any other flags the builder
        // sets.
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);

        // Without a big view only the small one is set.
        assertNull(helper.buildNotification(small, null, intent, sound).build().bigContentView);
    }

    @Test
    public void compatBuilderCarriesFieldsStyleAndAction() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("Title")
                .setContentText("Text")
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText("The long text"))
                .addAction(android.R.drawable.ic_delete, "Delete", intent);
        // The builder's extras bundle is live, so a key added after the setters but before build()
        // still ends up in the notification, as the assertion on "k" expects.
        builder.getExtras().putString("k", "v");
        Notification n = builder.build();

        // Title, text and big text are read back from the built notification's extras under the
        // platform EXTRA_ keys, not from builder fields.
        Bundle extras = NotificationCompat.getExtras(n);
        assertEquals(CHANNEL, n.getChannelId());
        assertEquals("Title", extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text", extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("The long text", extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("v", extras.getString("k"));
        assertSame(intent, n.contentIntent);
        assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        assertEquals(1, n.actions.length);
        assertEquals("Delete", n.actions[0].title.toString());
        assertSame(intent, n.actions[0].actionIntent);
        // The action's icon is checked through its resource id, so the resource passed to
        // addAction must survive into the built action.
        assertEquals(android.R.drawable.ic_delete, n.actions[0].getIcon().getResId());

        // A second notification checks InboxStyle: lines keep their addLine order under
        // EXTRA_TEXT_LINES.
        Notification inbox = new NotificationCompat.Builder(app, CHANNEL)
                .setContentTitle("Title")
                .setStyle(new NotificationCompat.InboxStyle().addLine("one").addLine("two"))
                .build();
        CharSequence[] lines = NotificationCompat.getExtras(inbox).getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        // Lines are turned into Strings first, since assertArrayEquals compares elements with
        // equals and a CharSequence need not equal a String.
        assertArrayEquals(new String[]{"one", "two"},
                Arrays.stream(lines).map(CharSequence::toString).toArray());
    }
}
