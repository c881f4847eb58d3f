/*
 * Carries out the side effects of each ReferralAction: finishing, opening the system share
 * chooser, showing an error snackbar, or copying share text to the clipboard. Both share paths
 * fill the same localized template, with the code first and the link second.
 */
package app.referral.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ScrollState
import co.landero.luzia.R
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope

class ReferralEffectHandler(
    private val onCompleted: () -> Unit,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val clipboardManager: ClipboardManager,
    private val scope: CoroutineScope,
    private val clipboardHelper: ScrollState,
) {
    /**
     * Suspends while the error snackbar is shown, because showSnackbar suspends until the snackbar
     * is dismissed.
     */
    suspend fun handle(action: ReferralAction) {
        when (action) {
            ReferralAction.Completed -> onCompleted()

            is OpenNativeShare -> {
                val localizedText = context.getString(R.string.share_foundingpartner_txt)
                // Placeholders are filled in order, code then link, using the default locale.
                val noticeText = String.format(localizedText , action.code, action.link)
                val sendIntent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, noticeText)
                // A chooser with a null title shows the system app picker every time instead of
                // going straight to a default app.
                context.startActivity(Intent.createChooser(sendIntent, null))
            }
            ReferralAction.ShowError -> snackbarHostState.showSnackbar(context.getString(R.string.generic_error))

            is CopyShareText -> {
                val shareText = context.getString(R.string.share_foundingpartner_txt).format(action.code, action.link)
                clipboardManager.setText(AnnotatedString(shareText))
            }
        }
    }
}
