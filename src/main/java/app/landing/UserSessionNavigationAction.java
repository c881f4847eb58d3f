package app.landing;

import app.navigation.bottomsheet.NavigationActions;

import app.ui.buttons.ButtonComposable;

import co.landero.luzia.core.navigation.usersession.Settings2;
import co.landero.luzia.core.navigation.usersession.DorreRel;
import co.landero.luzia.core.navigation.usersession.Signup;
import co.landero.luzia.core.navigation.usersession.Profile;
import co.landero.luzia.core.navigation.usersession.ProfileFill;
import co.landero.luzia.core.navigation.usersession.ReferralCode;
import co.landero.luzia.core.navigation.usersession.DocumentToolRoute;
import co.landero.luzia.core.navigation.usersession.MathTool;
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click handler for landing navigation; kind selects the destination pushed to navigator.
 */
public final class UserSessionNavigationAction implements Function0 {
    public final int kind;
    public final NavigationActions navigator;

    public UserSessionNavigationAction(NavigationActions navigationActions, int i) {
        this.kind = i;
        this.navigator = navigationActions;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 6 are explicit; any other value opens MathTool, so adding a destination needs
        // a new case before default.
        switch (this.kind) {
            case 0:
                // Settings2 and ProfileFill are built per tap; the others reuse shared instances.
                ButtonComposable.navigate(this.navigator, new Settings2());
                return Unit.INSTANCE;
            case 1:
                ButtonComposable.navigate(this.navigator, DorreRel.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                // SignupRoute is opened with false on every tap from here.
                ButtonComposable.navigate(this.navigator, new Signup(false));
                return Unit.INSTANCE;
            case 3:
                ButtonComposable.navigate(this.navigator, Profile.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                ButtonComposable.navigate(this.navigator, new ProfileFill(ProfileFillPolicy.PROFILE_FILL));
                return Unit.INSTANCE;
            case 5:
                ButtonComposable.navigate(this.navigator, ReferralCode.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                ButtonComposable.navigate(this.navigator, DocumentToolRoute.INSTANCE);
                return Unit.INSTANCE;
            default:
                ButtonComposable.navigate(this.navigator, MathTool.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
