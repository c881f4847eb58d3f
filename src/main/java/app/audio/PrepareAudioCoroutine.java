/*
 * Coroutine body that loads one audio uri into an ExoPlayer and starts it. invoke builds a fresh
 * instance bound to the given continuation through create, then runs invokeSuspend, which never
 * suspends: it sets the media item, prepares the player, asks it to play when ready, marks
 * playingState true and calls onReady. A null uri ends the body without touching the player.
 */
package app.audio;

import coroutines.CoroutineScope;

import app.player.core.BasePlayerImpl;

import continuation.Continuation2;

import compose.MutableState;

import coroutine.internal.SuspendLambda;

import intrinsics.CoroutineSingletons;

import android.net.Uri;
import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import media.MediaItem;

import result.ResultKt;

import exoplayer.ExoPlayerInternal;

public final class PrepareAudioCoroutine extends SuspendLambda implements Function2 {
    public final Uri $audioUri;
    public final ExoPlayer $player;
    public final Function0 $onReady;
    public final MutableState playingState;

    public PrepareAudioCoroutine(Uri uri, ExoPlayer exoPlayer, Function0 onReady, MutableState mutableState, Continuation2 continuation) {
        this.$audioUri = uri;
        this.$player = exoPlayer;
        this.$onReady = onReady;
        this.playingState = mutableState;
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new PrepareAudioCoroutine(this.$audioUri, this.$player, this.$onReady, this.playingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrepareAudioCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value the coroutine was resumed with is a failure, before any player
        // call is made.
        ResultKt.throwOnFailure(obj);
        Uri uri = this.$audioUri;
        if (uri != null) {
            ExoPlayer exoPlayer = this.$player;
            Function0 onReady = this.$onReady;
            MutableState mutableState = this.playingState;
            // If any player call throws IllegalStateException, the rest of the block is skipped,
            // so playingState stays as it was and onReady is not called; the error is only logged,
            // and other exceptions still propagate.
            try {
                MediaItem mediaItem = MediaItem.fromUri(uri);
                // The player is cast to BasePlayerImpl and ExoPlayerInternal, so it must be both,
                // or a ClassCastException escapes the catch.
                BasePlayerImpl basePlayerImpl = (BasePlayerImpl) exoPlayer;
                basePlayerImpl.setMediaSources(mediaItem);
                ((ExoPlayerInternal) exoPlayer).prepare();
                ((ExoPlayerInternal) basePlayerImpl).setPlayWhenReady(true);
                mutableState.setValue(Boolean.TRUE);
                onReady.invoke();
            } catch (IllegalStateException e) {
                Log.d("AudioPlayer", "ExoPlayer operation failed: " + e.getMessage());
            }
        }
        return Unit.INSTANCE;
    }
}
