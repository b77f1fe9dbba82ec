/*
 * Turns a PushBean into a posted system notification on an IO coroutine. sendNotification
 * optionally posts a subscribe event and loads the large icon and, for picture style, a big image.
 * It then makes sure the channel exists, builds a PendingIntent that opens RouteActivity with the
 * deep link, and posts the notification under an id derived from messageId. A failed image load
 * only drops that image, while build or post failures are logged.
 */
package app.init

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.common3.toJson
import app.executor.AppDispatchers
import app.log2.Logger
import app.push.PushBean
import app.wallet2.SubscribeFlag
import appenv.AppContext
import com.bumptech.glide.Glide
import com.pelneren.moss.business.router.impl.route.RouteActivity
import com.pelneren.moss.common.resource.R
import com.pelneren.moss.common.util.ResourceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 通知发送助手
 * 
 * 负责构建和发送系统通知，支持多种展示样式
 */
object NotificationHelper {
    private const val TAG = "NotificationHelper"
    /**
     * All notifications share this one channel; once it exists, Android ignores later importance
     * changes made from code.
     */
    private const val CHANNEL_ID = "push_message_channel"
    private const val CHANNEL_NAME = "Message"

    /**
     * 创建通知渠道 (Android 8.0+)
     */
    private fun createChannel(notificationManager: NotificationManager) {
        // 只在 Android 8.0+ 上创建通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Skipping an existing channel keeps the user's channel settings intact across
            // repeated sends.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                val notificationChannel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    setShowBadge(true)
                }
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
    }

    /**
     * 使用 Glide 加载通知大图标
     */
    private fun loadBitmap(context: Context, url: Any?): Bitmap =
        Glide.with(context).asBitmap().load(url).submit().get()

    /**
     * 加载 Bitmap 并记录加载结果日志
     */
    private fun loadBitmapWithLog(context: Context, url: Any?): Bitmap? {
        // A null result still lets the notification be posted, just without that image.
        val bitmap = ResourceUtils.runSafely {
            loadBitmap(context, url)
        }
        Logger.logInfo(TAG) { "loadBitmap url:$url, success:${bitmap != null}" }
        return bitmap
    }

    /**
     * 发送通知（主方法）
     * 
     * @param context Activity 或 Application 的 Context
     * @param bean PushBean 对象
     */
    fun sendNotification(context: Context, bean: PushBean) {
        // IO is used because the Glide submit().get() loads block until the bitmap arrives, and
        // Glide rejects that call on the main thread.
        CoroutineScope(AppDispatchers.ioDispatcher()).launch {
            Logger.logInfo(TAG) { "sendNotification data:${bean.toJson()}" }
            // 场景类型为 1 时发送订阅事件
            if (bean.sceneType == 1) {
                EventBus.getDefault().post(SubscribeFlag(true))
            }

            // An empty largeIcon skips loading entirely, leaving the bitmap null so no large icon
            // is shown.
            val bitmap =
                bean.largeIcon.takeIf { it.isNotEmpty() }?.let { url ->
                    loadBitmapWithLog(
                        context = context,
                        url = url
                    )
                }

            // The system service comes from the application context regardless of the context
            // passed in; if it is unavailable, nothing is posted.
            val notificationManager = ContextCompat.getSystemService(
                AppContext.instance().context().applicationContext,
                NotificationManager::class.java
            )

            if (notificationManager == null) {
                return@launch
            }

            // On Android 8.0+ the channel has to exist before notify, or the notification is
            // dropped.
            createChannel(notificationManager)

            val deepLink =
                buildUrlWithUserId(
                    bean.deepLink,
                    bean.userID
                )
            // The same messageId always hashes to the same id, so a repeated push replaces the
            // earlier notification, and FLAG_UPDATE_CURRENT refreshes its intent extras. A null
            // messageId falls back to the current millis truncated to Int.
            val messageId = bean.messageId?.hashCode() ?: System.currentTimeMillis().toInt()

            // The request code matches the notification id, so different messages keep separate
            // PendingIntents. FLAG_IMMUTABLE is required when targeting Android 12+.
            val pendingIntent = PendingIntent.getActivity(
                context,
                messageId,
                RouteActivity.createIntent(context, deepLink, bean.messageId, bean.extraParams),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // Any other style yields null, and setStyle(null) leaves the standard layout.
            val style = when (bean.displayStyle) {
                // 1：纯文本
                "1" -> {
                    NotificationCompat.BigTextStyle().bigText(bean.content)
                }

                // 2: 图片
                "2" -> {
                    // An empty imageUrl or a failed load passes null to bigPicture.
                    val image = bean.imageUrl.takeIf { it.isNotEmpty() }?.let { url ->
                        loadBitmapWithLog(
                            context = context,
                            url = url
                        )
                    }
                    NotificationCompat.BigPictureStyle().bigPicture(image)
                }

                else -> {
                    null
                }
            }

            try {
                val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.common_galdelin_notification_ic)
                    .setLargeIcon(bitmap)
                    .setContentTitle(bean.title)
                    .setContentText(bean.content)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .setStyle(style)

                val notification = builder.build()
                notificationManager.notify(messageId, notification)
            } catch (e: Exception) {
                Logger.logError(TAG) { "Failed to send notification, ${e.message}" }
            }
        }
    }

    /**
     * 构建带 userId 的链接
     */
    private fun buildUrlWithUserId(url: String, userId: String?): String {
        // Returns the link unchanged when either the link or the user id is empty.
        if (userId.isNullOrEmpty() || url.isEmpty()) return url
        // appendQueryParameter encodes the value and adds "?" or "&" as the existing query
        // requires.
        val uri = Uri.parse(url)
        return uri.buildUpon()
            .appendQueryParameter("userId", userId)
            .build()
            .toString()
    }
}
