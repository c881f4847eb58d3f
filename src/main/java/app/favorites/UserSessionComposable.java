/*
 * Composable body for a navigation destination. It reads NavigationActions from a composition
 * local, decodes a FavoritesRoute from the back-stack entry's arguments, and renders
 * FavoritesScreen with the route's personalityId and isLannoTor flag. The event callback it passes
 * in is remembered across recompositions and rebuilt only when the actions or the route change.
 */
package app.favorites;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.navigation.NavBackStackEntry;

import app.chat.util.ChatUtils;

import app.chat4.DispatchingLambda;

import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

import co.landero.luzia.core.navigation.usersession.FavoritesRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import ui.compose.ComposableScope;

import util.FormatUtil;

public final class UserSessionComposable implements Function4 {

    public static final UserSessionComposable INSTANCE = new UserSessionComposable();

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        ComposableScope scope = (ComposableScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        FormatUtil.checkParameters((Number) changedArg, scope, "$this$composable", entry, "backstackEntry");
        ComposerImpl impl = (ComposerImpl) composer;
        NavigationActions actions = (NavigationActions) impl.consume(DefaultStore.DEFAULT_STORE);
        // Route arguments are decoded from the back-stack entry each time this composes, and the
        // result is cast to FavoritesRoute.
        FavoritesRoute route = (FavoritesRoute) ChatUtils.decodeRouteArgs(entry, Reflection.getOrCreateKotlinClass(FavoritesRoute.class));
        String personalityId = route.personalityId;

        impl.startReplaceGroup(9936052);
        // The non-short-circuit | makes both changed calls run, so the composer records both
        // inputs on every composition.
        boolean changed = impl.changed(actions) | impl.changed(route);
        Object remembered = impl.rememberedValue();
        // The callback is rebuilt on first composition, when the slot holds Empty, or when either
        // input changed. Otherwise the same DispatchingLambda instance is reused, so
        // FavoritesScreen sees a stable callback.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new DispatchingLambda(5, actions, route);
            impl.updateRememberedValue(remembered);
        }
        Function1 onEvent = (Function1) remembered;
        impl.endReplaceGroup();

        FavoritesComposablesKt.FavoritesScreen(personalityId, route.isLannoTor, onEvent, impl, 0);
        return Unit.INSTANCE;
    }
}
