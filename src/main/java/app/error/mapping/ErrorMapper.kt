/*
 * Wraps the result of mapper.mapError for an ErrorType with TaggedAdapter.wrapError, and can be
 * passed wherever a function taking ErrorType is expected.
 */
package app.error.mapping

import app.analytics4.ResponseMapper
import app.chat.adapter.TaggedAdapter
import app.errors.ErrorType

class ErrorMapper(
    private val mapper: ResponseMapper,
    private val variant: Int
) : (ErrorType) -> Any? {
    override fun invoke(error: ErrorType): Any? {
        // Both variants map the error the same way.
        return when (variant) {
            0 -> TaggedAdapter.wrapError(mapper.mapError(error))
            else -> TaggedAdapter.wrapError(mapper.mapError(error))
        }
    }
}
