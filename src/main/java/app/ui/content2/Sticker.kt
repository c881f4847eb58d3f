package app.ui.content2

/**
 * Content item that only carries a sticker image URL.
 */
data class Sticker(
    val stickerUrl: String
) : ContentItem()
