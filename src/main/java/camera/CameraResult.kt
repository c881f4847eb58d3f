/*
 * Parcelable pair of a picture uri and an optional title, written and read by hand.
 */
package camera

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A picture taken by the camera screen, handed back to the previous screen through its saved
 * state under "cameraResultKey".
 */
class CameraResult(@JvmField val uri: Uri, @JvmField val title: String?) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The uri goes first and the title second; createFromParcel must read them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<CameraResult> {
        /**
         * The !! throws if the parcel held a null uri.
         */
        override fun createFromParcel(source: Parcel): CameraResult =
            CameraResult(source.readParcelable(Uri::class.java.classLoader)!!, source.readString())

        override fun newArray(size: Int): Array<CameraResult?> = arrayOfNulls(size)
    }
}
