/*
 * Captures the arguments of one player-content call so Compose can replay it: invoke unpacks the
 * stored modifier, uri, playing flag and four callbacks and hands them, with the composer,
 * straight to TreeScreenHost.playerContent.
 */
package app.audio;

import compose.Composer;
import compose.ComposerUtils;

import android.net.Uri;

import app.display.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.TreeScreenHost;

public final class PlayerContentLambda implements Function2 {
    public final Modifier modalState;
    public final Uri uri;
    public final boolean playing;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final Function0 onSkip;
    public final Function0 onStop;

    /**
     * The trailing int parameter is not stored; only the modifier, uri, flag and the play, pause,
     * skip and stop callbacks are kept for later replays.
     */
    public PlayerContentLambda(Modifier modifier, Uri uri, boolean playing, Function0 onPlay, Function0 onPause, Function0 onSkip, Function0 onStop, int i) {
        this.modalState = modifier;
        this.uri = uri;
        this.playing = playing;
        this.onPlay = onPlay;
        this.onPause = onPause;
        this.onSkip = onSkip;
        this.onStop = onStop;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags come from the constant 1, not from any captured value, so each replay
        // passes the same flags; the incoming Integer is unboxed and ignored.
        int updatedFlags = ComposerUtils.updateChangedFlags(1);
        Modifier modifier = this.modalState;
        Uri uri = this.uri;
        boolean playing = this.playing;
        Function0 onPlay = this.onPlay;
        Function0 onPause = this.onPause;
        Function0 onSkip = this.onSkip;
        TreeScreenHost.playerContent(modifier, uri, playing, onPlay, onPause, onSkip, this.onStop, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
