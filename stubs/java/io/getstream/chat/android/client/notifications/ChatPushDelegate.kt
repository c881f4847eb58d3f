// Stand-in for Stream Chat's ChatPushDelegate (not served by any registry): recognises chat push
// messages and hands them on; other pushes are left to the app.
package io.getstream.chat.android.client.notifications

import io.getstream.chat.android.models.PushMessage

class ChatPushDelegate(private val onPushMessage: (PushMessage) -> Unit) {
    /** True when the payload is a chat message push; it is then passed to the handler. */
    fun handlePushMessage(metadata: Map<String, Any?>, payload: Map<String, Any?>): Boolean {
        if (payload["sender"] != "stream.chat") return false
        val channelId = payload["channel_id"] as? String ?: return false
        val messageId = payload["message_id"] as? String ?: return false
        val channelType = payload["channel_type"] as? String ?: return false
        val extra = (payload - setOf("sender", "channel_id", "message_id", "channel_type"))
            .filterValues { it != null }.mapValues { it.value!! }
        onPushMessage(PushMessage(channelId, messageId, channelType, extra + metadata.filterValues { it != null }.mapValues { it.value!! }))
        return true
    }

    companion object {
        /** Java entry the app's dispatch code calls: [handlePushMessage] on [delegate]. */
        @JvmStatic
        fun a(metadata: Map<String, Any?>, payload: Map<String, Any?>, delegate: ChatPushDelegate): Boolean =
            delegate.handlePushMessage(metadata, payload)
    }
}
