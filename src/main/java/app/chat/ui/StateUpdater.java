/*
 * A one-argument function that maps a view state to an updated copy chosen by kind, using the two
 * stored flags. Kinds 0 and 1 copy a SettingViewState, kind 2 copies a LandingScreenViewState, and
 * any other kind copies a SchoolMatesViewState. The input must match the kind or the cast throws.
 */
package app.chat.ui;

import app.landing.LandingScreenViewState;
import app.ui.compose2.DayKey;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import pagerender.SchoolMatesViewState;

public final class StateUpdater implements Function1 {
    public final boolean enabled;
    public final boolean extra;
    public final int kind;

    public StateUpdater(int kind, boolean enabled, boolean extra) {
        this.kind = kind;
        this.enabled = enabled;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        Object value = obj;
        switch (this.kind) {
            case 0:
                SettingViewState current = (SettingViewState) value;
                boolean on = this.enabled;
                // The last flag passed is on && extra, so with enabled false it stays false
                // whatever extra holds.
                return SettingViewState.copy$default(current, null, false, false, false, on, on && this.extra, 31);
            case 1:
                return SettingViewState.copy$default((SettingViewState) value, null, false, this.enabled, this.extra, false, false, 115);
            case 2:
                LandingScreenViewState landingScreenViewState = (LandingScreenViewState) value;
                // Adds FRIENDS only when enabled is false and extra is true, so (false, true) adds
                // it and (true, true) removes it. plus and minus build new sets.
                return LandingScreenViewState.copy$default(landingScreenViewState, null, null, !this.enabled && this.extra ? SetsKt.plus(landingScreenViewState.badges, DayKey.FRIENDS) : SetsKt.minus(landingScreenViewState.badges, DayKey.FRIENDS), 3);
            default:
                return SchoolMatesViewState.copy$default((SchoolMatesViewState) value, this.enabled && this.extra, false, null, 6);
        }
    }
}
