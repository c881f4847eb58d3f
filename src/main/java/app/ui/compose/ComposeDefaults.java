package app.ui.compose;

import b1.e_2;

public abstract class ComposeDefaults {
    /**
     * Shared default built once around TextButtonContent.INSTANCE and reused by every caller.
     */
    public static final e_2 defaultStyle = new e_2(TextButtonContent.INSTANCE, false, 1290334805);
}
