/*
 * Per-screen submit button settings, defaulting to an enabled, idle Continue button whose click
 * does nothing.
 */
package app.onboarding3

import co.landero.luzia.R

data class SubmitButtonState(
    val isEnabled: Boolean = true,
    val isLoading: Boolean = false,
    val text: Int = R.string.action_continue,
    val onClick: () -> Unit = {},
)
