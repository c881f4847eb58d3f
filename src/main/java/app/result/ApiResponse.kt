package app.result

/**
 * Outcome of a call: [Success] with its value or [Failure] with its [ApiError].
 */
sealed class ApiResponse
