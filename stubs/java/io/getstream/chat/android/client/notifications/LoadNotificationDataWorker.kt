// Stand-in for Stream Chat's LoadNotificationDataWorker (not served by any registry): loads the channel
// and message a push named and shows the notification for them.
package io.getstream.chat.android.client.notifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.getstream.chat.android.client.ChatClient
import io.getstream.result.Result as ChatResult

class LoadNotificationDataWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    @SuppressLint("MissingPermission")
    override suspend fun doWork(): Result {
        val channelId = inputData.getString(DATA_CHANNEL_ID) ?: return Result.failure()
        val channelType = inputData.getString(DATA_CHANNEL_TYPE) ?: return Result.failure()
        val messageId = inputData.getString(DATA_MESSAGE_ID) ?: return Result.failure()
        if (!ChatClient.isInitialized) return Result.failure()
        val client = ChatClient.instance()
        val channel = client.channel(channelType, channelId).query(messageLimit = 0).await()
        val message = client.getMessage(messageId).await()
        if (channel !is ChatResult.Success || message !is ChatResult.Success) return Result.retry()

        val manager = NotificationManagerCompat.from(applicationContext)
        if (!manager.areNotificationsEnabled()) return Result.success()
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(NOTIFICATION_CHANNEL, "Chat messages", NotificationManager.IMPORTANCE_DEFAULT),
            )
        }
        val title = channel.value.name.ifEmpty { message.value.user.name.ifEmpty { message.value.user.id } }
        // The notification is built right here, with a fixed notification channel, the platform
        // chat icon and only a title and text. Stream's worker instead hands the loaded channel
        // and message to the client's notification handler, which builds and shows the
        // notification.
        val notification = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL)
            .setSmallIcon(android.R.drawable.sym_action_chat)
            .setContentTitle(title)
            .setContentText(message.value.text)
            .setAutoCancel(true)
            .build()
        manager.notify(messageId.hashCode(), notification)
        return Result.success()
    }

    companion object {
        const val DATA_CHANNEL_TYPE = "DATA_CHANNEL_TYPE"
        const val DATA_CHANNEL_ID = "DATA_CHANNEL_ID"
        const val DATA_MESSAGE_ID = "DATA_MESSAGE_ID"
        private const val NOTIFICATION_CHANNEL = "stream_chat_messages"
    }
}
