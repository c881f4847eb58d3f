/*
 * A two-argument callback that takes a Composer and renders a SchoolMatesViewState together with a
 * Function1 callback through RenderHelper. The kind field set at construction decides which render
 * routine runs. The second argument is ignored, and every call returns Unit.
 */
package pagerender;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import render.RenderHelper;

public final class RenderCallback implements Function2 {
    /**
     * Taken from the constructor's last parameter, not from the third.
     */
    public final int kind;
    public final SchoolMatesViewState owner;
    public final Function1 callback;

    public RenderCallback(SchoolMatesViewState schoolMatesViewState, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.owner = schoolMatesViewState;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The switch sends kind 0 to renderPrimary and every other value to renderSecondary, so an
        // unexpected kind silently renders the secondary form.
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0: {
                // Changed flags are recomputed by ComposerUtils on each call rather than taken
                // from the second argument.
                int changed = ComposerUtils.updateChangedFlags(1);
                RenderHelper.renderPrimary(this.owner, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposerUtils.updateChangedFlags(1);
                RenderHelper.renderSecondary(this.owner, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
