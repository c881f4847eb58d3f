/*
 * Composable callback with three variants, fixed as the SMALL, EMPTY and LARGE instances: SMALL
 * and LARGE draw an icon inside a circle filled with the accent color, and EMPTY draws nothing.
 * Each variant first checks the change bits and the composer's skipping state, and jumps to the
 * group end when both allow it. SMALL and LARGE differ only in circle size, inner padding and
 * drawable resource.
 */
package app.home2;

import app.ui.compose.IconCalls;
import dimens.Dimens;
import composebridge.ComposeJava;
import app.metrics.ThemeLocals;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToolbarIconPreview implements Function2 {
    /**
     * Only the three static instances are built here, and any value other than 0 or 1 behaves like
     * LARGE, because the switch sends it to the default branch.
     */
    public final int $$delegatingConstructors;
    public static final ToolbarIconPreview SMALL = new ToolbarIconPreview(0);
    public static final ToolbarIconPreview EMPTY = new ToolbarIconPreview(1);
    public static final ToolbarIconPreview LARGE = new ToolbarIconPreview(2);

    public ToolbarIconPreview(int i) {
        this.$$delegatingConstructors = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Starting modifier for the size-padding-background chains in the SMALL and LARGE
        // branches.
        androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
        switch (this.$$delegatingConstructors) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                androidx.compose.runtime.ComposerImpl composerImpl;
                // Skipping happens only when the low two change bits equal 2 and the composer is
                // skipping; otherwise the whole icon is built again.
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The modifier applies the X32 size, then the accent background with shape
                    // CircleShape, then X4 inner padding. The order matters because padding goes
                    // inside the background.
                    androidx.compose.ui.Modifier modifier = ComposeJava.padding(ComposeJava.background(ComposeJava.size(companion,
                            Dimens.X32.getValue()), ThemeLocals.readNavigator(composer).colors.accent.main, androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), Dimens.X4.getValue());
                    // The fill comes from accent.main and the tint from text.onAccent, both read
                    // from the same theme lookup; 48 and 0 are passed through to IconCalls.icon as
                    // given.
                    IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231078, composer, 0), null, modifier, ThemeLocals.readNavigator(composer).colors.text.onAccent, composer, 48, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer content = (androidx.compose.runtime.Composer) p0;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) content).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // EMPTY only assigns a local and draws nothing, so it renders as an empty slot
                    // even when it is not skipped.
                    Object value = kotlin.Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p0;
                androidx.compose.runtime.ComposerImpl composerImpl;
                if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer2).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Same chain as SMALL but with X48 size and X6 padding, so the icon area is
                    // the circle size minus twice X6.
                    androidx.compose.ui.Modifier modifier2 = ComposeJava.padding(ComposeJava.background(ComposeJava.size(companion,
                            Dimens.X48.getValue()), ThemeLocals.readNavigator(composer2).colors.accent.main, androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()), Dimens.X6.getValue());
                    // LARGE uses its own drawable resource, with the same tint and flags as SMALL.
                    IconCalls.icon(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231217, composer2, 0), null, modifier2, ThemeLocals.readNavigator(composer2).colors.text.onAccent, composer2, 48, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
