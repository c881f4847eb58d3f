/*
 * Only while the debug flag is set, waits one second, then shows the device-auth success snackbar,
 * clearing the flag after the snackbar call returns.
 */
package app.auth.events

import co.landero.luzia.R
import android.content.Context
import app.referral.ui.ReferralUiHelpers
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.delay

suspend fun delayedAuthMessageEffect(host: SnackbarHostState, context: Context) {
  if (!ReferralUiHelpers.debugEnabled) return
  delay(1000)
  val authSuccessMessage = context.getString(R.string.device_auth_success_message)
  host.showSnackbar(authSuccessMessage)
  ReferralUiHelpers.debugEnabled = false
}
