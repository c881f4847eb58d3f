/*
 * Pairs an optional prompt with a required completion string for Moshi JSON conversion.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompletionContextMessage(
	@Json(name = "prompt" )
	val prompt: String?,
	@Json(name = "completion" )
	val completion: String)
