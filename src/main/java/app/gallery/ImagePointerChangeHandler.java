/*
 * Handles a pointer event for one gallery image. When the image at index has a non-empty prompt,
 * it sets visibleState to true and stores the event position, scaled through density, into
 * offsetState. When the prompt is empty nothing changes, and both states keep their old values.
 */
package app.gallery;

import T0.c0_2;

import app.image2.ImagineImage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import y1.J_2;

public final class ImagePointerChangeHandler implements Function1 {
    public final int index;
    public final y1.v_2 density;
    public final c0_2 imagesState;
    public final c0_2 visibleState;
    public final c0_2 offsetState;

    public ImagePointerChangeHandler(int i, y1.v_2 density, c0_2 imagesState, c0_2 visibleState, c0_2 offsetState) {
        this.index = i;
        this.density = density;
        this.imagesState = imagesState;
        this.visibleState = visibleState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object obj) {
        l1.c_2 dragEvent = (l1.c_2) obj;
        // imagesState must hold a List with an element at index, or get throws
        // IndexOutOfBoundsException.
        if (((ImagineImage) ((List) this.imagesState.getValue()).get(this.index)).prompt.length() > 0) {
            this.visibleState.setValue(Boolean.TRUE);
            // the position is packed as two floats: x in the high 32 bits, y in the low 32 bits
            float x = Float.intBitsToFloat((int) (dragEvent.a >> 32));
            J_2 densityValue = (J_2) this.density;
            // Each coordinate is divided by what c() returns on density; for an x of 300 and a c()
            // of 2.5, the stored x is 120.
            float scaledX = x / densityValue.c();
            float scaledY = Float.intBitsToFloat((int) (dragEvent.a & 0xffffffffL)) / densityValue.c();
            long packed = (long) Float.floatToRawIntBits(scaledX) << 32 | Float.floatToRawIntBits(scaledY) & 0xffffffffL;
            this.offsetState.setValue(new c2.g_2(packed));
        }
        return Unit.INSTANCE;
    }
}
