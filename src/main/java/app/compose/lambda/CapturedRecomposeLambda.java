/*
 * One `Function2` class serves four composable restart lambdas, chosen by `variant`. Each instance
 * captures up to five call arguments in the untyped slots `first` to `fifth`, plus the `changed`
 * and `defaults` bit masks. When the Composer calls it, `invoke` casts the slots back to the
 * parameter types for its variant and re-invokes the matching composable. The meaning of each slot
 * therefore depends on `variant`, and the constructors are what fix that mapping.
 */
package app.compose.lambda;

import compose.Composer;

import core.Function;

import internal.ComposableLambdaImpl;

import app.compose2.NoOpModifier;
import app.compose2.TextLabel;

import app.display.Modifier;

import chat.ui.ChannelScreens;

import analytics.AnalyticsKt;

import app.chat.ui8.ChatUiUtils;

import calendar.DayKey;

import playback.PlaybackMonitor;
import playback.ToggleEvent;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CapturedRecomposeLambda implements Function2 {
    /**
     * Selects the composable: 0 for `ChannelScreen`, 1 for `ToggleContent`, 2 for `Label`, and any
     * other value for `ImageContent`.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changed;
    public final int defaults;

    /**
     * General constructor used for variants 0 and 2. Its `fourth` parameter is typed `Function`,
     * but `invoke` casts that slot to a different type for each variant.
     */
    public CapturedRecomposeLambda(Object first, Object second, Object third, Function fourth, Object fifth, int changed, int defaults, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposableLambdaImpl additional;
        ComposableLambdaImpl errorIndicator;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // The lowest bit is set on the captured flags before they go through
                // `updateChangedFlags`. For example, a captured 6 becomes 7 first.
                int changedFlags = T0.v_2.updateChangedFlags(this.changed | 1);
                additional = (ComposableLambdaImpl) this.fifth;
                errorIndicator = (ComposableLambdaImpl) this.fourth;
                // For variant 0, `fourth` is the error indicator and `fifth` is the additional
                // content.
                ChannelScreens.ChannelScreen((Modifier) this.first, (m1.I_2) this.second, (v0.n0_2) this.third, errorIndicator, additional, composer, changedFlags, this.defaults);
                break;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = T0.v_2.updateChangedFlags(this.changed | 1);
                int defaults = this.defaults;
                Function1 function1 = (Function1) this.fifth;
                // Here the Function0 is in `second` and the modifier in `first`, matching the
                // order the variant-1 constructor stores them in.
                AnalyticsKt.ToggleContent((Function0) this.second, (Modifier) this.first, (DayKey) this.third, (ToggleEvent) this.fourth, function1, composer, changedFlags, defaults);
                break;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = T0.v_2.updateChangedFlags(this.changed | 1);
                int defaults = this.defaults;
                // `Label` receives the five slots in the order they were stored, with `fifth` cast
                // to a `Map`.
                TextLabel.Label((NoOpModifier) this.first, (P1.g_2) this.second, (f1.o_2) this.third, (Function1) this.fourth, (Map) this.fifth, composer, changedFlags, defaults);
                break;
            }
            // Reached for variant 3 and for any other unmatched value, so a wrong variant number
            // ends in a ClassCastException rather than being ignored.
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int changedFlags = T0.v_2.updateChangedFlags(this.changed | 1);
                PlaybackMonitor playbackMonitor = (PlaybackMonitor) this.second;
                PlaybackMonitor otherMonitor = (PlaybackMonitor) this.fifth;
                errorIndicator = (ComposableLambdaImpl) this.fourth;
                int defaults = this.defaults;
                // The two `PlaybackMonitor` values come from `second` and `fifth`, and the content
                // lambda comes from `fourth`.
                ChatUiUtils.ImageContent(playbackMonitor, (Modifier) this.first, (ToggleEvent) this.third, otherMonitor, errorIndicator, composer, changedFlags, defaults);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant-1 constructor. It puts the Function0 into `second` and the modifier into `first`, so
     * `invoke` can read the modifier from the same slot as the other variants.
     */
    public CapturedRecomposeLambda(Function0 function0, Modifier modifier, DayKey dayKey, ToggleEvent toggleEvent, Function1 function1, int changed, int defaults) {
        this.variant = 1;
        this.second = function0;
        this.first = modifier;
        this.third = dayKey;
        this.fourth = toggleEvent;
        this.fifth = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Variant-3 constructor. The second monitor goes into `fifth` and the content lambda into
     * `fourth`, matching the casts in the default branch.
     */
    public CapturedRecomposeLambda(PlaybackMonitor playbackMonitor, Modifier modifier, ToggleEvent toggleEvent, PlaybackMonitor otherMonitor, ComposableLambdaImpl content, int changed, int defaults) {
        this.variant = 3;
        this.second = playbackMonitor;
        this.first = modifier;
        this.third = toggleEvent;
        this.fifth = otherMonitor;
        this.fourth = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
