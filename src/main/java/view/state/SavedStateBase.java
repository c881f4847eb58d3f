/*
 * Parcelable base that carries a parent view's saved state, with the shared EMPTY_STATE standing
 * for no parent state. The public constructor turns EMPTY_STATE into a stored null, while reading
 * from a parcel turns a null read into EMPTY_STATE; writeToParcel writes the field as is. CREATOR
 * rebuilds instances through SavedStateCreator.
 */
package view.state;

import creators.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
    /**
     * EmptySavedState has no constructor of its own, so it runs the no-argument constructor and
     * holds a null superState.
     */
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

    public final Parcelable superState;

    // Constructor for EmptySavedState
    // super state is null here
    public SavedStateBase() {
        this.superState = null;
    }

    public SavedStateBase(Parcelable superState) {
        // Null is rejected outright; EMPTY_STATE is accepted and stored as null.
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        this.superState = superState == EMPTY_STATE ? null : superState;
    }

    public SavedStateBase(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A missing parent state reads back as EMPTY_STATE, so getSuperState is non-null after
        // unparcelling.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    public final Parcelable getSuperState() {
        return superState;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    public static final Creator<SavedStateBase> CREATOR = new SavedStateCreator(2);
}
