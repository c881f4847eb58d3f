/*
 * Carries the result of the media gallery preview: a message id, an optional extra id and a result
 * type. These are written to a Parcel in that order and rebuilt by the creator at index 9.
 */
package io.getstream.chat.android.compose.state.mediagallerypreview

import android.os.Parcel
import android.os.Parcelable

import creators.ParcelCreator

import gallery.ResultType

internal class MediaGalleryPreviewResult(
    val messageId: String,
    val extraId: String?,
    val resultType: ResultType,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(messageId)
        // extraId may be null, and writeString accepts null.
        dest.writeString(extraId)
        // The type is stored by name and not by ordinal.
        dest.writeString(resultType.name)
    }

    companion object {
        // Creator shared with other parcelables, selected by index
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<MediaGalleryPreviewResult> =
            ParcelCreator(9) as Parcelable.Creator<MediaGalleryPreviewResult>
    }
}
