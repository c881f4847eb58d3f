package network.errors

/**
 * Elements are untyped, so readers must cast each entry themselves.
 */
data class ExtraData(
    val dataErrors: List<*>,
)
