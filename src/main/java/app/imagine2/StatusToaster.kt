/*
 * Shows a notifier message for a status event: ChatRepository and CompletionRequestData each map
 * to their own string resource, read from the given context.
 */
package app.imagine2

import android.content.Context
import notifier.MessageNotifier

class StatusToaster(
    private val toaster: MessageNotifier,
    private val context: Context,
) {
    suspend operator fun invoke(status: ActionEvent2) {
        when (status) {
            ChatRepository -> {
                toaster.show(context.getString(2132017558))
            }

            CompletionRequestData -> {
                toaster.show(context.getString(2132017557))
            }
        }
    }
}
