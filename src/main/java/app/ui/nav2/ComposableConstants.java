/*
 * Wraps each ComposeSwitchContent singleton in a b1.e_2, each with false and its own fixed integer
 * key.
 */
package app.ui.nav2;

public abstract class ComposableConstants {

    public static final b1.e_2 PrimaryComposable =
            new b1.e_2(ComposeSwitchContent.TitleContent, false, 1021780920);

    public static final b1.e_2 SecondaryComposable =
            new b1.e_2(ComposeSwitchContent.SubtitleContent, false, 1031551481);


}
