package flow.ui.model

/**
 * Carries only an image URL and uses the shared "no_id" UiModel id.
 */
data class Image(
    val url: String
): UiModel("no_id")
