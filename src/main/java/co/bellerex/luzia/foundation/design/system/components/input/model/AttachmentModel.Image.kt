/*
 * Models an image attachment that holds a source, a content URI and a prompt, and makes it
 * Parcelable. The base AttachmentModel gets the uri with a fixed JPEG mime type and file name, so
 * the prompt lives only here. writeToParcel writes the uri, the prompt and then the source name,
 * and the CREATOR at index 3 reads them back in that order.
 */
package co.bellerex.luzia.foundation.design.system.components.input.model

import parcelers.ParcelCreator

import attachment.AttachmentModel
import attachment.AttachmentSource

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class `AttachmentModel$Image`(
    override val source: AttachmentSource,
    val uri: Uri,
    val prompt: String,
) : Parcelable,
    AttachmentModel(
        uri = uri,
        mimeType = "image/jpg",
        fileName = "image.jpg",
    ) {
    override fun describeContents(): Int = 0

    /**
     * Two images with the same uri but different prompts are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `AttachmentModel$Image`) return false
        if (uri != other.uri) return false
        if (prompt != other.prompt) return false
        return source == other.source
    }

    override fun hashCode(): Int = (uri.hashCode() * 31 + prompt.hashCode()) * 31 + source.hashCode()

    override fun toString(): String = "Image(uri=$uri, prompt=$prompt, source=$source)"

    /**
     * Unlike Document, the uri is written first here; the matching creator must follow this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(prompt)
        dest.writeString(source.name)
    }

    companion object {
        // Creator shared with other parcelables, selected by index
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<`AttachmentModel$Image`> =
            ParcelCreator(3) as Parcelable.Creator<`AttachmentModel$Image`>
    }
}
