/*
 * Holds two shared b1.e_2 values, each built once at class load from a ReaderKind constant, false
 * and a fixed number.
 */
package app.compose2;

public abstract class ComposableDefaults {

    static {
        ReaderKind defaultContent = ReaderKind.DEFAULT_TEXT_CONTENT;
        DEFAULT_TEXT = new b1.e_2(defaultContent, false, -1043646241);
        ReaderKind altContent = ReaderKind.ALT_TEXT_CONTENT;
        ALT_TEXT = new b1.e_2(altContent, false, 1152736550);
    }

    public static final b1.e_2 DEFAULT_TEXT;

    public static final b1.e_2 ALT_TEXT;
}
