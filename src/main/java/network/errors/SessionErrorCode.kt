/*
 * Ties each case of a rejected session to the exact string the API sends, so callers compare
 * incoming error codes against code.
 */
package network.errors

/**
 * Error codes the session API returns in [co.landero.luzia.foundation.networking.model.ErrorDto]
 * when a stored session can no longer be used: the access token, the refresh token or the device
 * key was rejected.
 */
enum class SessionErrorCode(val code: String) {
    TOKEN("invalid_token"),
    REFRESH_TOKEN("invalid_refresh_token"),
    DEVICE_ID("missing_device_key"),
}
