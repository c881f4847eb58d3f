/*
 * An API error that carries only a message, compared by value as a data class.
 */
package app.result

data class GenericError(override val message: String) : ApiError()
