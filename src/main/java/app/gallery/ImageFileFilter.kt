/*
 * Filters directory listings down to image files by extension.
 */
package app.gallery

import java.io.File
import java.io.FileFilter

// Every variant accepts only regular .jpg files
class ImageFileFilter(val type: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        return when (type) {
            // The comparison is case-sensitive, so "photo.JPG" is rejected.
            0 -> file.isFile && file.extension == "jpg"
            1 -> file.isFile && file.extension == "jpg"
            else -> file.isFile && file.extension == "jpg"
        }
    }
}
