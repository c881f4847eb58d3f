/*
 * Serializable webpage entry holding a title and raw HTML.
 */
package chat.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fixed SerialName keeps the encoded type name stable.
 */
@Serializable
@SerialName("co.bellerex.luzia.foundation.design.system.components.message.model.WebpageItem")
data class WebpageItem(val title: String, val html: String)
