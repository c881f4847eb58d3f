/*
 * A navigation destination body that renders ProfileScreenRoute with callbacks bound to the
 * current NavigationActions. invoke reads NavigationActions from the composition and then, in
 * eight consecutive replace groups, remembers one callback per group. Seven are
 * UserSessionNavigation instances with codes 7 to 13, and one is a SessionNavigationHandler with
 * code 1. A callback is rebuilt only when the composer reports that the NavigationActions instance
 * changed or the slot is still empty, so recompositions reuse the same objects. The groups must
 * open and close in the same order on every call, or the remembered slots will not line up.
 */
package app.language;

import app.chat.ui.SessionNavigationHandler;
import app.chat.ui.UserSessionNavigation;
import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;
import app.ui.compose4.ComposeHelpers;
import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;
import ui.compose.ComposeUtils;
import ui.compose.NavigationScope;
import navigation.NavBackStackEntry;
import format.FormatUtil;
import functions.ComposeFunction4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserSessionComposable implements ComposeFunction4 {
    /**
     * Keeps no state of its own, so one shared instance serves every composition.
     */
    public static final UserSessionComposable INSTANCE = new UserSessionComposable();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        NavigationScope $this$composable = (NavigationScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        FormatUtil.logComposable((Number) obj4, $this$composable, "$this$composable", it, "it");
        ComposerImpl $composer = (ComposerImpl) composer;
        // Reads the NavigationActions provided under DefaultStore.DEFAULT_STORE. Every callback
        // below captures this instance.
        NavigationActions navigationActions = (NavigationActions) $composer.consume(DefaultStore.DEFAULT_STORE);
        $composer.startReplaceGroup(1625649508);
        // Compares the instance with the one recorded in the previous composition, so a new
        // controller forces every cached callback to be rebuilt.
        boolean changedInstance = $composer.changedInstance(navigationActions);
        Object it2 = $composer.rememberedValue();
        // ComposerEmpty.EMPTY marks a slot with nothing remembered yet, as on the first
        // composition.
        if (changedInstance || it2 == ComposerEmpty.EMPTY) {
            // Each slot builds UserSessionNavigation with a different code, 7 through 13, which
            // selects the step that callback performs.
            it2 = new UserSessionNavigation(navigationActions, 7);
            $composer.updateRememberedValue(it2);
        }
        final Function0 onBeginOnboardingClick = (Function0) it2;
        // Closes the current remembered group, opens the next one and reports whether navigationActions changed.
        boolean changedInstance2 = ComposeUtils.nextGroupChanged($composer, false, 1625666849, navigationActions);
        Object it3 = $composer.rememberedValue();
        if (changedInstance2 || it3 == ComposerEmpty.EMPTY) {
            it3 = new UserSessionNavigation(navigationActions, 8);
            $composer.updateRememberedValue(it3);
        }
        final Function0 onBackClick = (Function0) it3;
        boolean changedInstance3 = ComposeUtils.nextGroupChanged($composer, false, 1625655520, navigationActions);
        Object it4 = $composer.rememberedValue();
        if (changedInstance3 || it4 == ComposerEmpty.EMPTY) {
            it4 = new UserSessionNavigation(navigationActions, 9);
            $composer.updateRememberedValue(it4);
        }
        final Function0 onContinueAsFreeClick = (Function0) it4;
        boolean changedInstance4 = ComposeUtils.nextGroupChanged($composer, false, 1625659327, navigationActions);
        Object it5 = $composer.rememberedValue();
        if (changedInstance4 || it5 == ComposerEmpty.EMPTY) {
            it5 = new UserSessionNavigation(navigationActions, 10);
            $composer.updateRememberedValue(it5);
        }
        final Function0 onContinueUpgradeClick = (Function0) it5;
        boolean changedInstance5 = ComposeUtils.nextGroupChanged($composer, false, 1625670465, navigationActions);
        Object it6 = $composer.rememberedValue();
        if (changedInstance5 || it6 == ComposerEmpty.EMPTY) {
            it6 = new UserSessionNavigation(navigationActions, 11);
            $composer.updateRememberedValue(it6);
        }
        final Function0 onDismissUpgradeModal = (Function0) it6;
        boolean changedInstance6 = ComposeUtils.nextGroupChanged($composer, false, 1625663005, navigationActions);
        Object it7 = $composer.rememberedValue();
        if (changedInstance6 || it7 == ComposerEmpty.EMPTY) {
            it7 = new UserSessionNavigation(navigationActions, 12);
            $composer.updateRememberedValue(it7);
        }
        final Function0 onEditProfileToSignup = (Function0) it7;
        boolean changedInstance7 = ComposeUtils.nextGroupChanged($composer, false, 1625673184, navigationActions);
        Object it8 = $composer.rememberedValue();
        if (changedInstance7 || it8 == ComposerEmpty.EMPTY) {
            it8 = new UserSessionNavigation(navigationActions, 13);
            $composer.updateRememberedValue(it8);
        }
        final Function0 onUpgradeClick = (Function0) it8;
        boolean changedInstance8 = ComposeUtils.nextGroupChanged($composer, false, 1625677000, navigationActions);
        Object it9 = $composer.rememberedValue();
        if (changedInstance8 || it9 == ComposerEmpty.EMPTY) {
            // The eighth slot builds a one-argument handler instead, used as onNavigationAction.
            it9 = new SessionNavigationHandler(navigationActions, 1);
            $composer.updateRememberedValue(it9);
        }
        Function1 onNavigationAction = (Function1) it9;
        // Closes the group opened for the eighth callback, balancing the single startReplaceGroup
        // and the seven group switches above it.
        $composer.end(false);
        // The callbacks are passed in the order of codes 7 through 13 followed by the handler,
        // with 0 as the changed mask.
        ComposeHelpers.ProfileScreenRoute(onBeginOnboardingClick, onBackClick, onContinueAsFreeClick, onContinueUpgradeClick, onDismissUpgradeModal, onEditProfileToSignup, onUpgradeClick, onNavigationAction, $composer, 0);
        return Unit.INSTANCE;
    }
}
