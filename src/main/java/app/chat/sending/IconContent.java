/*
 * Composable content that draws a resource icon. It skips when recomposition is not needed. The
 * first time it runs, it remembers a single SwitchLambda(0) as an AttachmentState and applies that
 * state to the base modifier. It then renders the icon with two fixed resource ids.
 */
package app.chat.sending;

import app.resource.ResourceId;

import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;

import functions.AttachmentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import modifier.ModifierCompanion;

import app.display.Icons;

public final class IconContent implements Function2 {

    /**
     * Shared instance; ComposableLambdas wraps it as composableSecond.
     */
    public static final IconContent INSTANCE = new IconContent();

    public IconContent() {

    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer c = (Composer) composer;
        int compositeChanges = ((Number) flags).intValue();

        if ((compositeChanges & 3) == 2) {
            ComposerImpl impl = (ComposerImpl) c;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        ModifierCompanion modifier = ModifierCompanion.INSTANCE;

        ComposerImpl impl = (ComposerImpl) c;
        impl.startReplaceGroup(-1763918755);

        Object saved = impl.rememberedValue();

        // No key is compared here, so the value is created only when the slot is empty and is
        // reused on every later recomposition.
        if (saved == ComposerEmpty.INSTANCE) {
            saved = new SwitchLambda(0);
            impl.updateRememberedValue(saved);
        }

        AttachmentState attachmentState = (AttachmentState) saved;
        impl.end(false);

        final int resId = 2132018529;

        // The remembered state is combined with the companion modifier. The result is passed to
        // Icons.resourceIcon together with both resource ids and flags 0.
        var resourceModifier = androidx.compose.ui.layout.a_2.b(modifier, attachmentState);
        final ResourceId attachmentIconResID = new ResourceId(2131231288);

        Icons.resourceIcon(resourceModifier, attachmentIconResID, resId, impl, 0);

        return Unit.INSTANCE;
    }

}
