package app.compose;

import app.dorrerel.StreakDorreRelViewState;
import app.streak.ui.ContentDensity;
import app.streak.ui.StreakBestieUiModel;
import app.util.CloseableUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that redraws the timeline with its captured arguments.
 */
public final class TimelineContent implements Function2 {
    public final Function1 onClick;
    public final int flags;
    public final StreakDorreRelViewState items;
    public final StreakBestieUiModel viewModel;
    public final androidx.compose.ui.Modifier modifier;

    public TimelineContent(androidx.compose.ui.Modifier modifier, StreakBestieUiModel viewModel, StreakDorreRelViewState items, Function1 onClick, int flags) {
        // This local density value is never used.
        ContentDensity density = ContentDensity.Compact;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.items = items;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // Setting bit 0 of the stored flags forces the recomposition call.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ContentDensity density = ContentDensity.Compact;
        StreakDorreRelViewState items = this.items;
        Function1 onClick = this.onClick;
        CloseableUtils.timelineContent(modifier, viewModel, items, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
