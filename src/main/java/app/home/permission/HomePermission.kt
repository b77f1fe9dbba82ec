/*
 * Asks for the notification permission once a dialog fragment has a view. onUpdate starts
 * observing the fragment's view-lifecycle owner, and each non-null owner triggers a check that
 * goes on only when notifications are disabled and the device runs API 33 or later. That path
 * first creates a high-importance channel whose id and name come from string resources, then
 * requests POST_NOTIFICATIONS with a rationale and does nothing with the outcome.
 */
package app.home.permission

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import app.common3.requestPermissionOrShowRationale
import app.paging.BaseDialogFragment
import com.pelneren.moss.business.home.impl.R
import com.pelneren.moss.business.home.impl.ui.HomeActivity
import com.pelneren.moss.common.util.getString

class HomePermission : PermissionContract {
    /**
     * Entry point from PermissionContract; it only registers the observer, so the check itself
     * runs later, when the view exists.
     */
    override fun onUpdate(recordedData: BaseDialogFragment) = recordedData.observeLifecycle()

    private fun BaseDialogFragment.observeLifecycle() {
        // Wait until the fragment has a view lifecycle before checking the permission
        viewLifecycleOwnerLiveData.observe(this) { lifecycleOwner: LifecycleOwner? ->
            if (lifecycleOwner != null) {
                // This fires on every non-null emission, so a fragment whose view is recreated
                // repeats the check and the request.
                requestNotificationPermission(this)
            }
        }
    }

    private fun requestNotificationPermission(owner: BaseDialogFragment) {
        // A detached fragment has no context, so the check is skipped silently rather than
        // failing.
        val context = owner.context ?: return
        val notificationManager = NotificationManagerCompat.from(context)
        val enabled = notificationManager.areNotificationsEnabled()
        // Both conditions must hold: with notifications enabled, or below API 33, nothing is
        // created or requested.
        if (!enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestOrNotify(owner, owner.requireContext())
        }
    }

    private fun requestOrNotify(host: BaseDialogFragment, context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = getString(R.string.default_notification_channel_id)
        // The channel id string doubles as the notification id, so it must be an integer string,
        // for example "1001" gives 1001; otherwise toInt throws.
        val notificationId = channelId.toInt()
        // The channel is created before branching, so it exists whichever branch runs.
        createChannel(channelId, notificationManager)
        // On API 33 and later the permission is requested, with empty callbacks; below that a
        // notification is posted instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            host.requestPermissionOrShowRationale(
                fragment = host,
                permission = Manifest.permission.POST_NOTIFICATIONS,
                showRationale = true,
                onPermissionDenied = { },
                onPermissionGranted = { }
            )
        } else {
            postNotification(context, notificationManager, channelId)
        }
    }

    private fun postNotification(
        context: Context,
        notificationManager: NotificationManager,
        channelId: String
    ) {
        val intent = Intent(context, HomeActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, replacing the
        // extras of any earlier one; FLAG_IMMUTABLE keeps receivers from altering the intent.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context).apply {
            this.setSmallIcon(R.drawable.common_galdelin_notification_ic)
            this.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.common_galdelin_notification_ic))
            this.setContentTitle("")
            this.setContentText("")
            this.setWhen(System.currentTimeMillis())
            this.setAutoCancel(true)
            this.setContentIntent(pendingIntent)
        }

        // Reusing the same id means a later post replaces the earlier notification instead of
        // stacking.
        notificationManager.notify(channelId.toInt(), builder.build())
    }

    private fun createChannel(channelId: String,notificationManager: NotificationManager) {
        val channelName = getString(R.string.default_notification_channel_name)
        // Channels exist only from API 26; below that nothing is created and the name is read but
        // unused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, channelName, importance).apply {
                this.description = ""
                this.enableLights(true)
                this.lightColor = Color.RED
                this.enableVibration(true)
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }
}
