package chat.message

import app.tools.dynamic.Source
import sources.SourcesTapHandler

/**
 * Optional extras under a message. sources may be empty and webpageItem may be null.
 */
data class MessageDecoration(
    val webpageItem: WebpageItem?,
    val sources: List<Source>,
    val onSourcesTapped: SourcesTapHandler
)
