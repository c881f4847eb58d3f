/*
 * Renders a confirm dialog for a navigation destination and wires its confirm and dismiss actions
 * to the navigation store taken from the composition. The store comes from a composition local.
 * Two callbacks built from it are remembered in the composer's slot table and then passed to
 * RenderHelper.render.
 */
package account;

import animation.AnimatedContentScope;
import animation.GroupHelpers;

import app.chat7.NavigationCallback;
import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

import checks.ParameterChecks;

import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerEmptyValue;
import compose.ComposerImpl;
import compose.CompositionLocalKey;

import functions.ComposeFunction4;

import navigation.NavEntry;

import render.RenderHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogRoute implements ComposeFunction4 {
    public static final ConfirmDialogRoute INSTANCE = new ConfirmDialogRoute();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable2 = (AnimatedContentScope) obj;
        NavEntry it = (NavEntry) obj2;
        Composer composer = (Composer) obj3;
        // Validates the composable arguments: the scope, the navigation entry and the change-flag
        // number.
        ParameterChecks.checkComposableArgs((Number) obj4, composable2, "$this$composable", it, "it");
        CompositionLocalKey storeKey = DefaultStore.DEFAULT_STORE;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        NavigationActions store = (NavigationActions) composerImpl2.consume(storeKey);
        composerImpl2.startReplaceGroup(-964433195);
        boolean changedPar = composerImpl2.changed(store);
        Object function0 = composerImpl2.rememberedValue();
        ComposerEmptyValue object28 = ComposerEmpty.EMPTY;
        // The confirm callback is rebuilt only when the store instance changed or the slot is
        // still empty. Otherwise the same Function0 is reused across recompositions, so the dialog
        // gets a stable action.
        if (changedPar || function0 == object28) {
            function0 = new NavigationCallback(store, 4);
            composerImpl2.updateRememberedValue(function0);
        }
        Function0 confirm = (Function0) function0;
        // The dismiss callback is keyed on the same store through the group helper and uses kind
        // 5, while the confirm callback uses kind 4.
        boolean changedPar2 = GroupHelpers.restartGroupAndCheckChanged(composerImpl2, false, -964431311, store);
        Object L = composerImpl2.rememberedValue();
        if (changedPar2 || L == object28) {
            L = new NavigationCallback(store, 5);
            composerImpl2.updateRememberedValue(L);
        }
        Function0 dismiss = (Function0) L;
        // Closes the replace group opened earlier before rendering; the start and end calls must
        // stay paired.
        composerImpl2.end(false);
        RenderHelper.render(confirm, dismiss, composerImpl2, 0);
        return Unit.INSTANCE;
    }
}
