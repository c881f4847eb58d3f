/*
 * Composable content wrapper that, when invoked with a Composer and an Integer, draws either the
 * full new-chat content (id 0) or the sheet content (any other id) from a captured view state and
 * dismiss callback.
 */
package app.ui6;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScopedInvoker implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NewChatViewState $viewState;
    public final /* synthetic */ Function1 $onDismiss;

    /**
     * The third int argument is not stored; only the fourth picks the branch.
     */
    public /* synthetic */ ScopedInvoker(NewChatViewState newChatViewState, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.$viewState = newChatViewState;
        this.$onDismiss = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (classId) {
            case 0:
                // The flags come from updateChangedFlags(1), not from the incoming Integer, whose
                // value is only cast and then touched through getClass.
                int changed = ComposerUtils.updateChangedFlags(1);
                NewChatScreenKt.NewChatContent(this.$viewState, this.$onDismiss, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = ComposerUtils.updateChangedFlags(1);
                NewChatScreenKt.NewChatSheetContent(this.$viewState, this.$onDismiss, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
