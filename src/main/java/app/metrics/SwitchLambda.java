/*
 * Puts one of two composable renderers behind a two-argument callback. Kind 0 provides the theme
 * around stored content, and any other kind renders with a stored HomeViewModel. The flag is
 * passed to both.
 */
package app.metrics;

import compose.Composer;
import compose.ComposerUtils;

import composables.ComposableLambda;

import app.home2.HomeViewModel;

import app.analytics4.KClassUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchLambda implements Function2 {
    public final int kind;
    public final boolean flag;

    public final Object argument;

    public SwitchLambda(int mask, int kind, Object argument, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.argument = argument;

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // In both branches, the second argument must be a non-null Integer or the cast
                // throws. argument must match the branch type, a ComposableLambda here and a
                // HomeViewModel below, or a ClassCastException follows.
                Composer p = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 0 passes changed flags from 49, and the default branch passes flags from 1.
                int changed = ComposerUtils.updateChangedFlags(49);
                ComposableLambda content = (ComposableLambda) argument;
                ThemeHost.ProvideThemeContent(flag, content, p, changed);
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                KClassUtils.render(flag, (HomeViewModel) argument, composer, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

}
