/*
 * Composable content that calls x0.p_2.b, unless the composer allows skipping. It passes the
 * stored viewModel, routes, modifier and back handler, plus the small, large and medium entries
 * from TokenSizes. The remaining slots get null, and the trailing ints 0 and 1208 are passed as
 * they stand.
 */
package app.navigation.bottomsheet;

import app.functions.SwitchFunction;
import app.tokens.TokenSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AppScaffold implements Function2 {
    public final x4.E_2 viewModel;
    public final co.landero.luzia.core.navigation.usersession.UserSessionRoutes routes;
    public final f1.r_2 modifier;
    public final Function1 onBack;

    public AppScaffold(x4.E_2 viewModel, co.landero.luzia.core.navigation.usersession.UserSessionRoutes routes, f1.r_2 modifier, Function1 onBack) {
        this.viewModel = viewModel;
        this.routes = routes;
        this.modifier = modifier;
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        T0.k_2 c = (T0.k_2) p1;
        T0.o_2 impl;
        // R() replaces drawing only when p2's low two bits equal 2 and B() returns true; otherwise
        // b is called.
        if ((((Number) p2).intValue() & 3) == 2 && (impl = (T0.o_2) c).B()) {
            impl.R();
        } else {
            SwitchFunction small = TokenSizes.small;
            SwitchFunction large = TokenSizes.large;
            SwitchFunction medium = TokenSizes.medium;
            x0.p_2.b(viewModel, routes, modifier, null, null, small, null, large, medium, onBack, c, 0, 1208);
        }
        return Unit.INSTANCE;
    }
}
