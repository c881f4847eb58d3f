/*
 * Turns one transform gesture step (centroid, pan, zoom factor and a fourth float) into callback
 * updates for a zoomable element. It scales the current ZoomState, reports the clamped scale, and
 * shifts the offsets so the view's center stays put. It also clamps the offsets to the room the
 * old scale leaves, and reports a pan when no initial offset was set. The captured ZoomState has
 * only final fields, so every step computes from the same snapshot.
 */
package app.zoom;

import callbacks.ComposeFunction4;

import geometry.DragEvent;

import input.DefaultOnLoaded;
import input.RequestHolder;

import kotlin.Unit;

import ranges.IntRanges;

public final class ZoomTransformHandler implements ComposeFunction4 {
    public final ZoomCallbacks callbacks;
    public final RequestHolder size;
    public final ZoomState zoomState;

    public ZoomTransformHandler(ZoomState zoomState, ZoomCallbacks zoomCallbacks, RequestHolder requestHolder) {
        this.zoomState = zoomState;
        this.callbacks = zoomCallbacks;
        this.size = requestHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        DragEvent centroid = (DragEvent) obj;
        DragEvent pan = (DragEvent) obj2;
        float zoom = (Float) obj3;
        ((Float) obj4).getClass();
        ZoomState zoomState = this.zoomState;
        float f2 = zoomState.scale;
        float value = f2 * zoom;
        ZoomCallbacks zoomCallbacks = this.callbacks;
        // Scale is clamped to [1, 4]. For example, scale 2 with zoom 1.5 gives 3, while zoom 3
        // would give 6 and report 4.
        zoomCallbacks.onScale.invoke(Float.valueOf(IntRanges.coerceIn(value, 1.0f, 4.0f)));
        // The size packs width in the high 32 bits and height in the low 32 bits
        long x = ((DefaultOnLoaded) this.size).x;
        int centerX = (int) (x >> 32) / 2;
        int centerY = (int) (x & 4294967295L) / 2;
        float offsetX = zoomState.offsetX;
        // Example: scale 2, zoom 1.5, width 1000 and offsetX 100 give centerX 500, zoomDelta 0.5
        // and f3 = 400 * 0.5 = 200. Integer division truncates odd sizes, so a width of 1001 also
        // gives 500.
        float zoomDelta = value / f2 - 1.0f;
        float f3 = (centerX - offsetX) * zoomDelta;
        float offsetY = zoomState.offsetY;
        float f4 = (centerY - offsetY) * zoomDelta;
        // Offset bounds use the old scale. At scale 2 and centerX 500, the x offset stays within
        // [-500, 500]; at scale 1, both bounds are 0.
        float f5 = centerX * (f2 - 1.0f);
        float f6 = -f5;
        float f7 = (f2 - 1.0f) * centerY;
        float f8 = -f7;
        // If the unclamped scale would exceed 4, the offsets are not updated. Continuing the
        // example, pan x 10 adds 10 * 2 * 0.5 = 10, giving 310.
        if (zoom * f2 <= 4.0f) {
            zoomCallbacks.onOffsetX.invoke(Float.valueOf(IntRanges.coerceIn(Float.intBitsToFloat((int) (pan.packedValue >> 32)) * f2 * 0.5f + offsetX + f3, f6, f5)));
            zoomCallbacks.onOffsetY.invoke(Float.valueOf(IntRanges.coerceIn(Float.intBitsToFloat((int) (pan.packedValue & 4294967295L)) * f2 * 0.5f + offsetY + f4, f8, f7)));
        }
        // Offsets are packed as two float bit patterns in one long
        long j3 = (Float.floatToRawIntBits(0.0f) & 4294967295L) | ((long) Float.floatToRawIntBits(0.0f) << 32);
        // onPan fires only for a non-zero pan while initialOffset is zero. It carries the offsets
        // from before this step, packed with x high and y low.
        if (pan == null ? true : !DragEvent.valuesEqual(pan.packedValue, j3)) {
            long j5 = (Float.floatToRawIntBits(0.0f) & 4294967295L) | ((long) Float.floatToRawIntBits(0.0f) << 32);
            if (DragEvent.valuesEqual(zoomState.initialOffset, j5)) {
                long j6 = ((long) Float.floatToRawIntBits(offsetX) << 32) | (Float.floatToRawIntBits(offsetY) & 4294967295L);
                DragEvent de2 = new DragEvent(j6);
                zoomCallbacks.onPan.invoke(de2);
            }
        }
        return Unit.INSTANCE;
    }
}
