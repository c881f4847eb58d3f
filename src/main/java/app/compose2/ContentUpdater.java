/*
 * Forwards each call to Delay.render with the stored modifier, title, companion, callback, danger,
 * boolean and summary, plus the first argument cast to T0.k_2. The constructor's parameter order
 * differs from the field order, so callers must follow the signature rather than the field list.
 */
package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentUpdater implements Function2 {
    public final String title;
    public final Function1 onSwipeStartToEnd;
    public final int danger;
    public final boolean content;
    public final int summary;
    public final int flags;
    public final NoOpModifier modifier;
    public final f1.o_2 companion;

    public ContentUpdater(NoOpModifier modifier, String title, f1.o_2 companion, Function1 onSwipeStartToEnd, int danger, boolean content, int summary, int flags) {
        this.modifier = modifier;
        this.title = title;
        this.companion = companion;
        this.onSwipeStartToEnd = onSwipeStartToEnd;
        this.danger = danger;
        this.content = content;
        this.summary = summary;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T0.k_2 composer = (T0.k_2) obj;
        ((Integer) obj2).intValue();
        // danger is passed as given, while only flags has its lowest bit set before T0.v_2.K, so
        // flags 4 becomes 5.
        Delay.render(this.modifier, this.title, this.companion, this.onSwipeStartToEnd, this.danger, this.content, this.summary, composer, T0.v_2.K(this.flags | 1));
        return Unit.INSTANCE;
    }
}
