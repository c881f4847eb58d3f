/*
 * Failure codes as enum constants that also implement ApiError, so one constant can be passed
 * wherever an ApiError is expected.
 */
package imagesave

import network.errors.ApiError

/**
 * Why saving a shared image to the gallery failed (the error of app.avatar2.EncodeAndSaveJob's
 * Failure): the Android version has no storage the gallery can be written to, the storage
 * permission is missing, or the image could not be loaded or written.
 */
enum class SaveResultCode : ApiError {
    ERROR_API_LEVEL,
    ERROR_PERMISSION,
    ERROR_GENERAL,
}
