/*
 * Fills the table once at class load, sized to the number of B0_2 constants: slots 0, 1 and 2 get
 * branch numbers 1, 2 and 3, and every other slot stays 0.
 */
package app.core.pipeline;

import E0.B0_2;

// Maps enum ordinals to branch indices for switches over E0.B0_2.
public abstract class CursorStateMap {
    public static final int[] $SwitchMap$E0$B0_2;

    static {
        int[] map = new int[B0_2.values().length];
        // Each write is guarded, so a NoSuchFieldError from the enum access leaves that slot at 0
        // instead of failing class loading.
        try {
            B0_2 value = B0_2.Cursor;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            B0_2 value = B0_2.Cursor;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            B0_2 value = B0_2.Cursor;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$E0$B0_2 = map;
    }
}
