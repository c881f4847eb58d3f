/*
 * Rebuilds parcelable objects from a Parcel for one of 29 numbered kinds, and any other number is
 * handled by ParcelableFallback. The type given at construction decides both which object
 * createFromParcel builds and which element class newArray allocates, so the two when blocks must
 * stay in step. Some kinds read their fields straight from the parcel here, in the exact order the
 * writer used. Others hand the parcel to the target type's own constructor. Results are cast to T
 * without a check, so T must match the type number.
 */
package parcel.creators

import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.fragment.app.BackStackRecordState
import androidx.fragment.app.BackStackState
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManagerState
import androidx.fragment.app.i0_2
import collections.ListUtils
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.Month
import com.google.android.material.datepicker.e_2
import com.google.firebase.messaging.RemoteMessage
import fallback.ParcelableFallback
import items.ItemKind
import items.ParcelableItemEntry
import items.ParcelableItemInfo
import items.ParcelableItemList
import metadata.ParcelableDataEntry
import metadata.ParcelableDataRecord
import metadata.ParcelableFragment
import metadata.ParcelableTimeRange
import remote.RemoteCallbackHolder
import remote.RemoteCallbackInterface
import remote.RemoteCallbackProxy
import states.ParcelableEmptyState
import states.ParcelableLongRange
import states.ParcelableStateEntry
import states.ParcelableStateItem
import states.ParcelableStateRecord

/**
 * Parcelable creator shared by several parcelable types; [type] (0 to 28, anything
 * else falls back to [ParcelableFallback]) picks the type that is read and created.
 *
 * @param type The type of this creator
 */
class TypedParcelableCreator<T>(val type: Int) : Parcelable.Creator<T> {

