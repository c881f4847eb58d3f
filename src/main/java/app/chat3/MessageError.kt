/*
 * Holds an error's string resource, whether a resend button shows (true unless set), and the
 * resend action.
 */
package app.chat3

import androidx.annotation.StringRes

data class MessageError(
  @StringRes val errorMessageRes: Int,
  val showResendButton: Boolean = true,
  val onResend: () -> Unit,
)
