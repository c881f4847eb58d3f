/*
 * Builds two shared static instances in one static block. Each wraps a different
 * ToolbarContentLambda content, with false and its own integer key.
 */
package app.chat.input;

public abstract class DialogComposables {
    public static final b1.e_2 firstDialogSingleton;
    public static final b1.e_2 secondDialogSingleton;

    static {
        firstDialogSingleton = new b1.e_2(ToolbarContentLambda.firstDialogContent, false, -1827336101);
        secondDialogSingleton = new b1.e_2(ToolbarContentLambda.secondDialogContent, false, -559138592);
    }
}
