/*
 * Forwards a Composer call to one of three composables picked by componentId, passing two captured
 * arguments and the caller's change bits. The arguments are held as plain Objects and cast only
 * when invoked, so each componentId must be built with arguments of the types its branch expects,
 * or the cast fails.
 */
package app.challenges;

import androidx.work.D_2;

import app.compose4.SessionState;

import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations;

import compose.Composer;
import compose.ComposerUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import permissions.PermissionStatusChecks;

import playback.PlaybackMonitor;

import statements.SqlStatementFactory;

public final class ComposeLambdaDelegate implements Function2 {
    public final int componentId;
    public final int $$changed;
    public final Object arg1;
    public final Object arg2;

    /**
     * Argument order differs from field order: the third parameter is the change mask and the
     * fourth is the branch selector.
     */
    public ComposeLambdaDelegate(Object obj, Object obj2, int i, int i2) {
        this.componentId = i2;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int $dirty;
        int i = componentId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int i2 = $$changed;
        switch (i) {
            case 0:
                // Bit 0 is set before updateChangedFlags the same way in every branch; for
                // example, a stored mask of 6 becomes 7 first.
                $dirty = ComposerUtils.updateChangedFlags(i2 | 1);
                D_2.n((ScreenStateHost) arg1, (Function2) arg2, composer, $dirty);
                break;
            case 1:
                $dirty = ComposerUtils.updateChangedFlags(i2 | 1);
                SqlStatementFactory.landingBottomBar((PlaybackMonitor) arg1, (LandingDestinations) arg2, composer, $dirty);
                break;
            default:
                $dirty = ComposerUtils.updateChangedFlags(i2 | 1);
                // Any componentId other than 0 or 1 lands here, including negative values.
                PermissionStatusChecks.permissionStatusContent((SessionState) arg1, (Function1) arg2, composer, $dirty);
                break;
        }
        return Unit.INSTANCE;
    }
}
