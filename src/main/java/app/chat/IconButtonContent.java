/*
 * Renders an attach-image icon button as a composable lambda that takes a Composer and an int of
 * change flags. If the low two bits of the flags equal 2 and the composer is skipping, it skips to
 * the group end and draws nothing. Otherwise it remembers a SwitchLambda(1), combines it with the
 * modifier companion, and passes the result to IconButton together with the attach drawable and
 * its string resource.
 */
package app.chat;

import app.chat.sending.SwitchLambda;
import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;
import icon.DrawableIcon;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambda.AttachmentState;
import modifier.ModifierCompanion;
import widget.IconButtons;

public final class IconButtonContent implements Function2 {
    public static final IconButtonContent INSTANCE = new IconButtonContent();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.X(1749878428);
        Object remembered = composerImpl2.rememberedValue();
        // The SwitchLambda is created only while the slot is still empty. Later recompositions get
        // the stored instance back, so the same object is reused.
        if (remembered == ComposerEmpty.Empty) {
            remembered = new SwitchLambda(1);
            composerImpl2.updateRememberedValue(remembered);
        }
        composerImpl2.p(false);
        IconButtons.IconButton(androidx.compose.ui.layout.a_2.b(modifierCompanion, (AttachmentState) remembered), new DrawableIcon(R.drawable.ic_custom_attach), R.string.chat_attach_image, composerImpl2, 0);
        return Unit.INSTANCE;
    }
}
