package app.ui.content2

/**
 * A content item of a card: Text, Sticker, Link or Buttons.
 */
sealed class ContentItem
