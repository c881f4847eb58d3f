package app.ui.composables;

import b1.e_2;

public abstract class PreviewHolderTwo {
    /**
     * Wraps the second singleton with its own fixed key, distinct from the other holders.
     */
    public static final e_2 lambda = new e_2(PreviewSingletons.second, false, 36226027);
}
