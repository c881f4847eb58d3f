/*
 * Carries out the side effect for each DynamicToolEvent the view model emits. Each event maps to
 * one action: a callback, a text hand-off with a message, a link open or a text share, with the
 * Context supplying strings and the share and link calls.
 */
package app.ui3

import android.content.Context
import app.R
import app.chat.format.ChatNavigator
import app.chat.format.MessageNotifier
import app.lambda2.AnnotatedText
import app.navigation.bottomsheet.NavigationActions
import app.ui.backpress.AnalyticsTracker
import app.util.ShareHelper

class EventEffectHandler(
    val onNothing: () -> Unit,
    val tracker: AnalyticsTracker,
    val messageSink: MessageNotifier,
    val context: Context,
    val linkOpener: NavigationActions,
    val onToolReset: () -> Unit
) {
    suspend fun handle(event: DynamicToolEvent) {
        when (event) {
            // CloseEvent only calls onNothing; any actual closing depends on that callback.
            CloseEvent -> {
                onNothing()
            }

            is CopyTextEvent -> {
                // The copied text is wrapped in AnnotatedText before being handed over, then a
                // confirmation string is shown.
                tracker.setText(AnnotatedText(event.text))
                messageSink.show(context.getString(R.string.fault_rx_failure_fmt_12))
            }

            is NavigateEvent -> {
                ChatNavigator.openLink(context, linkOpener, event.link)
            }

            is ResetToolEvent -> {
                onToolReset()
            }

            is ShareTextEvent -> {
                ShareHelper.shareText(context, event.text)
            }

            // Sent after either feedback submitter finishes, so the message follows a completed
            // submit.
            FeedbackSentEvent -> {
                messageSink.show(context.getString(R.string.fault_rx_failure_fmt_3))
            }
        }
    }
}
