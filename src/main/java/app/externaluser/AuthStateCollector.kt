/*
 * Turns profile screen events into callbacks or side effects. A retry event calls the confirm
 * callback, and a chat-channel navigation event passes its channel id to the error callback. A
 * copied-username event shows a toast and puts the current username from the shared screen state
 * on the clipboard. Every other event is ignored.
 */
package app.externaluser

import co.landero.luzia.R
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.language.AbstractViewState
import app.language.NavigateChatChannel
import app.language.ProfileScreenViewState
import app.language.RetryEvent
import app.language.UsernameCopiedEvent

class AuthStateCollector(
    private val onConfirm: () -> Unit,
    private val onError: (String) -> Unit,
    private val context: Context,
    private val router: ClipboardManager,
    private val stateFlow: State<ProfileScreenViewState>
) {
    fun handle(state: AbstractViewState) {
        when (state) {
            is RetryEvent -> onConfirm()
            is NavigateChatChannel -> onError(state.channelId)
            is UsernameCopiedEvent -> {
                val message = context.getString(R.string.share_prompt_body)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                // A missing basicInfo or username puts an empty string on the clipboard.
                val username = stateFlow.value.basicInfo?.username
                router.setText(AnnotatedString(username.orEmpty()))
            }
            else -> Unit
        }
    }
}
