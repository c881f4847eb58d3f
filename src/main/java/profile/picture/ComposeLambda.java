/*
 * Packs one of four composable calls into a single Function2 so Compose can run it again. kind
 * picks the target, first and second carry its two differently typed arguments, enabled is passed
 * through, and changedFlags is refreshed on each run. invoke casts first and second to the types
 * its chosen target expects, so a constructor must be given values matching its kind; otherwise
 * the cast throws ClassCastException.
 */
package profile.picture;

import callables.DateRange;
import app.chat3.ChannelComposables;
import compose.Composer;
import compose.ComposerUtils;
import composelambda.ComposableLambda;
import modifier.Modifier2;
import app.chat8.RewardDaoFactory;
import chat.ui.ChannelScreens;
import app.compose2.NoOpModifier;
import toggle.ToggleTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    // selects which composable invoke() renders
    public final int kind;

    public final Object first;
    public final boolean enabled;
    public final Object second;
    public final int changedFlags;

    /**
     * Used for kinds 0 to 2, chosen by the caller. invoke later casts second to Function1 for
     * kinds 0 and 2 and to ComposableLambda for kind 1.
     */
    public ComposeLambda(final Object first, final boolean enabled, final DateRange second, final int changedFlags, final int kind) {
        this.kind = kind;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Always sets kind 3, which invoke handles in its default branch: a ReportDialog built from
     * two no-argument callbacks.
     */
    public ComposeLambda(final boolean enabled, final Function0<Unit> first, Function0<Unit> second, final int changedFlags) {
        this.kind = 3;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            // Any kind other than 0, 1 or 2 ends up here, where first and second must both be
            // Function0.
            default: {
                final Composer composer = (Composer) o;
                ((Integer) o2).intValue();
                // Every branch sets bit 0 of the captured flags before updateChangedFlags; only
                // the target and the casts differ between branches.
                final int k = ComposerUtils.updateChangedFlags(this.changedFlags | 0x1);
                final boolean enabled = this.enabled;
                final Function0 function0 = (Function0) this.first;
                final Function0 function2 = (Function0) this.second;
                RewardDaoFactory.ReportDialog(enabled, function0, function2, composer, k);
                return Unit.INSTANCE;
            }
            // Kind 2: first must be a Modifier2 and second a Function1, passed to ChannelOption.
            case 2: {
                final Composer composer2 = (Composer) o;
                ((Integer) o2).intValue();
                final int k2 = ComposerUtils.updateChangedFlags(this.changedFlags | 0x1);
                final boolean enabled2 = this.enabled;
                final Function1 second = (Function1) this.second;
                ChannelComposables.ChannelOption((Modifier2) this.first, enabled2, second, composer2, k2);
                return Unit.INSTANCE;
            }
            // Kind 1: first must be a ToggleTarget and second a ComposableLambda, passed to
            // ToggleContent.
            case 1: {
                final Composer composer3 = (Composer) o;
                ((Integer) o2).intValue();
                final int k3 = ComposerUtils.updateChangedFlags(this.changedFlags | 0x1);
                final ToggleTarget toggleTarget = (ToggleTarget) this.first;
                final boolean enabled3 = this.enabled;
                final ComposableLambda composableLambda = (ComposableLambda) this.second;
                NoOpModifier.ToggleContent(toggleTarget, enabled3, composableLambda, composer3, k3);
                return Unit.INSTANCE;
            }
            // Kind 0: first must be a PictureItem and second a Function1, passed to
            // PickerOptionItem.
            case 0: {
                final Composer composer4 = (Composer) o;
                ((Integer) o2).intValue();
                final int k4 = ComposerUtils.updateChangedFlags(this.changedFlags | 0x1);
                final PictureItem pictureItem = (PictureItem) this.first;
                final boolean enabled4 = this.enabled;
                final Function1 function3 = (Function1) this.second;
                ChannelScreens.PickerOptionItem(pictureItem, enabled4, function3, composer4, k4);
                return Unit.INSTANCE;
            }
        }
    }
}
