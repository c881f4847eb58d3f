package flow.ui.model

/**
 * A data class that represents the UI for a header component.
 *
 * @param title The title of the header.
 * @param description The description of the header.
 */
data class CompositeHeader(
    val title: String,
    val description: String,
): UiModel("no_id")
