/*
 * Models a PDF attachment that holds a source, a content URI and a file name, and makes it
 * Parcelable so it can be passed between Android components. The base AttachmentModel gets the
 * same uri and fileName plus a fixed PDF mime type. writeToParcel writes the fields in a set
 * order, and the shared CREATOR at index 2 must read them back in that order.
 */
package co.bellerex.luzia.foundation.design.system.components.input.model

import parcelers.ParcelCreator

import attachment.AttachmentModel
import attachment.AttachmentSource

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class `AttachmentModel$Document`(
    override val source: AttachmentSource,
    val uri: Uri,
    val fileName: String,
) : Parcelable,
    AttachmentModel(
        uri = uri,
        mimeType = "application/pdf",
        fileName = fileName,
    ) {
    override fun describeContents(): Int = 0

    /**
     * Only fileName, uri and source are compared, because the mime type is the same for every
     * Document.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is `AttachmentModel$Document`) return false
        if (fileName != other.fileName) return false
        if (uri != other.uri) return false
        return source == other.source
    }

    /**
     * Uses the same three fields as equals, each folded in with a factor of 31, so equal documents
     * hash equally.
     */
    override fun hashCode(): Int = (fileName.hashCode() * 31 + uri.hashCode()) * 31 + source.hashCode()

    override fun toString(): String = "Document(fileName=$fileName, uri=$uri, source=$source)"

    /**
     * The order is fileName, uri, then the source's name; changing it breaks reading.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fileName)
        dest.writeParcelable(uri, flags)
        dest.writeString(source.name)
    }

    companion object {
        // Creator shared with other parcelables, selected by index
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<`AttachmentModel$Document`> =
            ParcelCreator(2) as Parcelable.Creator<`AttachmentModel$Document`>
    }
}
