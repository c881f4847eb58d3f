/*
 * Keeps one shared static instance, built once at class load, around
 * IconComposableLambda.closeIcon.
 */
package app.chat.input;

public abstract class CloseIconComposables {
    public static final b1.e_2 closeIconSingleton = new b1.e_2(IconComposableLambda.closeIcon, false, -1626066047);
}
