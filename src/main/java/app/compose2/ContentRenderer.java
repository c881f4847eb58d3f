/*
 * Forwards each call to ContentSection.render, passing the stored index, list, callback and float
 * along with the first argument cast to T0.k_2.
 */
package app.compose2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final int index;
    public final List contentState;
    public final Function1 onEvent;
    public final float content;
    public final int danger;

    public ContentRenderer(int index, List contentState, Function1 onEvent, float content, int danger) {
        this.index = index;
        this.contentState = contentState;
        this.onEvent = onEvent;
        this.content = content;
        this.danger = danger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T0.k_2 composer = (T0.k_2) obj;
        ((Integer) obj2).intValue();
        // danger | 1 sets the lowest bit before T0.v_2.K, so 6 becomes 7 and 7 stays 7.
        ContentSection.render(this.index, this.contentState, this.onEvent, this.content, composer, T0.v_2.K(this.danger | 1));
        return Unit.INSTANCE;
    }
}
