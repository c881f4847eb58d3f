package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Both spin values currently run the same code: render UiState with no state and the captured
 * message.
 */
public final class PlaceholderRenderer implements Function2 {
    public final androidx.compose.ui.Modifier spec;
    public final mr.n_2 onMessage;
    public final int spin;

    public PlaceholderRenderer(androidx.compose.ui.Modifier spec, mr.n_2 onMessage, int spin) {
        this.spin = spin;
        this.spec = spec;
        this.onMessage = onMessage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.spin) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Low bits equal to 2 mean no inputs changed; if the composer may skip, it skips
                // this group and nothing is drawn again.
                if ((intValue & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        break;
                    }
                }
                mr.n_2 message = this.onMessage;
                androidx.compose.ui.Modifier modifier = this.spec;
                // Passing 2 as the last argument tells render to use its default for the null
                // second parameter.
                UiState.render(modifier, null, message, composer, 0, 2);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl2 = (androidx.compose.runtime.ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        break;
                    }
                }
                mr.n_2 message2 = this.onMessage;
                androidx.compose.ui.Modifier modifier2 = this.spec;
                UiState.render(modifier2, null, message2, composer2, 0, 2);
                break;
        }
        return Unit.INSTANCE;
    }
}
