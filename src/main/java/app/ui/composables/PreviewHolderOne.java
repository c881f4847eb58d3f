package app.ui.composables;

import b1.e_2;

public abstract class PreviewHolderOne {
    /**
     * Wraps the first singleton with a fixed key; keep the key stable per holder.
     */
    public static final e_2 lambda = new e_2(PreviewSingletons.first, false, -809929140);
}
