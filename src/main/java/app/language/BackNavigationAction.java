/*
 * A no-argument callback that performs one navigation step, chosen by the integer given at
 * construction, on the stored NavigationActions. Ids 0, 1, 2, 4 and any unlisted id simply go
 * back. Ids 3 and 6 navigate to a SignupRoute built with false. Id 5 goes back and then navigates
 * to the response-styles signup modal. invoke always returns Unit.INSTANCE, as a Kotlin Function0
 * requires.
 */
package app.language;

import app.navigation.bottomsheet.NavigationActions;
import co.landero.luzia.core.navigation.usersession.ResponseStylesSignupModal;
import co.landero.luzia.core.navigation.usersession.SignupRoute;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackNavigationAction implements Function0 {
    /**
     * Fixed at construction; it picks the branch that every later invoke call takes.
     */
    public final int actionId;
    public final NavigationActions navController;

    public BackNavigationAction(NavigationActions navController, int i) {
        this.actionId = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.navController.goBack();
                return Unit.INSTANCE;
            case 1:
                this.navController.goBack();
                return Unit.INSTANCE;
            case 2:
                this.navController.goBack();
                return Unit.INSTANCE;
            case 3: {
                SignupRoute signupRoute = new SignupRoute(false);
                this.navController.navigate(signupRoute, null);
                return Unit.INSTANCE;
            }
            case 4:
                this.navController.goBack();
                return Unit.INSTANCE;
            case 5: {
                // goBack runs before navigate on the same controller, so both steps happen within
                // one invoke call.
                NavigationActions navigationActions = this.navController;
                navigationActions.goBack();
                navigationActions.navigate(ResponseStylesSignupModal.INSTANCE, null);
                return Unit.INSTANCE;
            }
            case 6: {
                SignupRoute signupRoute = new SignupRoute(false);
                this.navController.navigate(signupRoute, null);
                return Unit.INSTANCE;
            }
            // Any id outside 0 to 6, negatives included, lands here and goes back.
            default:
                this.navController.goBack();
                return Unit.INSTANCE;
        }
    }
}
