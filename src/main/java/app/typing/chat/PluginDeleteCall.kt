/*
 * Forwards the delete for cid to ChatChannel.deleteMessage and returns its result.
 */
package app.typing.chat

import channels.ChatChannel

internal suspend fun ChatChannel.deletePluginMessage(cid: String): Any? =
    deleteMessage(cid)
