/*
 * A Function0 that opens one fixed route through NavigationActions.openRoute, chosen by kind. The
 * kinds map as follows: 0 is Settings, 1 is DorreRel, 2 is Signup with false, 3 is Profile, 4 is
 * ProfileFill with PROFILE_FILL, 5 is ReferralCode, 6 is DocumentTool, and any other value is
 * MathTool. Each branch passes null as the second argument to openRoute.
 */
package app.landing;

import app.navigation.bottomsheet.NavigationActions;

import co.landero.luzia.core.navigation.usersession.Settings;
import co.landero.luzia.core.navigation.usersession.DorreRel;
import co.landero.luzia.core.navigation.usersession.Signup;
import co.landero.luzia.core.navigation.usersession.Profile;
import co.landero.luzia.core.navigation.usersession.ProfileFill;
import co.landero.luzia.core.navigation.usersession.ReferralCode;
import co.landero.luzia.core.navigation.usersession.DocumentTool;
import co.landero.luzia.core.navigation.usersession.MathTool;
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserSessionNavigationAction implements Function0 {
    public final int kind;
    public final NavigationActions navigator;

    /**
     * The int comes second and selects the route.
     */
    public UserSessionNavigationAction(NavigationActions navigationActions, int i) {
        this.kind = i;
        this.navigator = navigationActions;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Settings and ProfileFill are built per tap; the others reuse shared instances.
                this.navigator.openRoute(new Settings(), null);
                return Unit.INSTANCE;
            case 1:
                this.navigator.openRoute(DorreRel.INSTANCE, null);
                return Unit.INSTANCE;
            case 2:
                // A new Signup(false) is built on each call.
                this.navigator.openRoute(new Signup(false), null);
                return Unit.INSTANCE;
            case 3:
                this.navigator.openRoute(Profile.INSTANCE, null);
                return Unit.INSTANCE;
            case 4:
                this.navigator.openRoute(new ProfileFill(ProfileFillPolicy.PROFILE_FILL), null);
                return Unit.INSTANCE;
            case 5:
                this.navigator.openRoute(ReferralCode.INSTANCE, null);
                return Unit.INSTANCE;
            case 6:
                this.navigator.openRoute(DocumentTool.INSTANCE, null);
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 6, including a negative one, opens MathTool.
                this.navigator.openRoute(MathTool.INSTANCE, null);
                return Unit.INSTANCE;
        }
    }
}
