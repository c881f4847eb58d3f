/*
 * Adapts a pair of callbacks into a two-argument function that, given a Composer, renders one of
 * six action layouts chosen by kind. Each branch passes primary and secondary through unchanged,
 * along with the composer and a changed-flags value, then returns Unit.
 */
package app.chat.ui;

import actions.ActionComposables;
import androidx.work.ScreenContent;
import channel.ChannelConfig;
import compose.Composer;
import compose.ComposerUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import render.RenderHelper;

public final class ActionRunner implements Function2 {
    /**
     * Selects the branch in invoke: 0 through 4 each map to one call, and any other value,
     * negative ones included, falls to the default ActionSheet call.
     */
    public final int kind;
    public final Function0 primary;
    public final Function0 secondary;

    public ActionRunner(Function0 function0, Function0 function02, int flags, int kind) {
        this.kind = kind;
        this.primary = function0;
        this.secondary = function02;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) changedArg).intValue();
        switch (kind) {
            case 0:
                // Kinds 0, 1 and the default derive their flags from 49, while kinds 2 to 4 use 1,
                // so keep each constant with its callee when moving cases.
                int changed0 = ComposerUtils.updateChangedFlags(49);
                ScreenContent.ConfirmActions(this.primary, this.secondary, composer, changed0);
                return Unit.INSTANCE;
            case 1:
                int changed1 = ComposerUtils.updateChangedFlags(49);
                ScreenContent.ConfirmPrompt(this.primary, this.secondary, composer, changed1);
                return Unit.INSTANCE;
            case 2:
                int changed2 = ComposerUtils.updateChangedFlags(1);
                ChannelConfig.ChannelActions(this.primary, this.secondary, composer, changed2);
                return Unit.INSTANCE;
            case 3:
                int changed3 = ComposerUtils.updateChangedFlags(1);
                RenderHelper.ActionRow(this.primary, this.secondary, composer, changed3);
                return Unit.INSTANCE;
            case 4:
                int changed4 = ComposerUtils.updateChangedFlags(1);
                RenderHelper.ActionColumn(this.primary, this.secondary, composer, changed4);
                return Unit.INSTANCE;
            default:
                int changedDefault = ComposerUtils.updateChangedFlags(49);
                ActionComposables.ActionSheet(this.primary, this.secondary, composer, changedDefault);
                return Unit.INSTANCE;
        }
    }
}
