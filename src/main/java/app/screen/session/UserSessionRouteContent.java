package app.screen.session;

import java.util.List;

import co.landero.luzia.core.navigation.usersession.GetStreamAddFriendsRoute;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.chat7.NavigationCallback;

import app.quote.QuoteComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

  /**
   * Lambda content for the add friends route.
   */
public final class UserSessionRouteContent implements kotlin.jvm.functions.Function4 {

    public static final UserSessionRouteContent instance = new UserSessionRouteContent();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        ((Number) obj4).intValue();
        // The route's arguments are read from the back-stack entry, so the entry must hold a
        // GetStreamAddFriendsRoute.
        GetStreamAddFriendsRoute getStreamAddFriendsRoute = (GetStreamAddFriendsRoute) app.navigation.compose.RouteArgumentsKt.toRoute(entry, Reflection.getOrCreateKotlinClass(GetStreamAddFriendsRoute.class));
        NavigationActions actions = (NavigationActions) ((ComposerImpl) composer).consume(DefaultStore.DEFAULT_STORE);
        String channelId = getStreamAddFriendsRoute.channelId;
        List<String> members = getStreamAddFriendsRoute.members;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The group opened here must be closed by p(false) below, or later composer groups go out
        // of step.
        composerImpl.startReplaceGroup(-450466960);
        boolean changed = composerImpl.changedInstance(actions);
        Object remembered = composerImpl.rememberedValue();
        // The callback is rebuilt only when the actions instance changes or nothing was remembered
        // yet; otherwise the same instance is reused and the screen does not recompose needlessly.
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigationCallback(actions, 2);
            composerImpl.updateRememberedValue(remembered);
        }
        Function0 function0 = (Function0) remembered;
        composerImpl.endReplaceGroup();
        QuoteComposables.AddFriendsScreen(channelId, function0, members, composer, 0);
        return Unit.INSTANCE;
    }
}
