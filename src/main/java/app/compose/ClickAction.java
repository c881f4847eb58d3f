/*
 * Zero-argument callback holding a StreakDorreRelNavBarUiModel; each invoke calls that model's
 * dorreRelClicked function once and returns Unit.
 */
package app.compose;

import app.streak.ui.StreakDorreRelNavBarUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click callback that forwards to dorreRelClicked in either kind.
 */
public final class ClickAction implements Function0 {
    /**
     * Only picks a switch branch; 0 takes the first case and every other value takes the default,
     * with the same call either way.
     */
    public final int kind;
    public final StreakDorreRelNavBarUiModel state;

    public ClickAction(StreakDorreRelNavBarUiModel state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                state.dorreRelClicked.invoke();
                return Unit.INSTANCE;
            default:
                state.dorreRelClicked.invoke();
                return Unit.INSTANCE;
        }
    }
}
