/*
 * The file types the composer can attach; only PDF is listed.
 */
package app.files

/** A file the composer can attach, by its extension. */
enum class FileType(val extension: String) {
    /**
     * The extension keeps its leading dot.
     */
    PDF(".pdf")
}
