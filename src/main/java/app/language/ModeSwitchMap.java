/*
 * Builds a table sized to Mode.values() that sets slots 0 and 1 to 1 and 2. Each store is guarded
 * against NoSuchFieldError, and any untouched slot stays 0.
 */
package app.language;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$language$Mode;

    static {
        int[] switchMap = new int[Mode.values().length];
        try {
            Mode mode = Mode.EDIT;
            switchMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            Mode mode = Mode.EDIT;
            switchMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$language$Mode = switchMap;
    }
}
