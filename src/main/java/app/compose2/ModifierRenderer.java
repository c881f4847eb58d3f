/*
 * Forwards each call to one of two render methods whose argument sets have different types. Each
 * constructor fixes kind and stores its arguments in loosely typed shared fields. invoke then
 * casts them back by kind, so each field holds the type its branch expects.
 */
package app.compose2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierRenderer implements Function2 {
    public final Object tag;
    public final Enum palette;
    public final int depth;
    public final int count;
    public final Object mode;
    public final Xq.g_2 lhs;
    public final int kind;
    public final int flags;

    /**
     * Sets kind 1, which routes calls to e0.j_2.l.
     */
    public ModifierRenderer(int depth, int count, f0.b_2 tag, f0.a_2 palette, e0.a_2 mode, Function1 lhs, int flags) {
        this.kind = 1;
        this.depth = depth;
        this.count = count;
        this.tag = tag;
        this.palette = palette;
        this.mode = mode;
        this.lhs = lhs;
        this.flags = flags;
    }

    /**
     * Sets kind 0, which routes calls to AttachmentLayouts.renderList.
     */
    public ModifierRenderer(NoOpModifier tag, AttachmentDialogs palette, List mode, int depth, b1.e_2 lhs, int count, int flags) {
        this.kind = 0;
        this.tag = tag;
        this.palette = palette;
        this.mode = mode;
        this.depth = depth;
        this.lhs = lhs;
        this.count = count;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                T0.k_2 composer = (T0.k_2) obj;
                ((Integer) obj2).intValue();
                // Here count, with its lowest bit set, goes through T0.v_2.K, and flags goes last
                // as given; count 2 becomes 3.
                AttachmentLayouts.renderList((NoOpModifier) this.tag, (AttachmentDialogs) this.palette, (List) this.mode, this.depth, (b1.e_2) this.lhs, composer, T0.v_2.K(this.count | 1), this.flags);
                return Unit.INSTANCE;
            default:
                T0.k_2 composer2 = (T0.k_2) obj;
                ((Integer) obj2).intValue();
                // In this branch flags gets the lowest bit and T0.v_2.K, while count is a plain
                // argument; flags 8 becomes 9.
                e0.j_2.l(this.depth, this.count, (f0.b_2) this.tag, (f0.a_2) this.palette, (e0.a_2) this.mode, (Function1) this.lhs, composer2, T0.v_2.K(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
