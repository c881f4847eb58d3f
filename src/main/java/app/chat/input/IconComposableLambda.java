/*
 * Passes one of three fixed painter resources, each with a description, modifier and theme color,
 * to M0_2.a. The variant each shared static instance is built with picks which one. Each branch
 * first checks whether the call may be skipped and, if so, skips to the group end instead of
 * calling M0_2.a.
 */
package app.chat.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import Q0.M0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.metrics.ThemeLocals;

public final class IconComposableLambda implements Function2 {
    /**
     * closeIcon uses variant 2, which falls into the default branch, so any variant other than 0
     * and 1 behaves like it.
     */
    public static final IconComposableLambda closeIcon = new IconComposableLambda(2);
    public static final IconComposableLambda iconWithTitle = new IconComposableLambda(0);
    public static final IconComposableLambda plainIcon = new IconComposableLambda(1);
    public final int variant;

    public IconComposableLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object composer, Object composer2) {
        switch (this.variant) {
            case 0: {
                Composer composer3 = (Composer) composer;
                // Skipping needs both conditions: the low two bits of the second argument equal 2,
                // and the composer reports skipping. For example, 6 & 3 = 2 may skip, while 7 & 3
                // = 3 always calls M0_2.a.
                if ((((Number) composer2).intValue() & 3) != 2 || !((ComposerImpl) composer3).getSkipping()) {
                    M0_2.a(he.e_2.painterResource(2131231251, composer3, 0), lh.g_2.G0(composer3, 2132018574), null, ThemeLocals.readNavigator(composer3).palette.onSurface, composer3, 0, 4);
                } else {
                    ((ComposerImpl) composer3).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer4 = (Composer) composer;
                if ((((Number) composer2).intValue() & 3) != 2 || !((ComposerImpl) composer4).getSkipping()) {
                    // This uses the same painter id as the default branch, but with no
                    // description, 0L as the color argument and different trailing ints.
                    M0_2.a(he.e_2.painterResource(2131231048, composer4, 0), null, null, 0L, composer4, 48, 12);
                } else {
                    ((ComposerImpl) composer4).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer5 = (Composer) composer;
                if ((((Number) composer2).intValue() & 3) != 2 || !((ComposerImpl) composer5).getSkipping()) {
                    M0_2.a(he.e_2.painterResource(2131231048, composer5, 0), "Close", null, ThemeLocals.readNavigator(composer5).palette.onSurfaceVariant, composer5, 48, 4);
                } else {
                    ((ComposerImpl) composer5).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
