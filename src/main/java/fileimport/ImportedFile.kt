package fileimport

import java.io.File

/** A file shared into the app, with the personality whose chat receives it. */
data class ImportedFile(
    val file: File,
    val personalityId: String,
)
