/*
 * Holds one shared b1.e_2 instance that wraps PreviewIconContent together with a fixed integer
 * argument.
 */
package app.chat.actions;

public abstract class PreviewTheme {
    public static final b1.e_2 PreviewThemeStyle = new b1.e_2(PreviewIconContent.INSTANCE, false, 1215711059);
}
