package app.ui.state2;

/**
 * Builds a table sized to the number of CancellationMode constants, in which slot 1 holds 1 and
 * every other slot holds 0.
 */
public abstract class AnimationModeMap {
    public static final int[] $SwitchMap$animation$CancellationMode;

    static {
        int[] ordinals = new int[CancellationMode.values().length];
        try {
            // Reading Immediately inside the try means that a constant absent at run time leaves
            // the table all zeros.
            CancellationMode immediately = CancellationMode.Immediately;
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$animation$CancellationMode = ordinals;
    }
}
