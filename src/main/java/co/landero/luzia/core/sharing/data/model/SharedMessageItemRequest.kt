/*
 * One prompt and completion pair within a shared message list; both strings are optional and
 * default to null.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SharedMessageItemRequest(
    @Json(name = "prompt") val prompt: String? = null,
    @Json(name = "completion") val completion: String? = null
)
