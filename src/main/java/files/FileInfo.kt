/*
 * Maps each kind of picked file the app supports to its MIME type and its local file suffix.
 */
package files

/**
 * The kind of a file the user picked for a tool or a chat: its MIME type (what pickers and upload
 * parts are given) and the extension a local copy gets. NONE stands for no file picked; it has no
 * type of its own and must not be uploaded.
 */
enum class FileInfo(val mimeType: String, val extension: String) {
    /**
     * NONE's suffix is empty, so fileName() adds nothing to a name; PHOTO's suffix is .jpg, dot
     * included.
     */
    NONE("", ""),
    PDF("application/pdf", ".pdf"),
    PHOTO("image/jpeg", ".jpg");

    /** The suffix of a local copy of such a file (ImportOwner.importFile's extension), e.g. ".pdf". */
    fun fileName(): String = extension
}
