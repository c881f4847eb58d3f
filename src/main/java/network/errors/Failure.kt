package network.errors

/**
 * Both extraData and throwable may be null; only error is required.
 */
data class Failure(
    val error: ApiError,
    val extraData: ExtraData?,
    val throwable: Throwable?,
) : AvatarResult
