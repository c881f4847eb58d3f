/*
 * Composable lambda that calls one of two retry screen content functions with a captured label and
 * callbacks, chosen by kind.
 */
package app.navigation.retry;

import app.chat3.ChannelComposables;
import compose.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Function0 onClick;
    public final Function0 onDismiss;

    /**
     * kind comes from the last argument; the fourth integer is not stored.
     */
    public ScreenContentLambda(String str, Function0 function0, Function0 function02, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.onClick = function0;
        this.onDismiss = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                ChannelComposables.retryScreenContentAlt(this.label, this.onClick, this.onDismiss, (Composer) composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Any kind other than 0 calls retryScreenContent, the same function
            // RetryScreenComposable uses; kind 0 calls the alternate content.
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ChannelComposables.retryScreenContent(this.label, this.onClick, this.onDismiss, (Composer) composer2, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
