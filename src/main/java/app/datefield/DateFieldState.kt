/*
 * Bundles one field's digits with its focus requester and current focus flag.
 */
package app.datefield

import androidx.compose.ui.focus.FocusRequester

data class DateFieldState(
    val value: DateDigits,
    val focusRequester: FocusRequester,
    val isFocused: Boolean,
)
