/*
 * Composable body that draws the search screen through CloseableUtils.searchScreen. It first
 * builds two callbacks, each remembered in its own replaceable group. The first is a DateRange
 * over the position state and permission gate, rebuilt when the gate changes. The second is an
 * ActionLambda over the navigation host, rebuilt when that host instance changes. These callbacks
 * go to searchScreen together with the view model, loading flags, limit and back action; when the
 * composer reports no changes, the whole body is skipped.
 */
package app.chat4;

import app.navigation.NavigationHost;
import app.ui.state.PermissionGate;
import app.ui.status.ActionLambda;
import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;
import compose.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.display.CloseableUtils;

public final class SearchScreenComposable implements Function2 {
    public final Function0 onBack;
    public final NavigationHost navigator;
    public final PermissionGate searchPolicy;
    public final boolean isFirstLoad;
    public final boolean isLoading;
    public final Long limit;
    public final MutableState positionState;
    public final ChatViewModel viewModel;

    public SearchScreenComposable(ChatViewModel chatViewModel, boolean isLoading, boolean isFirstLoad, Long limit, PermissionGate permissionGate, NavigationHost navigationHost, Function0 onBack, MutableState mutableState) {
        this.viewModel = chatViewModel;
        this.isLoading = isLoading;
        this.isFirstLoad = isFirstLoad;
        this.limit = limit;
        this.searchPolicy = permissionGate;
        this.navigator = navigationHost;
        this.onBack = onBack;
        this.positionState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // The body is skipped only when the low two bits of changed equal 2 and the composer is
        // skipping; any other state recomposes.
        if (((((Number) changed).intValue() & 3) == 2 && ((ComposerImpl) composer).isSkipping()) ? false : true) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(-1733990721);
            PermissionGate permissionGate = this.searchPolicy;
            boolean policyChanged = composerImpl.changed(permissionGate);
            Object rememberedPolicyAction = composerImpl.rememberedValue();
            // ComposerEmpty.EMPTY marks a slot with no remembered value yet, so the first
            // composition always builds the callback.
            if (policyChanged || rememberedPolicyAction == ComposerEmpty.EMPTY) {
                rememberedPolicyAction = new DateRange(0, this.positionState, permissionGate);
                composerImpl.updateRememberedValue(rememberedPolicyAction);
            }
            Function1 function1 = (Function1) rememberedPolicyAction;
            // Each group must be closed before the next one opens; a start without its matching
            // end corrupts the composer's group structure.
            composerImpl.endReplaceableGroup(false);
            composerImpl.startReplaceableGroup(-1734017147);
            NavigationHost navigationHost = this.navigator;
            boolean navigatorChanged = composerImpl.changedInstance(navigationHost);
            Object rememberedNavigatorAction = composerImpl.rememberedValue();
            // A new host replaces the remembered ActionLambda, so the callback never keeps
            // navigating on a previous host.
            if (navigatorChanged || rememberedNavigatorAction == ComposerEmpty.EMPTY) {
                rememberedNavigatorAction = new ActionLambda(navigationHost, 4);
                composerImpl.updateRememberedValue(rememberedNavigatorAction);
            }
            Function2 function2 = (Function2) rememberedNavigatorAction;
            composerImpl.endReplaceableGroup(false);
            CloseableUtils.searchScreen(this.viewModel, this.isLoading, this.isFirstLoad, this.limit, function1, function2, this.onBack, composerImpl, 0);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
