package network.errors

import errors.AvatarError

/**
 * The parent message is built as "Field <id>: <message>" from both values.
 */
data class ValidationError(
    val id: String,
    val message: String,
) : AvatarError("Field $id: $message")
