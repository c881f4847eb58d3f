package app.ui.content2

/**
 * Content item with a title and a link-click callback.
 */
data class Text(
    val title: String,
    val onLinkClicked: (String) -> Unit,
) : ContentItem()
