/*
 * Turns settings-screen actions into side effects: toggling the loading and visibility states,
 * calling navigation callbacks, showing a notification message, or launching an email with an
 * attached file. An action matched by no branch has no effect.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File
import co.landero.luzia.R
import notifier.MessageNotifier

/**
 * Event handler for the settings screen.
 */
class SettingsEventHandler(
    private val context: Context,
    private val navigation: SettingsScreenNavigation,
    private val messenger: MessageNotifier,
    private val loadingState: MutableState<Boolean>,
    private val visibilityState: MutableState<Boolean>,
) {
    suspend fun handle(event: AppAction) {
        when (event) {
            // Only raises the loading flag; no deletion happens in this handler.
            DeleteAccountEvent -> {
                loadingState.value = true
            }

            NavigateToGetReferralCode -> {
                navigation.onNavigateToReferralCode()
            }

            ShowContactUsEvent -> {
                visibilityState.value = true
            }

            // Matched by equality against the shared instance.
            NavigateToSignup.instance -> {
                navigation.onNavigateToSignUp(true)
            }

            is OpenContactUsEvent -> {
                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the paths configured for this authority.
                val attachment: File = event.file
                val authority = "${context.packageName}.fileprovider"
                val mailSubject: String = context.getString(R.string.lbl_mail_subject)
                val recipients: Array<String> = arrayOf("info@company.example")
                val uri: Uri = FileProvider.getUriForFile(context, authority, attachment)
                // The mailto selector limits resolution to email apps, while the ACTION_SEND
                // intent carries the recipients, subject, body and attachment.
                val emailSelectorIntent: Intent =
                    Intent(Intent.ACTION_SENDTO)
                        .apply {
                            data = Uri.parse("mailto:")
                        }
                val emailIntent: Intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_EMAIL, recipients)
                    putExtra(Intent.EXTRA_SUBJECT, mailSubject)
                    putExtra(Intent.EXTRA_TEXT, event.message)
                    putExtra(Intent.EXTRA_STREAM, uri)
                    selector = emailSelectorIntent
                }
                // When no app can handle the intent, nothing is started and the event is dropped
                // without notice.
                if (emailIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(emailIntent)
                }
            }

            SendPushMessage -> {
                val message: String = context.getString(R.string.lbl_push_message)
                messenger.show(message)
            }
        }
    }
}
