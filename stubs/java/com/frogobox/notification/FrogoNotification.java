/*
 * Replacement for frogo-notification, which no registry serves: builds the notification with
 * NotificationCompat on the channel it is given and posts it.
 */
package com.frogobox.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

public class FrogoNotification {

    private final Context context;
    private final NotificationCompat.Builder builder;

    private FrogoNotification(Context context, NotificationCompat.Builder builder) {
        this.context = context;
        this.builder = builder;
    }

    public void launch(int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());
    }

    public static class Inject {
        private final Context context;
        private final NotificationCompat.Builder builder;

        public Inject(Context context) {
            this.context = context;
            this.builder = new NotificationCompat.Builder(context, "");
        }

        public Inject setChannelId(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        /** The channel itself is created by the caller; the name only labels it there. */
        public Inject setChannelName(String channelName) {
            return this;
        }

        public Inject setContentIntent(PendingIntent pendingIntent) {
            builder.setContentIntent(pendingIntent);
            return this;
        }

        public Inject setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Inject setLargeIcon(int icon) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
            return this;
        }

        public Inject setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Inject setContentText(String text) {
            builder.setContentText(text);
            return this;
        }

        public Inject setupAutoCancel() {
            builder.setAutoCancel(true);
            return this;
        }

        public FrogoNotification build() {
            return new FrogoNotification(context, builder);
        }
    }
}
