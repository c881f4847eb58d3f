/*
 * Picks the string resource for an attachment error type, resolves it through the context and
 * passes the text to the notifier.
 */
package app.chat.sending

import android.content.Context
import notifier.MessageNotifier

/**
 * Shows the message that belongs to an error type.
 */
class ErrorMessageCoroutine(
    private val notifier: MessageNotifier,
    private val context: Context,
) {

    suspend fun run(errorType: AttachmentDialogs) {
        val message = when(errorType) {
            OfflineDialog ->
                context.getString(R.string.error_message_no_network)
            LannoTorViewModel ->
                context.getString(R.string.error_message_bestie_not_available)

        }
        notifier.show(message)
    }

}
