// Stand-in for Stream Chat's UserIconBuilder (not served by any registry): the icon a chat notification
// shows for its sender.
package io.getstream.chat.android.client.notifications.handler

import androidx.core.graphics.drawable.IconCompat
import io.getstream.chat.android.models.User

interface UserIconBuilder {
    suspend fun buildIcon(user: User): IconCompat?
}
