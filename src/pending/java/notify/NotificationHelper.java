/*
 * Creates the default notification channel on API 26 and later. createDefaultChannel hands a task
 * to ThreadUtils.execute; the task stops if the PushStatus singleton already records the channel,
 * picks a localized name with a fixed fallback, creates the channel, and writes the result back to
 * PushStatus.
 */
package notify;

import channel.NotificationChannelFactory;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pushsdk.R;

import pushcore.PushStatus;
import pushcore.ThreadUtils;

public class NotificationHelper {

    public static final String CHANNEL_ID = "Heytap PUSH";
    public static final int DEFAULT_IMPORTANCE = NotificationManager.IMPORTANCE_DEFAULT;
    public static final String DEFAULT_CHANNEL_NAME = "System Default Channel";

    /**
     * Forwards to helper.createNotificationChannel unchanged; the anonymous Runnable reaches the
     * instance method through it.
     */
    public static boolean createChannel(NotificationHelper helper, Context context, String str, String str2, int i) {
        return helper.createNotificationChannel(context, str, str2, i);
    }

    public void createDefaultChannel(final Context context) {
        // Notification channels exist only from API 26, so on older devices nothing is scheduled.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            public final void run() {
                // The default channel is only created once
                if (PushStatus.getInstance().isDefaultChannelCreated()) {
                    return;
                }
                String string = context.getString(R.string.system_default_channel);
                if (TextUtils.isEmpty(string)) {
                    string = DEFAULT_CHANNEL_NAME;
                }
                // Stores the creation result, so a false return from a null context or a missing
                // service leaves the flag unset and a later call tries again.
                PushStatus.getInstance().setDefaultChannelCreated(NotificationHelper.createChannel(NotificationHelper.this, context, CHANNEL_ID, string, DEFAULT_IMPORTANCE));
            }
        });
    }

    /**
     * TargetApi only silences lint; callers must ensure API 26 or higher, as createDefaultChannel
     * does.
     */
    @TargetApi(26)
    public final boolean createNotificationChannel(Context context, String str, String str2, int i) {
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null) {
            return false;
        }
        notificationManager.createNotificationChannel(NotificationChannelFactory.build(str, str2, i));
        return true;
    }

}
