/*
 * Produces a function that converts each HTTP error through ownerRepository and wraps the result
 * with ResponseMapper.
 */
package app.chat.adapter

import app.analytics4.ResponseMapper
import network.http.HttpError

internal class ErrorMapper(private val ownerRepository: ToolApi) {
	fun create(): (HttpError) -> Any {
		return { error ->
			ResponseMapper.wrap(ownerRepository.convertError(error))
		}
	}
}
