/*
 * Composable adapter that captures a modifier, a StreakBestieUiModel, a StreakDorreRelViewState
 * and a one-argument click handler. On invoke it passes them, with the composer from its first
 * argument, to CloseableUtils.timelineContent. All fields are final, so every invoke forwards the
 * same captured values; only the composer can differ between calls.
 */
package app.compose;

import app.dorrerel.StreakDorreRelViewState;
import app.streak.ui.ContentDensity;
import app.streak.ui.StreakBestieUiModel;
import app.util.CloseableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimelineContent implements Function2 {
    public final Function1 onClick;
    public final int flags;
    public final StreakDorreRelViewState items;
    public final StreakBestieUiModel viewModel;
    public final f1.r_2 modifier;

    public TimelineContent(f1.r_2 modifier, StreakBestieUiModel viewModel, StreakDorreRelViewState items, Function1 onClick, int flags) {
        ContentDensity density = ContentDensity.Compact;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.items = items;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        T0.k_2 composer = (T0.k_2) p1;
        // flags with its lowest bit set, run through K, becomes the callee's changed argument;
        // flags 0 gives K(1), flags 3 stays K(3).
        int changed = T0.v_2.K(flags | 1);
        ContentDensity density = ContentDensity.Compact;
        StreakDorreRelViewState items = this.items;
        Function1 onClick = this.onClick;
        CloseableUtils.timelineContent(modifier, viewModel, items, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
