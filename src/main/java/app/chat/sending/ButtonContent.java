/*
 * Composable content that renders a button bound to a SwipeItemStore. Each call casts the composer
 * and change flags and skips when recomposition is not needed. Inside a replace group it remembers
 * a DismissAction for the store, then passes that action as the button's click callback. Kind 0
 * builds DismissAction(store, 1) and uses ComposableLambdas.composableFirst as the button content.
 * Every other kind builds DismissAction(store, 2) and uses ChatComposables.firstLambda.
 */
package app.chat.sending;

import app.analytics4.KClassUtils;

import app.chat.ChatComposables;

import app.dispatch.DismissAction;

import app.swipe.SwipeItemStore;

import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {

    public final int kind;
    public final SwipeItemStore viewModel;

    public ButtonContent(SwipeItemStore viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;

    }

    @Override
    public final Object invoke(Object composer, Object flags) {

        int compositeChanges;
        Composer c;
        ComposerImpl impl;

        switch (this.kind) {
            case 0:
                c = (Composer) composer;
                compositeChanges = ((Number) flags).intValue();

                // When the low two bits of the flags equal 2 and the composer reports that it is
                // skipping, the group is skipped and nothing else runs.
                if ((compositeChanges & 3) == 2) {
                    impl = (ComposerImpl)c;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                impl = (ComposerImpl)c;
                impl.startReplaceGroup(-1068370875);

                SwipeItemStore store = this.viewModel;
                // The remembered action is rebuilt when the store differs from the last
                // composition, or when nothing has been remembered yet (ComposerEmpty). Otherwise
                // the same callback instance is reused across recompositions.
                boolean switchValue = impl.changed(store);
                Object saved = impl.rememberedValue();

                if (switchValue || saved == ComposerEmpty.INSTANCE) {
                    saved = new DismissAction(store, 1);
                    impl.updateRememberedValue(saved);
                }

                Function0 function = (Function0)saved;

                // Closes the replace group opened above before the button is emitted; each
                // startReplaceGroup here must be paired with this end.
                impl.end(false);
                KClassUtils.button(function, null, false, null, null, null, null, ComposableLambdas.composableFirst, impl, 805306368, 510);
                break;
            default:

                c = (Composer) composer;
                compositeChanges = ((Number) flags).intValue();

                if ((compositeChanges & 3) == 2) {
                    impl = (ComposerImpl)c;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }

                // Follows the same skip, remember and render sequence as kind 0, with its own
                // group constant, DismissAction argument and content lambda.
                impl = (ComposerImpl)c;
                impl.startReplaceGroup(-863200930);

                store = this.viewModel;
                switchValue = impl.changed(store);
                saved = impl.rememberedValue();

                if (switchValue || saved == ComposerEmpty.INSTANCE) {
                    saved = new DismissAction(store, 2);
                    impl.updateRememberedValue(saved);
                }

                function = (Function0)saved;
                impl.end(false);

                KClassUtils.button(function, null, false, null, null, null, null, ChatComposables.firstLambda, impl, 805306368, 510);
        }

        return Unit.INSTANCE;
    }

}
