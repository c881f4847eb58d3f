/*
 * Adapts a two-argument Compose callback into a call to PermissionStatusChecks.render, passing
 * along the long value and the flag fixed at construction.
 */
package app.metrics;

import compose.Composer;
import compose.ComposerUtils;

import permissions.PermissionStatusChecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public final long value;
    public final boolean flag;

    public ContentLambda(long value, boolean flag, int i) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The cast above throws if the second argument is null or not an Integer; the changed
        // flags passed on come from updateChangedFlags(1).
        PermissionStatusChecks.render(ComposerUtils.updateChangedFlags(1), value, composer, flag);
        return Unit.INSTANCE;
    }

}
