/*
 * Adapts a stored two-argument function to a Composer call. It skips the group when the changed
 * flags and the composer allow it, and otherwise calls the stored function with the composer and
 * 0. avatar selects a switch case, and every case runs these same steps.
 */
package app.compose2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FunctionInvoker implements Function2 {
    public final Function2 content;
    public final int avatar;

    public FunctionInvoker(Function2 content, int avatar) {
        this.avatar = avatar;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.avatar) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // A flags value of 2 or 6 has low bits equal to 2 and may skip; 0, 1 or 3 always
                // call content.
                if ((intValue & 3) == 2) {
                    androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        // break jumps to the Unit return without calling content.
                        composerImpl.skipToGroupEnd();
                        break;
                    }
                }
                this.content.invoke(composer, 0);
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
                this.content.invoke(composer2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
