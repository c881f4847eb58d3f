/*
 * Body type with no fields; its Moshi adapter accepts any JSON object and ignores what it
 * contains.
 */
package co.landero.luzia.foundation.networking.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyResponse
