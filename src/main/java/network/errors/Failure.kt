package network.errors

/**
 * Both extraData and throwable may be null; only error is required.
 */
data class Failure(
    val error: ApiError,
    val extraData: ExtraData?,
    val throwable: Throwable?,
) : AvatarResult {
    /** The error's text: a named element's name, a named value's label, else empty. */
    val reason: String
        get() = when (error) {
            is app.element.NamedElement -> error.name
            is app.ai.tools.NamedValue -> error.label
            else -> ""
        }
}
