/*
 * Posts and clears the notifications of a background publish through one lazily created shared
 * instance. Progress uses id 10 and both kinds of failure notice use id 11, so a new notice with
 * the same id replaces the one shown. A failure notice opens the target screen again when tapped,
 * with the kind id and kind, or the whole draft, as extras. When the target class is null, the
 * failure notice has no tap action.
 */
package com.eltevio.xiaonei.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.eltevio.dgc.entity.content.PostDraftInfo;

/**
 * The notices of a background publish: its progress (id 10) and its failure (id 11), which opens
 * the screen the post was written for again.
 */
public class PublishNotifier {
    private static final String CHANNEL = "publish";
    private static PublishNotifier instance;

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized PublishNotifier getInstance() {
        if (instance == null) {
            instance = new PublishNotifier();
        }
        return instance;
    }

    public void showProgress(Context context, Intent intent, String title, String text) {
        notify(context, 10, title, text, intent);
    }

    public void cancel(Context context, int id) {
        manager(context).cancel(id);
    }

    public void showTopicFailure(Context context, String subject, String kindId, String tag, Class targetClass, int kind) {
        Intent intent = targetClass == null ? null : new Intent(context, targetClass).putExtra("kind_id", kindId).putExtra("kind", kind);
        notify(context, 11, "发布失败", subject, intent);
    }

    public void showDraftFailure(Context context, String subject, Class targetClass, PostDraftInfo draft) {
        Intent intent = targetClass == null ? null : new Intent(context, targetClass).putExtra("draft", draft);
        notify(context, 11, "发布失败", subject, intent);
    }

    private void notify(Context context, int id, String title, String text, Intent intent) {
        NotificationManager manager = manager(context);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists leaves it as it is, so repeating this on
            // every notify keeps one channel; IMPORTANCE_LOW shows the notice without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "发布", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_upload).setContentTitle(title).setContentText(text);
        if (intent != null) {
            // The request code is the notice id, and FLAG_UPDATE_CURRENT replaces the extras of an
            // earlier pending intent with the same code, so tapping opens the latest failure's
            // draft or kind; FLAG_IMMUTABLE keeps the receiving side from filling in the intent.
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(id, builder.build());
    }

    private static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
