package app.ui.nav2;

public abstract class ComposableConstants {

    /**
     * Each entry wraps one shared ComposeSwitchContent instance together with a fixed key number.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda PrimaryComposable =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(1021780920, false, ComposeSwitchContent.TitleContent);

    public static final androidx.compose.runtime.internal.ComposableLambda SecondaryComposable =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(1031551481, false, ComposeSwitchContent.SubtitleContent);


}
