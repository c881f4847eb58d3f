/*
 * Describes a text input's hint and length and line limits, keyed by inputId.
 */
package flow.ui.model

data class InputUiModel(
    val inputId: String,
    val hint: String,
    val maxLength: Int,
    val maxLines: Int,
): UiModel(inputId)
