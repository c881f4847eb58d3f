/*
 * Immutable Imagine screen state: error flag, prompt text, Christmas mode.
 */
package app.permission

data class UiImagineState(
    val error: Boolean,
    val prompt: String,
    val isChristmasMode: Boolean,
)
