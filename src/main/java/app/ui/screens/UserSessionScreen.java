/*
 * Composable content that runs on each composition of the Web destination. It validates its
 * arguments and decodes the back stack entry into a Web route. It reads NavigationActions from the
 * DEFAULT_STORE composition local. Inside a replace group it keeps a remembered lambda that calls
 * goBack. It then renders WebViewScreen with the route's title, the url and that lambda. The
 * Composer passed in must be a ComposerImpl, because the code casts to it.
 */
package app.ui.screens;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.navigation.NavBackStackEntry;


import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

import co.landero.luzia.core.navigation.usersession.Web;


import util.FormatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

/* Content of the web route: shows the web screen with the route's title and url,
   closing through the navigation actions taken from the composition. */
public final class UserSessionScreen implements Function4 {

    /**
     * Shared stateless instance; ScreenComposables wraps this object in its composable lambda.
     */
    public static final UserSessionScreen INSTANCE = new UserSessionScreen();

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // Argument check runs before the route is decoded, using the receiver and entry names as
        // labels.
        FormatUtil.checkArguments((Number) changedArg, scope, "$this$composable", it, "it");
        Web route = (Web) app.navigation.compose.RouteArgumentsKt.toRoute(
            it, Reflection.getOrCreateKotlinClass(Web.class));
        ProvidableCompositionLocal localNavigationActions =
            DefaultStore.DEFAULT_STORE;
        ComposerImpl c =
            (ComposerImpl) composer;
        NavigationActions navigationActions =
            (NavigationActions) c.consume(localNavigationActions);
        String title = route.getTitle();
        // Every start of this group is paired with endReplaceGroup below, and the key must stay
        // stable so the remembered slot lines up across recompositions.
        c.startReplaceGroup(-1033572748);
        boolean changed = c.changed(navigationActions);
        Object rememberedValue = c.rememberedValue();
        // A new lambda is created on the first composition, when the slot is empty, or when
        // navigationActions changed. Otherwise WebViewScreen gets the same instance and can skip
        // work tied to it.
        if (
            changed
            ||
                rememberedValue ==
                Composer.Companion.getEmpty())
        {
            rememberedValue =
                (Function0) () -> { navigationActions.goBack(); return Unit.INSTANCE; };
            c.updateRememberedValue(
                rememberedValue);
        }
        Function0 function0 =
            (Function0)
                rememberedValue;
        c.endReplaceGroup();
        WebViewScreenKt.WebViewScreen(
            title,
            route.getUrl(),
            function0,
            c,
            0);
        return Unit.INSTANCE;
    }
}
