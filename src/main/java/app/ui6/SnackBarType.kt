/*
 * Maps each snackbar kind to the string resource shown for it. A new kind needs its own string
 * resource.
 */
package app.ui6

import androidx.annotation.StringRes
import co.landero.luzia.R

/**
 * Snackbars of the new-chat screen; NewChatEventHandler shows messageRes.
 */
enum class SnackBarType(@StringRes val messageRes: Int) {
    SUCCESS(R.string.new_chat_share_success),
    FAILURE(R.string.new_chat_share_failure),
    GENERIC_ERROR(R.string.error_what_went_wrong),
    RECIPIENT_LIMIT(R.string.new_chat_recipient_limit),
}
