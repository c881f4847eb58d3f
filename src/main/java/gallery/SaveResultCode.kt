package gallery

import network.errors.ApiError

/** Why saving an image to the gallery failed (the error of a Failure from FileManager.saveImageToGallery). */
enum class SaveResultCode : ApiError {
    /** Android 9 and older: the storage permission is not granted. */
    Forbidden,

    /** The save failed for a reason other than the file write. */
    UnexpectedException,

    /** The gallery entry or the file could not be written. */
    FileOperationFailed,
}
