package app.auth.google

import android.content.Intent
import notifier.MessageNotifier

/**
 * Forwards intents to the notifier's handler unchanged.
 */
class IntentDispatchRunner(
    private val dispatcher: MessageNotifier
) {
    suspend operator fun invoke(intent: Intent) {
        dispatcher.handler(intent)
    }
}
