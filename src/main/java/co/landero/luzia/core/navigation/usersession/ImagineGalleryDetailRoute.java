/*
 * User-session route value carrying an int index, with equality, hashing and text form based only
 * on that index. The one-argument constructor is for direct use. The seen1 constructor is the
 * deserialization path, where bit 0 of the mask marks index as present.
 */
package co.landero.luzia.core.navigation.usersession;

import io.SerializationHelper;

import serial.Serializable2;

import serializers.ImagineGalleryDetailCompanion;

import usersession.serializers.ImagineGalleryDetailSerializer;

import org.jetbrains.annotations.NotNull;

@Serializable2
public final class ImagineGalleryDetailRoute extends UserSessionRoutes {
    @NotNull
    public static final ImagineGalleryDetailCompanion Companion = new ImagineGalleryDetailCompanion();
    public final int index;

    public ImagineGalleryDetailRoute(int index) {
        super(null);
        this.index = index;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ImagineGalleryDetailRoute)) {
            return false;
        } else {
            ImagineGalleryDetailRoute that = (ImagineGalleryDetailRoute) other;
            if (this.index != that.index) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.index);
    }

    @Override
    public String toString() {
        return "ImagineGalleryDetail(index=" + this.index + ")";
    }

    public ImagineGalleryDetailRoute(int seen1, int index) {
        super(seen1, null);
        // Example: seen1 of 0 or 2 has bit 0 clear and fails; 1 or 3 passes and keeps the given
        // index.
        if (1 != (seen1 & 1)) {
            SerializationHelper.throwMissingField(seen1, 1, ImagineGalleryDetailSerializer.INSTANCE.getDescriptor());
            // If throwMissingField returns normally, throw null raises a NullPointerException, so
            // the object is never left with index unset.
            throw null;
        }
        this.index = index;

    }
}
