/*
 * One shared supplier that returns a new m1.q_2, built from the static m1.q_2.b, on every call.
 */
package app.compose2;

import kotlin.jvm.functions.Function0;

public final class ZeroDpProvider implements Function0 {
    public static final ZeroDpProvider INSTANCE = new ZeroDpProvider();

    @Override
    public final Object invoke() {
        return new m1.q_2(m1.q_2.b);
    }
}
