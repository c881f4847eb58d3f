/*
 * Holds shared animation specs and two restartable composables. Container wraps the modifier and
 * content into a composable lambda and passes it to SurfaceContent, which wraps it again and hands
 * it to AppUtils.provide. Each function opens a restart group and decides from its flags whether
 * it must run or may skip. Each then registers a restart lambda holding its arguments, so the
 * composer can rerun that function alone.
 */
package ui.compose;

import animation.AnimationSpecs;
import animation.SpringSpec;
import animation.Thresholds;
import app.chat.ui4.ListItemContent;
import app.lambdas.wrappers.LayoutSlotLambda;
import app.screen.ContainerRestartLambda;
import app.screen.ContentLambda;
import app.util2.AppUtils;
import collection.MemoCache;
import composable.ComposableLambda;
import composable.ComposableLambdaFactory;
import compose.Composer;
import compose.ComposerImpl;
import compose.ScopeUpdate;
import ui.modifier.Modifier;
import ui.modifier.ModifierCompanion;

public abstract class ComposableDefaults {

    public static final SpringSpec defaultSpring;

    public static final FadeInSpec defaultFadeIn;

    public static final FadeOutSpec defaultFadeOut;

    public static final MemoCache sharedCache;

    static {
        defaultSpring = AnimationSpecs.spring(400.0f, Thresholds.DEFAULT, 1);
        defaultFadeIn = new FadeInSpec();
        defaultFadeOut = new FadeOutSpec();
        sharedCache = new MemoCache();
    }

    public static final void Container(Modifier self, ComposableLambda content,
                                       Composer composer, int flags, int mask) {
        Composer composer3 = composer;
        int unchanged = flags;
        int index = mask;
        ComposerImpl $composer = (ComposerImpl) composer3;
        $composer.startRestartGroup(2043053727);
        // Bit 0 of mask marks self as not supplied; self then becomes ModifierCompanion.INSTANCE
        // and its flag bits are forced to 6.
        int defaul = index & 1;
        int flags2;
        if (defaul != 0) {
            flags2 = unchanged | 6;
        } else {
            // Otherwise 4 marks self as changed since the last composition and 2 marks it as
            // unchanged.
            flags2 = ($composer.changed(self) ? 4 : 2) | unchanged;
        }
        int evenOrOdd = flags2 & 1;
        // The body must run unless flags2 & 19 equals 18; for example, flags 16 with an unchanged
        // self give 16 | 2 = 18, so the composer may skip.
        boolean skippable = (flags2 & 19) != 18;

        if ($composer.shouldExecute(evenOrOdd, skippable)) {
            if (defaul != 0) {
                self = ModifierCompanion.INSTANCE;
            }
            ComposableLambda containerContent = ComposableLambdaFactory.create(-130587847, new ListItemContent(
                    2, self, content), $composer);

            SurfaceContent(containerContent, $composer, 6);
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdate scopeUpdate = $composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Keeps the original flags and mask, so a restart repeats the same change and default
            // handling.
            scopeUpdate.block = new ContainerRestartLambda(self, content, flags, mask);
        }
    }

    public static final void SurfaceContent(ComposableLambda content,
                                            Composer composer,
                                            int flags) {
        ComposerImpl $composer = (ComposerImpl) composer;

        $composer.startRestartGroup(-2093217917);

        int evenOrOdd = flags & 1;

        int skipping = flags & 3;
        // Container passes 6, and 6 & 3 = 2, so for that call the choice to skip is left to the
        // composer.
        boolean cond = skipping != 2;

        if ($composer.shouldExecute(evenOrOdd, cond)) {
            ComposableLambda deeper = ComposableLambdaFactory.create(-863967934, new ContentLambda(content, 8), $composer);

            AppUtils.provide(deeper, $composer, 6);
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdate su_ = $composer.endRestartGroup();
        if (su_ != null) {
            su_.block = new LayoutSlotLambda(content, flags, 10);
        }
    }
}
