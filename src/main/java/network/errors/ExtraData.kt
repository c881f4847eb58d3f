package network.errors

/**
 * The field errors of a failed request: each names the field (key) and what is wrong (message).
 */
data class ExtraData(
    val dataErrors: List<ExtraErrorDetail>,
)
