/*
 * Replays TreeScreenHost.playerScreen with the stored modifier, enabled and visible flags,
 * duration, position and the play and stop callbacks, so Compose can rerun the call later with a
 * fresh composer.
 */
package app.audio;

import compose.Composer;
import compose.ComposerUtils;

import app.display.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.TreeScreenHost;

public final class PlayerScreenLambda implements Function2 {
    public final boolean enabled;
    public final long $durationMs;
    public final int $flags;
    public final long $positionMs;
    public final Function0 $onPlay;
    public final Function0 $onStop;
    public final Modifier $state;
    public final boolean visible;

    /**
     * The flags argument is the caller's changed mask, kept so every replay derives its flags from
     * it rather than from the Integer passed to invoke.
     */
    public PlayerScreenLambda(Modifier modifier, boolean enabled, boolean visible, long durationMs, long positionMs, Function0 onPlay, Function0 onStop, int flags) {
        this.$state = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.$durationMs = durationMs;
        this.$positionMs = positionMs;
        this.$onPlay = onPlay;
        this.$onStop = onStop;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 before updateChangedFlags makes each replay carry it: flags 2 become 3,
        // while flags 1 stay 1.
        int changed = this.$flags | 1;
        Function0 onPlay = this.$onPlay;
        Function0 onStop = this.$onStop;
        int updatedFlags = ComposerUtils.updateChangedFlags(changed);
        TreeScreenHost.playerScreen(this.$state, this.enabled, this.visible, this.$durationMs, this.$positionMs, onPlay, onStop, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
