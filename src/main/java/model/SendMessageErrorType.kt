/*
 * Gives a failed share to a chat channel a single ApiError case.
 */
package model

import network.errors.ApiError

/** Why sharing a message to a chat channel failed. */
enum class SendMessageErrorType : ApiError {
    SendMessageFailed,
}