    /**
     * Each branch must consume the parcel exactly as the matching writer produced it, because an
     * extra or missing read shifts every later value. A T that does not match the type number is
     * not caught here; it fails with ClassCastException where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T =
        when (type) {
            0 -> {
                SafeParcelableFactory(parcel)
            }

            1 -> {
                // A null id, or a string array written as null, throws at the !!. Only the
                // description may be null.
                val id = parcel.readString()!!
                val description = parcel.readString()
                val values = parcel.createStringArray()!!
                NamedStringListParcelable(id, description, ListUtils.copyOf(values))
            }

            2 -> ParcelableFactoryZero(parcel)

            // Each video dimension is preceded by a presence int. A 0 means null and no value
            // follows; anything else means the next int is the value. So the ints 1, 640, 0 give a
            // width of 640 and a null height.
            3 -> ParcelableItemInfo(
                title = parcel.readString(),
                subtitle = parcel.readString(),
                description = parcel.readString(),
                imageUri = parcel.readString(),
                videoWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                videoHeight = if (parcel.readInt() == 0) null else parcel.readInt(),
                playbackUrl = parcel.readString()
            )

            // The list is a count followed by that many items, each read by ParcelableItemInfo's
            // creator. A negative count makes List throw.
            4 -> ParcelableItemList(
                title = parcel.readString(),
                description = parcel.readString(),
                imageUri = parcel.readString(),
                videoUri = parcel.readString(),
                showVideoOnAuto = parcel.readInt() != 0,
                list = List(parcel.readInt()) { ParcelableItemInfo.CREATOR.createFromParcel(parcel) }
            )

            // valueOf throws IllegalArgumentException for a name that is not an ItemKind constant,
            // and a null name throws at the !!.
            5 -> ParcelableItemEntry(
                itemTitle = parcel.readString(),
                itemUrl = parcel.readString(),
                itemKind = ItemKind.valueOf(parcel.readString()!!)
            )

            6 -> MediaBrowserCompat.MediaItem(parcel)
            7 -> {
                // The framework MediaDescription is read first. A null result makes the whole
                // branch yield null in place of T.
                val description: MediaDescription? = MediaDescription.CREATOR.createFromParcel(parcel)
                if (description != null) {
                    val mediaId = android.support.v4.media.a_2.g(description)
                    val title = android.support.v4.media.a_2.i(description)
                    val subtitle = android.support.v4.media.a_2.h(description)
                    val descriptionText = android.support.v4.media.a_2.c(description)
                    val iconBitmap = android.support.v4.media.a_2.e(description)
                    val iconUri = android.support.v4.media.a_2.f(description)
                    var extras: Bundle? = android.support.v4.media.a_2.d(description)
                    if (extras != null) {
                        extras = android.support.v4.media.session.b_2.i0(extras)
                    }
                    val mediaUri = extras?.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    // The media URI travels inside the extras; take it out again
                    if (mediaUri != null) {
                        val uriExtras = extras!!
                        // Extras that hold just the null-bundle flag and the URI, two keys in all,
                        // were present only to carry the URI, so they become null. Otherwise both
                        // keys are removed and the remaining entries stay as extras.
                        if (uriExtras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && uriExtras.size() == 2
                        ) {
                            extras = null
                        } else {
                            uriExtras.remove("android.support.v4.media.description.MEDIA_URI")
                            uriExtras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // When the extras held no URI, the right side of the elvis supplies it from
                    // the framework description.
                    val resolvedMediaUri = mediaUri ?: android.support.v4.media.b_2.a(description)
                    MediaDescriptionCompat(
                        mediaId, title, subtitle, descriptionText,
                        iconBitmap, iconUri, extras, resolvedMediaUri
                    ).apply {
                        // The framework object read above is also stored on the result.
                        mDescriptionFwk = description
                    }
                } else {
                    null
                }
            }
            8 -> MediaMetadataCompat(parcel)
            // The int is read before the float, and the writer must use the same order.
            9 -> RatingCompat(parcel.readInt(), parcel.readFloat())
            10 -> BackStackRecordState(parcel)
            11 -> BackStackState(parcel)
            12 -> FragmentManager.LaunchedFragmentInfo().apply {
                mWho = parcel.readString()
                mRequestCode = parcel.readInt()
            }

            13 -> FragmentManagerState().apply {
                // Empty defaults are assigned first, and then each field is overwritten in write
                // order. The create list reads return null for a list written as null, so a
                // default does not survive that case.
                mPrimaryNavActiveWho = null
                mBackStackStateKeys = ArrayList()
                mBackStackStates = ArrayList()
                mActive = parcel.createStringArrayList()
                mAdded = parcel.createStringArrayList()
                mBackStack = parcel.createTypedArray(BackStackRecordState.CREATOR)
                mBackStackIndex = parcel.readInt()
                mPrimaryNavActiveWho = parcel.readString()
                mBackStackStateKeys = parcel.createStringArrayList()
                mBackStackStates = parcel.createTypedArrayList(BackStackState.CREATOR)
                mLaunchedFragments = parcel.createTypedArrayList(FragmentManager.LaunchedFragmentInfo.CREATOR)
            }

            14 -> i0_2(parcel)
            15 -> ParcelableDataEntry(parcel)
            16 -> {
                val segments = ArrayList<Any?>()
                // readList loads elements with ParcelableTimeRange's class loader. The cast below
                // is unchecked, so an element of another class fails only when it is used as a
                // ParcelableTimeRange.
                parcel.readList(segments, ParcelableTimeRange::class.java.classLoader)
                ParcelableFragment(segments as List<ParcelableTimeRange>)
            }
            // Two longs and then an int, in the writer's order.
            17 -> ParcelableTimeRange(parcel.readLong(), parcel.readLong(), parcel.readInt())
            18 -> ParcelableDataRecord(parcel)
            19 -> ParcelableStateRecord(parcel)
            20 -> ParcelableStateEntry(parcel)
            21 -> ParcelableEmptyState()
            22 -> ParcelableStateItem(parcel)
            23 -> ParcelableLongRange(parcel.readLong(), parcel.readLong())
            24 -> {
                // Fields are read as start, end, openAt, validator and first day of week, but the
                // constructor takes validator before openAt. Any of the four parcelables that
                // reads as null throws at the !!.
                val start = parcel.readParcelable<Month>(Month::class.java.classLoader)
                val end = parcel.readParcelable<Month>(Month::class.java.classLoader)
                val openAt = parcel.readParcelable<Month>(Month::class.java.classLoader)
                val validator = parcel.readParcelable<e_2>(e_2::class.java.classLoader)
                val firstDayOfWeek = parcel.readInt()
                CalendarConstraints(start!!, end!!, validator!!, openAt!!, firstDayOfWeek)
            }
            25 -> e_2(parcel.readLong())
            26 -> Month.create(parcel.readInt(), parcel.readInt())

            27 -> {
                var bundle: Bundle? = null
                // validateObjectHeader returns the offset where this object's fields end. The loop
                // reads field headers until the position reaches that offset.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    // Only field 2 (the bundle) is read; everything else is skipped
                    if (SafeParcelReader.getFieldId(header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header)
                        continue
                    }
                    // If field 2 appears more than once, the last one wins. If it never appears,
                    // RemoteMessage gets a null bundle.
                    bundle = SafeParcelReader.createBundle(parcel, header)
                }
                // Throws if reading did not stop exactly at the end offset.
                SafeParcelReader.ensureAtEnd(parcel, end)
                RemoteMessage(bundle)
            }

            28 -> {
                val holder = RemoteCallbackHolder()
                // A null binder leaves the holder's callback null.
                val binder = parcel.readStrongBinder()
                var callback: RemoteCallbackInterface? = null
                if (binder != null) {
                    // queryLocalInterface returns the object itself when the binder lives in this
                    // process under RemoteCallbackInterface.DESCRIPTOR, so calls go to it directly
                    // without a proxy.
                    val local = binder.queryLocalInterface(RemoteCallbackInterface.DESCRIPTOR)
                    if (local != null && local is RemoteCallbackInterface) {
                        callback = local
                    } else {
                        // Remote binder: talk to it through a proxy
                        val proxy = RemoteCallbackProxy()
                        callback = proxy
                        proxy.remote = binder
                    }
                }
                holder.callback = callback
                holder
            }

            else -> ParcelableFallback(parcel)
        } as T

    /**
     * Allocates an array whose runtime element class is the class that createFromParcel builds for
     * the same type number, so both when blocks must keep the same mapping. The cast to Array<T?>
     * is unchecked.
     */
    override fun newArray(size: Int): Array<T?> =
        when (type) {
            0 -> arrayOfNulls<SafeParcelableFactory>(size=size)
            1 -> arrayOfNulls<NamedStringListParcelable>(size=size)
            2 -> arrayOfNulls<ParcelableFactoryZero>(size=size)
            3 -> arrayOfNulls<ParcelableItemInfo>(size=size)
            4 -> arrayOfNulls<ParcelableItemList>(size=size)
            5 -> arrayOfNulls<ParcelableItemEntry>(size=size)
            6 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size=size)
            7 -> arrayOfNulls<MediaDescriptionCompat>(size=size)
            8 -> arrayOfNulls<MediaMetadataCompat>(size=size)
            9 -> arrayOfNulls<RatingCompat>(size=size)
            10 -> arrayOfNulls<BackStackRecordState>(size=size)
            11 -> arrayOfNulls<BackStackState>(size=size)
            12 -> arrayOfNulls<FragmentManager.LaunchedFragmentInfo>(size=size)
            13 -> arrayOfNulls<FragmentManagerState>(size=size)
            14 -> arrayOfNulls<i0_2>(size=size)
            15 -> arrayOfNulls<ParcelableDataEntry>(size=size)
            16 -> arrayOfNulls<ParcelableFragment>(size=size)
            17 -> arrayOfNulls<ParcelableTimeRange>(size=size)
            18 -> arrayOfNulls<ParcelableDataRecord>(size=size)
            19 -> arrayOfNulls<ParcelableStateRecord>(size=size)
            20 -> arrayOfNulls<ParcelableStateEntry>(size=size)
            21 -> arrayOfNulls<ParcelableEmptyState>(size=size)
            22 -> arrayOfNulls<ParcelableStateItem>(size=size)
            23 -> arrayOfNulls<ParcelableLongRange>(size=size)
            24 -> arrayOfNulls<CalendarConstraints>(size=size)
            25 -> arrayOfNulls<e_2>(size=size)
            26 -> arrayOfNulls<Month>(size=size)
            27 -> arrayOfNulls<RemoteMessage>(size=size)
            28 -> arrayOfNulls<RemoteCallbackHolder>(size=size)
            else -> arrayOfNulls<ParcelableFallback>(size=size)
        } as Array<T?>
}
