/*
 * Mirrors player events into Compose state: onIsPlayingChanged copies the playing flag into
 * $playingState, and onPlaybackStateChanged writes a duration in milliseconds into $positionHolder
 * on state 3 and, on state 4, clears the playing flag and then invokes $onEnded. Every other state
 * is ignored.
 */
package app.audio;

import tasks.PeriodPosition;

import compose.MutableLongState;
import compose.MutableState;

import kotlin.jvm.functions.Function0;

import media.Period;
import media.PlayerListener;
import media.Timeline;
import media.Window;

import app.audio2.TimeUtil;

import exoplayer.ExoPlayerInternal;

public final class PlayerStateListener implements PlayerListener {
    public final ExoPlayerInternal $player;
    public final Function0 $onEnded;
    public final MutableLongState $positionHolder;
    public final MutableState $playingState;

    public PlayerStateListener(ExoPlayerInternal player, Function0 onEnded, MutableLongState positionHolder, MutableState playingState) {
        this.$player = player;
        this.$onEnded = onEnded;
        this.$positionHolder = positionHolder;
        this.$playingState = playingState;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // 3: ready, publish the duration; 4: ended
        if (state == 3) {
            ExoPlayerInternal player = this.$player;
            player.verifyApplicationThread();
            // Starts at a sentinel that is written unchanged when the current timeline is empty,
            // so the holder still receives a value.
            long duration = -9223372036854775807L;
            // During an ad the duration is the current ad's: the period is looked up by uid into
            // the player's reusable period object, then its ad group and index pick the ad length,
            // converted from microseconds to milliseconds.
            if (player.isPlayingAd()) {
                PeriodPosition periodPosition = player.playbackInfo.periodId;
                Object periodUid = periodPosition.periodUid;
                Timeline timeline = player.playbackInfo.timeline;
                Period period = player.period;
                timeline.getPeriodByUid(periodUid, period);
                duration = TimeUtil.usToMs(period.getAdDurationUs(periodPosition.adGroupIndex, periodPosition.adIndexInAdGroup));
            } else {
                Timeline currentTimeline = player.getCurrentTimeline();
                if (!currentTimeline.isEmpty()) {
                    duration = TimeUtil.usToMs(currentTimeline.getWindow(player.getCurrentMediaItemIndex(), (Window) player.window, 0L).durationUs);
                }
            }
            this.$positionHolder.setLongValue(duration);
            return;
        }
        if (state != 4) {
            return;
        }
        // The flag is cleared before the callback runs, so $onEnded already sees playback as
        // stopped.
        this.$playingState.setValue(Boolean.FALSE);
        this.$onEnded.invoke();
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        this.$playingState.setValue(Boolean.valueOf(isPlaying));
    }
}
