/*
 * Forwards each call to AttachmentLayouts.renderSpaced with the stored int, width, n0_2 and two
 * b1.e_2 values, plus the first argument cast to T0.k_2.
 */
package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v0.n0_2;

public final class SpacedRenderer implements Function2 {
    public final float width;
    public final n0_2 header;
    public final b1.e_2 footer;
    public final int content;
    public final b1.e_2 padding;

    public SpacedRenderer(int content, float width, n0_2 header, b1.e_2 footer, b1.e_2 padding, int flags) {
        this.content = content;
        this.width = width;
        this.header = header;
        this.footer = footer;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer or the cast throws, but its value is dropped.
        T0.k_2 composer = (T0.k_2) obj;
        ((Integer) obj2).intValue();
        // the constructor's flags are not kept; a fixed value is passed here
        AttachmentLayouts.renderSpaced(this.content, this.width, this.header, this.footer, this.padding, composer, T0.v_2.K(27649));
        return Unit.INSTANCE;
    }
}
