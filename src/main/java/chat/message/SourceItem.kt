/*
 * Serializable source reference with a title, thumbnail and link.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed SerialName keeps the encoded type name stable.
 */
@Serializable
@SerialName("co.bellerex.luzia.foundation.design.system.components.message.model.SourceItem")
data class SourceItem(
    val title: String,
    val thumbnail: String,
    val link: String
)
