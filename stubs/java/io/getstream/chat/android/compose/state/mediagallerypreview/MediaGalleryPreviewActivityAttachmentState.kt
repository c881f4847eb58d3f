// Stand-in for Stream Chat Compose's MediaGalleryPreviewActivityAttachmentState (not served by any
// registry): one attachment handed to the gallery screen, written inline into a Parcel.
package io.getstream.chat.android.compose.state.mediagallerypreview

import android.os.Parcel
import android.os.Parcelable
import io.getstream.chat.android.models.Attachment

data class MediaGalleryPreviewActivityAttachmentState(
    val name: String?,
    val type: String?,
    val imageUrl: String?,
    val thumbUrl: String?,
    val assetUrl: String?,
    val originalWidth: Int?,
    val originalHeight: Int?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readInt().takeIf { it >= 0 }, parcel.readInt().takeIf { it >= 0 },
    )

    override fun describeContents(): Int = 0

    /** Fields in constructor order; a missing size is written as -1. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(type)
        dest.writeString(imageUrl)
        dest.writeString(thumbUrl)
        dest.writeString(assetUrl)
        dest.writeInt(originalWidth ?: -1)
        dest.writeInt(originalHeight ?: -1)
    }

    fun toAttachment(): Attachment = Attachment(
        name = name, type = type, imageUrl = imageUrl, thumbUrl = thumbUrl, assetUrl = assetUrl,
        originalWidth = originalWidth, originalHeight = originalHeight,
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaGalleryPreviewActivityAttachmentState> =
            object : Parcelable.Creator<MediaGalleryPreviewActivityAttachmentState> {
                override fun createFromParcel(source: Parcel) = MediaGalleryPreviewActivityAttachmentState(source)
                override fun newArray(size: Int) = arrayOfNulls<MediaGalleryPreviewActivityAttachmentState>(size)
            }

        fun of(attachment: Attachment) = MediaGalleryPreviewActivityAttachmentState(
            attachment.name, attachment.type, attachment.imageUrl, attachment.thumbUrl, attachment.assetUrl,
            attachment.originalWidth, attachment.originalHeight,
        )
    }
}
