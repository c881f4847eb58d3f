/*
 * Composable adapter that captures a modifier, a viewModel, user-session routes, a
 * DeeplinkHandler, a back callback and flags. On invoke it passes all but flags to
 * SessionScreens.settingsContent, together with the composer from its first argument, and returns
 * Unit.
 */
package app.navigation.bottomsheet;

import app.deeplink.DeeplinkHandler;
import app.session.SessionScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsContent implements Function2 {
    public final Function1 onBack;
    public final DeeplinkHandler state;
    public final co.landero.luzia.core.navigation.usersession.UserSessionRoutes routes;
    public final x4.E_2 viewModel;
    public final int flags;
    public final f1.r_2 modifier;

    public SettingsContent(f1.r_2 modifier, x4.E_2 viewModel, co.landero.luzia.core.navigation.usersession.UserSessionRoutes routes, DeeplinkHandler state, Function1 onBack, int flags) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.routes = routes;
        this.state = state;
        this.onBack = onBack;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        T0.k_2 composer = (T0.k_2) p1;
        // The lowest bit of flags is forced on before K, so flags 4 yields K(5) as the changed
        // argument and flags 5 is unchanged.
        int changed = T0.v_2.K(flags | 1);
        DeeplinkHandler state = this.state;
        Function1 onBack = this.onBack;
        SessionScreens.settingsContent(modifier, viewModel, routes, state, onBack, composer, changed);
        return Unit.INSTANCE;
    }
}
