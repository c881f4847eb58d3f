/*
 * Replays StepFormatter.render with the captured modifier companion, visibility, duration and
 * state, handing the composer the caller's changed flags adjusted through
 * ComposerUtils.updateChangedFlags.
 */
package app.audio;

import compose.Composer;
import compose.ComposerUtils;

import app.display.ModifierCompanion;

import steps.StepFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerLayoutLambda implements Function2 {
    public final long $durationMs;
    public final int $flags;
    public final ModifierCompanion $modifier;
    public final boolean visible;
    public final int $state;

    public PlayerLayoutLambda(ModifierCompanion companion, boolean visible, long durationMs, int flags, int state) {
        this.$modifier = companion;
        this.visible = visible;
        this.$durationMs = durationMs;
        this.$flags = flags;
        this.$state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ModifierCompanion companion = this.$modifier;
        int state = this.$state;
        // Bit 0 is forced on before the flags are updated, so captured flags 0 reach
        // updateChangedFlags as 1 and flags 4 as 5; the incoming Integer argument is unboxed but
        // not used.
        StepFormatter.render(companion, this.visible, this.$durationMs, composer, ComposerUtils.updateChangedFlags(this.$flags | 1), state);
        return Unit.INSTANCE;
    }
}
