/*
 * Confirmation event carrying the text that SummarizeMessages sends for sharing.
 */
package app.dispatch

data class NativeShare(val text: String) : ConfirmationEvent()
