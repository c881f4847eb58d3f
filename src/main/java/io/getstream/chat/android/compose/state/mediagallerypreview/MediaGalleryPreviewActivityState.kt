/*
 * Holds the state handed to the media gallery preview: the message id, the user's details, an
 * online flag and a list of attachments. When parcelled, each attachment writes its own fields
 * inline after a count, so the creator at index 8 must read the count first and then that many
 * attachments.
 */
package io.getstream.chat.android.compose.state.mediagallerypreview

import android.os.Parcel
import android.os.Parcelable

import creators.ParcelCreator

import java.util.ArrayList

internal data class MediaGalleryPreviewActivityState(
    val messageId: String,
    val userId: String,
    val userName: String,
    val userImage: String,
    val userIsOnline: Boolean,
    val attachments: ArrayList<MediaGalleryPreviewActivityAttachmentState>,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        dest.writeString(userId)
        dest.writeString(userName)
        dest.writeString(userImage)
        // The flag is stored as an int, 1 for true and 0 for false.
        dest.writeInt(if (userIsOnline) 1 else 0)
        // An empty list writes only a count of 0 and no items.
        dest.writeInt(attachments.size)
        for (item in attachments) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        // Creator shared with other parcelables, selected by index
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<MediaGalleryPreviewActivityState> =
            ParcelCreator(8) as Parcelable.Creator<MediaGalleryPreviewActivityState>
    }
}
