/*
 * Rebuilds objects from a Parcel, with the kind fixed at construction choosing the type, and the
 * same kind choosing the element type in newArray. Most kinds pass the whole parcel to that type's
 * constructor. Kinds 1 and 2 read their fields here, and kinds 8 and 9 read one extra value after
 * construction. Any kind outside 0 to 14 falls back to ParcelableItemVe.
 */
package app.parcel

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import app.bridge.FlagHolder
import h.ActivityResult
import h.IntentSenderRequest
import kh.ChatSession
import kh.ParcelableItemF
import kh.ParcelableItemG
import kh.ParcelableItemH
import kh.ParcelableItemS
import pi.IntegerHolder
import r3.ParcelableItemB
import r3.ParcelableItemI
import r3.ParcelableItemJ
import v3.ParcelableItemVa
import v3.ParcelableItemVd
import v3.ParcelableItemVe

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(`in`: Parcel): Any = when (kind) {
        0 -> ParcelImpl(`in`)
        1 -> {
            // Fields must be read in the order they were written; the int after the result code
            // marks presence, and 0 means no Intent follows.
            val resultCode: Int = `in`.readInt()
            val data: Intent? = if (`in`.readInt() == 0) {
                null
            } else {
                Intent.CREATOR.createFromParcel(`in`)
            }
            ActivityResult(resultCode, data)
        }
        2 -> {
            val intentSender: IntentSender? =
                `in`.readParcelable(IntentSender::class.java.getClassLoader())
            val fillInIntent: Intent? = `in`.readParcelable(Intent::class.java.getClassLoader())
            val flagsValues: Int = `in`.readInt()
            val flagsMask: Int = `in`.readInt()
            // A null IntentSender read from the parcel makes the !! throw NullPointerException.
            IntentSenderRequest(intentSender!!, fillInIntent, flagsValues, flagsMask)
        }
        3 -> ParcelableItemF(`in`)
        4 -> ParcelableItemG(`in`)
        5 -> ParcelableItemH(`in`)
        6 -> ParcelableItemS(`in`)
        7 -> ChatSession(`in`)
        8 -> (IntegerHolder(`in`)).apply {
            // After the constructor has read its part, value is set from the next parcel entry,
            // which may be null.
            value = `in`.readValue(IntegerHolder::class.java.getClassLoader()) as Int?
        }
        9 -> FlagHolder(`in`).apply {
            // Any nonzero byte reads as true, so 0 gives false while 1 or 2 give true.
            value = `in`.readByte() != 0.toByte()
        }
        10 -> ParcelableItemJ(`in`)
        11 -> ParcelableItemI(`in`)
        12 -> ParcelableItemB(`in`)
        13 -> ParcelableItemVa(`in`)
        14 -> ParcelableItemVd(`in`)
        else -> ParcelableItemVe(`in`)
    }

    /**
     * Each kind's element type must match what createFromParcel returns for it, because storing an
     * object of another type in the array would throw ArrayStoreException.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<ParcelImpl>(size)
        1 -> arrayOfNulls<ActivityResult>(size)
        2 -> arrayOfNulls<IntentSenderRequest>(size)
        3 -> arrayOfNulls<ParcelableItemF>(size)
        4 -> arrayOfNulls<ParcelableItemG>(size)
        5 -> arrayOfNulls<ParcelableItemH>(size)
        6 -> arrayOfNulls<ParcelableItemS>(size)
        7 -> arrayOfNulls<ChatSession>(size)
        8 -> arrayOfNulls<IntegerHolder>(size)
        9 -> arrayOfNulls<FlagHolder>(size)
        10 -> arrayOfNulls<ParcelableItemJ>(size)
        11 -> arrayOfNulls<ParcelableItemI>(size)
        12 -> arrayOfNulls<ParcelableItemB>(size)
        13 -> arrayOfNulls<ParcelableItemVa>(size)
        14 -> arrayOfNulls<ParcelableItemVd>(size)
        else -> arrayOfNulls<ParcelableItemVe>(size)
    }
}
