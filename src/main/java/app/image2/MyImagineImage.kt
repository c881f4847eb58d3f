/*
 * Serializable record of one image: name, optional file, nullable mutable checked flag, index,
 * prompt and optional request id.
 */
package app.image2

import java.io.File
import java.io.Serializable

data class ImagineImage constructor(
    val name: String,
    @JvmField val file: File?,
    var isChecked: Boolean?,
    val index: Int,
    @JvmField val prompt: String,
    val requestId: String?

): Serializable {

    /**
     * The label reads MyImagineImage, not the class name ImagineImage.
     */
    override fun toString(): String {
        return "MyImagineImage(name=$name, file=$file, isChecked=$isChecked, index=$index, prompt=$prompt, requestId=$requestId)"
    }
}
