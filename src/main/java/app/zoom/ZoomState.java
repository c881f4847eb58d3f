/*
 * Immutable snapshot of the scale, the x and y offsets, and an initial offset packed in a long,
 * with value equality. ZoomTransformHandler reads it to compute the new clamped scale and offsets.
 */
package app.zoom;

import geometry.DragEvent;

public final class ZoomState {
    public final float offsetX;
    public final float offsetY;
    public final float scale;
    public final long initialOffset;

    /**
     * Parameter order is scale, offsetX, offsetY, initialOffset, which differs from the field
     * declaration order.
     */
    public ZoomState(float f, float f2, float f3, long j) {
        this.scale = f;
        this.offsetX = f2;
        this.offsetY = f3;
        this.initialOffset = j;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoomState)) {
            return false;
        }
        ZoomState other = (ZoomState) obj;
        float f = other.scale;
        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f, unlike ==.
        // The packed offset is compared through DragEvent.valuesEqual.
        return Float.compare(this.scale, f) == 0 && Float.compare(this.offsetX, other.offsetX) == 0 && Float.compare(this.offsetY, other.offsetY) == 0 && DragEvent.valuesEqual(this.initialOffset, other.initialOffset);
    }

    public int hashCode() {
        // All four fields feed the hash, matching the four fields that equals compares.
        return Long.hashCode(this.initialOffset) + com.google.android.gms.internal.mlkit_vision_text_common.a_2.x(this.offsetY, com.google.android.gms.internal.mlkit_vision_text_common.a_2.x(this.offsetX, Float.hashCode(this.scale) * 31, 31), 31);
    }

    public String toString() {
        String strK = DragEvent.format(this.initialOffset);
        StringBuilder sb = new StringBuilder("ZoomState(scale=");
        sb.append(this.scale);
        sb.append(", offsetX=");
        sb.append(this.offsetX);
        sb.append(", offsetY=");
        sb.append(this.offsetY);
        sb.append(", initialOffset=");
        sb.append((Object) strK);
        sb.append(")");
        return sb.toString();
    }
}
