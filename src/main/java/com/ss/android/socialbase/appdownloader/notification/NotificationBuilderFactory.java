/*
 * Declares a one-method factory that supplies NotificationCompat builders for a given context and
 * channel id.
 */
package com.ss.android.socialbase.appdownloader.notification;

import android.content.Context;
import android.support.v4.app.NotificationCompat;

public interface NotificationBuilderFactory {

    /**
     * Takes the caller's context and channel id and returns a NotificationCompat.Builder.
     */
    NotificationCompat.Builder createNotificationBuilder(Context context, String channelId);

}
