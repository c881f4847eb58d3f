package app.ui.composables;

import b1.e_2;

public abstract class PreviewHolderThree {
    /**
     * Wraps the third singleton with its own fixed key, distinct from the other holders.
     */
    public static final e_2 lambda = new e_2(PreviewSingletons.third, false, -233843818);
}
