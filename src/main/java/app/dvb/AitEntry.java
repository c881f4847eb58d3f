/*
 * Parcelable metadata entry holding one control code and one URL; AitParser builds one for each
 * application that has both URL parts. writeToParcel writes url before controlCode, so anything
 * reading the parcel must read them in that order.
 */
package app.dvb;

import parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.datastore.preferences.protobuf.d_2;

import metadata.MetadataEntry;

public final class AitEntry implements MetadataEntry {
    public static final Parcelable.Creator<AitEntry> CREATOR = new CreatorFactory(15);
    public final int controlCode;
    public final String url;

    public AitEntry(int i, String url) {
        this.controlCode = i;
        this.url = url;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Ait(controlCode=");
        sb.append(this.controlCode);
        sb.append(",url=");
        return d_2.o(sb, this.url, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.url);
        parcel.writeInt(this.controlCode);
    }
}
