/*
 * Maps each session effect to one side effect: dismissing the session, hiding the keyboard when a
 * controller exists, or navigating to a chat detail by channel id. The error and notice effects
 * show a string resource through the error reporter. IgnoredEffect only reads a placeholder value.
 * A null keyboard controller makes the hide effect do nothing.
 */
package app.chat.ui2

import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import common.Placeholders
import feedback.ErrorReporter
import navigation.AppNavigator
import navigation.SessionController

class SessionEffectCollector(
    private val sessionController: SessionController,
    private val keyboardController: SoftwareKeyboardController?,
    private val navigator: AppNavigator,
    private val errorReporter: ErrorReporter,
    private val context: Context
) : suspend (SessionEffect) -> Unit {

    override suspend fun invoke(effect: SessionEffect) {
        when (effect) {
            IgnoredEffect -> Placeholders.value
            DismissEffect -> sessionController.dismiss()
            HideKeyboardEffect -> keyboardController?.hide()
            is OpenChatEffect -> navigator.navigate(GetStreamChatDetail(effect.channelId), null)
            ErrorMessageEffect -> errorReporter.show(context.getString(2132017630))
            NoticeMessageEffect -> errorReporter.show(context.getString(2132017612))
        }
    }
}
