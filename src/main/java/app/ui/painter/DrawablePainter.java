/*
 * Adapts a Renderable to the Painter contract. The intrinsic size comes from the renderable's
 * width and height, and drawing scales the canvas so that the renderable's own size fills the draw
 * area.
 */
package app.ui.painter;

import drawcontext.GetConnectedClientUseCase;
import drawing.DateField;
import ui.compose.ComposeUtils;
import graphics.YearKey;
import painter.Painter;
import transform.ConstantSource;
import widget.Renderable;

public final class DrawablePainter extends Painter {
    public final Renderable drawable;

    public DrawablePainter(final Renderable drawable) {
        this.drawable = drawable;
    }

    @Override
    public long getIntrinsicSize() {
        final Renderable i = this.drawable;
        final int width = i.getWidth();
        final float f1 = width > 0 ? width : Float.NaN;
        final int height = i.getHeight();
        final float f2 = height > 0 ? height : Float.NaN;
        return (long) Float.floatToRawIntBits(f1) << 32 | Float.floatToRawIntBits(f2) & 0xFFFFFFFFL;
    }

    @Override
    public void onDraw(final DateField dateField) {
        final Renderable i = this.drawable;
        final int width = i.getWidth();
        float n;
        // Maps the renderable's width onto the draw width. For example, a drawable 50 wide in an
        // area 200 wide gives a factor of 4. With no width, that axis stays at 1.
        if (width > 0) {
            n = Float.intBitsToFloat((int)(dateField.getDrawSize() >> 32)) / width;
        }
        else {
            n = 1.0f;
        }
        final int height = i.getHeight();
        float n2;
        if (height > 0) {
            n2 = Float.intBitsToFloat((int)(dateField.getDrawSize() & 0xFFFFFFFFL)) / height;
        }
        else {
            n2 = 1.0f;
        }
        final GetConnectedClientUseCase context = dateField.getDrawContext();
        // The size is captured before the canvas is saved and handed to
        // ComposeUtils.restoreTransform in the finally block, which runs even if drawing throws.
        final long v = context.getSize();
        context.getCanvas().save();
        try {
            ((ConstantSource)context.transform).scale(n, n2, 0L);
            i.draw(YearKey.toNativeCanvas(dateField.getDrawContext().getCanvas()));
        }
        finally {
            ComposeUtils.restoreTransform(context, v);
        }
    }
}
