/*
 * Screen event whose style string fills the snackbar feedback message.
 */
package app.navigation.retry

data class ShowFeedbackOnSelection(val style: String) : ScreenEvent()
