/*
 * Builds the message actions screen inside a column scope. It reads the screen width and theme
 * container color from composition locals. It then composes a top bar and a body, both given the
 * same composerState and viewModel, and passes them to a scaffold-style call. The body also
 * receives the message's ActionState, the action callback, the optional message id and the
 * showActions flag. Skipping is decided from the changed bits before any of this runs.
 */
package app.chat4

import android.content.res.Configuration
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import app.chat.header.MessageActionsTopBar
import app.messages.ActionState
import app.metrics.ThemeLocals

internal class MessageActionsContent(
    private val composerState: MutableState<ChatDetailViewState?>,
    private val viewModel: ChatDetailViewModel,
    private val onDismiss: () -> Unit,
    private val messageState: ActionState,
    private val onAction: (Any?, Any?) -> Any?,
    private val messageId: Long?,
    private val showActions: Boolean
) : (v0.A_2, Composer, Int) -> Unit {
    @OptIn(InternalComposeApi::class)
    override fun invoke(column: v0.A_2, ds: Composer, changed: Int) {
        // The low two bits of changed describe column. When they are 0, the composer is asked, and
        // 4 marks column as changed while 2 marks it as the same.
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = changed or (if (ds.changed(column)) 4 else 2)
        }
        // Nothing to recompose when the scope is unchanged and skipping is allowed.
        if ((dirty and 0x13) == 18 && ds.skipping) {
            ds.skipToGroupEnd()
        } else {
            val configuration: Configuration = ds.consume(LocalConfiguration)
            // Screen width goes to the top bar as a whole number of dp, taken from
            // screenWidthDp.
            val screenWidth = configuration.screenWidthDp

            val fillMaxWidth = v0.A_2.c(column, androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f))
            val topAppBar = b1.f_2.c(
                139518911,
                MessageActionsTopBar(
                    composerState,
                    screenWidth,
                    viewModel,
                    onDismiss
                ),
                ds
            )

            // The color is read through the composer on each composition, so a theme change
            // reaches the container.
            val containerColor = ThemeLocals.readNavigator(ds).surfaceColors.container
            val content = b1.f_2.c(
                -1721494902,
                MessageActionsBody(
                    messageState,
                    viewModel,
                    onAction,
                    messageId,
                    showActions,
                    composerState
                ),
                ds
            )
            Q0.u2_2.a(
                fillMaxWidth,
                topAppBar,
                null,
                null,
                null,
                0,
                containerColor,
                0L,
                null,
                content,
                ds,
                805306416,
                444
            )
        }
    }
}
