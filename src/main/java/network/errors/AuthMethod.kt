/*
 * Two profile errors with no server detail, usable wherever ApiError is.
 */
package network.errors

/**
 * Errors of the profile calls that carry no server detail: an unknown failure, or a picked file
 * the upload refuses as too big.
 */
enum class AuthMethod : ApiError {
    Unknown,
    FileTooBig,
}
