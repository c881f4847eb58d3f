/*
 * Composable function object that draws the chat screen inside ChatError.Content, titled with
 * state.title, and picks the body from the chat state in state.b. A ready state renders the init
 * content with the screen state and the action callback. Loading fills the box with an indicator.
 * A failed state draws no body and shows a generic error message through the notifier instead.
 */
package app.chat.init

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.ui7.ChatError
import app.chat.ui7.ChatsInitContent
import app.chat.ui7.LoadingIndicator
import app.notifier.MessageNotifier
import chat.state2.FailedState
import chat.state2.LoadingState
import chat.state2.ReadyState

private class ChatScreenContent(
    private val state: ChatScreenState,
    private val context: Context,
    private val callback: MessageNotifier,
    private val onAction: (ChatAction) -> Unit,
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        ChatError.Content(
            state.title
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                when (state.b) {
                    is ReadyState -> {
                        ChatsInitContent(state.b, state, onAction)
                    }

                    LoadingState -> {
                        LoadingIndicator(Modifier.fillMaxSize())
                    }

                    FailedState -> {
                        // The message text is the err_generic string resource, resolved with the
                        // held Context.
                        callback.show(context.getString(R.string.err_generic))
                    }
                }
            }
        }
    }
}
