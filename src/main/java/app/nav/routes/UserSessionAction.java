/*
 * A no-argument callback that sends the navigator to a DynamicToolRoute built from the stored user
 * name and token, with kind choosing how the navigation is done.
 */
package app.nav.routes;

import app.navigation.bottomsheet.NavigationActions;

import co.landero.luzia.core.navigation.usersession.DynamicToolRoute;

import e5.j_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserSessionAction implements Function0 {
    public final int kind;
    public final NavigationActions navigator;
    public final String userName;
    public final String userToken;

    /**
     * The int selector comes last in the arguments but is stored first; the two strings keep their
     * order as name then token.
     */
    public UserSessionAction(NavigationActions navigationActions, String str, String str2, int i) {
        this.kind = i;
        this.navigator = navigationActions;
        this.userName = str;
        this.userToken = str2;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls navigate with extra options from j_2.H, built around a UserAttributeAction
        // for the same name and token. Any other kind calls navigateTo with true instead. Both
        // branches build an identical route and return Unit.
        switch (this.kind) {
            case 0:
                DynamicToolRoute dynamicToolRoute = new DynamicToolRoute(this.userName, this.userToken);
                this.navigator.navigate(dynamicToolRoute, j_2.H(new UserAttributeAction(this.userName, this.userToken, 0)));
                return Unit.INSTANCE;
            default:
                DynamicToolRoute dynamicToolRoute2 = new DynamicToolRoute(this.userName, this.userToken);
                this.navigator.navigateTo(dynamicToolRoute2, true);
                return Unit.INSTANCE;
        }
    }
}
