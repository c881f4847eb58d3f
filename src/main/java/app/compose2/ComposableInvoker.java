/*
 * Adapts a ComposableLambda to a two-argument function that takes a Composer and a changed-flags
 * number. On each call it skips the group when the flags allow it and the composer is skipping.
 * Otherwise it invokes the lambda with the stored modifier, the composer and 0. groupHeader picks
 * a switch case, and every case runs these same steps.
 */
package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final NoOpModifier modifier;
    public final int groupHeader;

    public ComposableInvoker(androidx.compose.runtime.internal.ComposableLambda content, NoOpModifier modifier, int groupHeader) {
        this.groupHeader = groupHeader;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.groupHeader) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The group may be skipped only when the low two bits equal 2. Flags 2 or 6 reach
                // the skipping check, while 0, 1 or 3 always invoke the content.
                if ((intValue & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        // break leaves the switch and goes straight to the Unit return, so the
                        // content is not invoked.
                        composerImpl.skipToGroupEnd();
                        break;
                    }
                }
                this.content.invoke(this.modifier, composer, 0);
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
                this.content.invoke(this.modifier, composer2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
