/*
 * Pairs a batch data file with its optional metadata file.
 */
package persistence

import java.io.File

internal data class Batch(val file: File, val metaFile: File?)
