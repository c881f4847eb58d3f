package flow.ui.model

/**
 * A data class that represents the UI for a header component.
 *
 * @param title the title of the header
 */
data class HeaderUiModel(
    val title: String
): UiModel("no_id")
