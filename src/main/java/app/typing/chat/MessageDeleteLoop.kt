/*
 * Hands a delete-message result for cid to every plugin in turn, logging each plugin before its
 * call.
 */
package app.typing.chat

import app.result.ApiResponse
import formatting.FormatUtil

internal suspend fun ChannelCid.deleteMessageLoop(cid: String, result: ApiResponse) {
    for (plugin in plugins) {
        logger.v { "[deleteMessage] #doOnResult; plugin: ${FormatUtil.describe(plugin)}" }
        plugin.onDeleteMessageResult(cid, result)
    }
}
