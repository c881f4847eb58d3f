/*
 * Wraps a single image URL, passed to UiModel with the fixed id "no_id".
 */
package flow.ui.model

data class ImageUiModel(
    val url: String
): UiModel("no_id")
