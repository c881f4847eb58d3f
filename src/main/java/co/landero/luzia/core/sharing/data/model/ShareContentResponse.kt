/*
 * Holds a single share link string, mapped to and from the JSON key shareLink.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShareContentResponse(
    @Json(name = "shareLink") val link: String
)
