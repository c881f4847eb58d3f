/*
 * Renders the add-friends screen for a navigation entry. It reads the GetStreamAddFriendsRoute
 * from the entry, takes its channel id and members, and passes them to AddFriendsScreen. A
 * NavigationCallback built from the NavigationActions in DefaultStore.DEFAULT_STORE is passed
 * along with them.
 */
package app.screen.session;

import java.util.List;

import co.landero.luzia.core.navigation.usersession.GetStreamAddFriendsRoute;

import T0.k_2;
import T0.o_2;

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
public final class UserSessionRouteContent implements mr.o_2 {

    public static final UserSessionRouteContent instance = new UserSessionRouteContent();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        x4.m entry = (x4.m) obj2;
        k_2 composer = (k_2) obj3;
        ((Number) obj4).intValue();
        // The route is looked up in the entry by its Kotlin class, and the cast assumes the entry
        // carries that route type.
        GetStreamAddFriendsRoute getStreamAddFriendsRoute = (GetStreamAddFriendsRoute) e3.h_2.P(entry, Reflection.getOrCreateKotlinClass(GetStreamAddFriendsRoute.class));
        NavigationActions actions = (NavigationActions) ((o_2) composer).k(DefaultStore.DEFAULT_STORE);
        String channelId = getStreamAddFriendsRoute.channelId;
        List<String> members = getStreamAddFriendsRoute.members;
        o_2 composerImpl = (o_2) composer;
        composerImpl.X(-450466960);
        boolean changed = composerImpl.i(actions);
        Object remembered = composerImpl.L();
        // The callback is rebuilt only when i reports that the actions changed or the stored slot
        // equals T0.j_2.a. Otherwise the callback stored on the previous pass is reused.
        if (changed || remembered == T0.j_2.a) {
            remembered = new NavigationCallback(actions, 2);
            composerImpl.i0(remembered);
        }
        Function0 function0 = (Function0) remembered;
        // X(-450466960) and p(false) enclose only the callback lookup, and the screen call comes
        // after p.
        composerImpl.p(false);
        QuoteComposables.AddFriendsScreen(channelId, function0, members, composer, 0);
        return Unit.INSTANCE;
    }
}
