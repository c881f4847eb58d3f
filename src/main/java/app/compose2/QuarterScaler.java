/*
 * One shared function that passes its argument's field a and 0.25f to m1.q_2.b and wraps the
 * result in a new m1.q_2.
 */
package app.compose2;

import kotlin.jvm.functions.Function1;

public final class QuarterScaler implements Function1 {
    public static final QuarterScaler INSTANCE = new QuarterScaler();

    @Override
    public final Object invoke(Object obj) {
        return new m1.q_2(m1.q_2.b(((m1.q_2) obj).a, 0.25f));
    }
}
