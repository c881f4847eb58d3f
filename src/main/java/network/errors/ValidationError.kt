/*
 * Reports an invalid field, with "Field <id>: <message>" as the error text.
 */
package network.errors

import app.errors.ActionError as AvatarError

data class ValidationError(
    val id: String,
    val message: String,
) : AvatarError("Field $id: $message")
