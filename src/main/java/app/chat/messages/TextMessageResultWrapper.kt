/*
 * Pairs a text content result with an optional replacement ad description.
 */
package app.chat.messages

import co.landero.luzia.foundation.messages.data.model.ContentTextDto

data class TextMessageResultWrapper(
    val baseResult : ContentTextDto,
    val modifiedAdDescription : String?
)
