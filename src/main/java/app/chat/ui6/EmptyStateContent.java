/*
 * A stateless callback with two possible actions. When the low two bits of the second argument
 * equal 2 and B() returns true, it calls R(). Otherwise it calls K_2.a.a with the accent color
 * read through ThemeLocals.readNavigator.
 */
package app.chat.ui6;

import Q0.K_2;

import T0.k_2;
import T0.o_2;

import app.metrics.ThemeLocals;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyStateContent implements Function2 {
    /**
     * The class has no fields, so one shared instance suffices; EmptyStateHolder wraps this one.
     */
    public static final EmptyStateContent instance = new EmptyStateContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Example: flags 6 give 6 & 3 = 2, so the drawing is skipped only if B() also returns
        // true. Flags 1 give 1 & 3 = 1, so this path always draws.
        k_2 composer = (k_2)obj;
        // Skip drawing when the changed flags allow it and the composer is skipping
        if(((((Number)obj2).intValue()) & 3) == 2 && ((o_2)composer).B()) {
            ((o_2)composer).R();
        }
        else {
            K_2.a.a(null, 0.0F, 0.0F, null, ThemeLocals.readNavigator(composer).colors.accent, composer, 196608, 15);
        }

        return Unit.INSTANCE;
    }
}
