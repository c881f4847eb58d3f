package app.ui.content2

import chat.ChatButtonAction

/**
 * Content item with a title, link callback and one chat-action button.
 */
data class Link(
    val title: String,
    val onLinkClicked: (String) -> Unit,
    val buttonText: String,
    val buttonAction: ChatButtonAction,
) : ContentItem()
