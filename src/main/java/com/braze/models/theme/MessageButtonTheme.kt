/*
 * Holds a message button's background, text and border colours, each nullable; the JSON
 * constructor reads them from the keys bg_color, text_color and border_color.
 */
package com.braze.models.theme

import com.braze.support.JsonUtils
import org.json.JSONObject

public data class MessageButtonTheme(
    val backgroundColor: Int?,
    val textColor: Int?,
    val borderColor: Int?
) {
    constructor(buttonThemeJson: JSONObject) : this(
        JsonUtils.getColorIntegerOrNull(buttonThemeJson,"bg_color"),
        JsonUtils.getColorIntegerOrNull(buttonThemeJson,"text_color"),
        JsonUtils.getColorIntegerOrNull(buttonThemeJson,"border_color")
    )
}
