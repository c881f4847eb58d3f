/*
 * Fills the table at class load, sized to the number of Q0_2 constants: slot 0 gets branch 1, slot
 * 1 gets branch 2, and other slots stay 0. A NoSuchFieldError leaves its slot at 0.
 */
package app.core.pipeline;

import H0.Q0_2;

// Maps enum ordinals to branch indices for switches over H0.Q0_2.
public abstract class HandleStateMap {
    public static final int[] $SwitchMap$H0$Q0_2;

    static {
        int[] map = new int[Q0_2.values().length];
        try {
            Q0_2 value = Q0_2.Start;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Q0_2 value = Q0_2.Start;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$H0$Q0_2 = map;
    }
}
