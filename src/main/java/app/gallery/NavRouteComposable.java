/*
 * Implements two navigation destinations as one four-argument handler chosen by routeId. Route 0
 * calls GalleryScreensKt.ImagineGalleryScreen, and route 1 calls
 * ImagineImageGalleryKt.ImagineImageGalleryScreen with an index read from the back stack entry.
 * Each branch casts its arguments, reads the Navigator from NavigatorLocals.LocalNavigator, and
 * builds navigation callbacks around it that are kept between calls before passing them to the
 * screen.
 */
package app.gallery;

import T0.X_2;
import T0.i1_2;

import co.landero.luzia.core.navigation.usersession.ImagineGalleryDetailRoute;

import formatting.FormatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import ui.compose.y0_2;

import navigation.Navigator;
import navigation.NavigatorLocals;

import app.chat.ui.SessionNavigationHandler;
import app.chat.ui.UserSessionNavigation;

public final class NavRouteComposable implements mr.o_2 {
    /**
     * 0 selects the ImagineGalleryScreen branch; any other value takes the default, detail branch.
     */
    public final int routeId;
    /**
     * The two shared instances, with routeId 0 and 1, are the ones wrapped by
     * ComposableSingletons.
     */
    public static final NavRouteComposable PrimaryRoute = new NavRouteComposable(0);
    public static final NavRouteComposable SecondaryRoute = new NavRouteComposable(1);

    public NavRouteComposable(int i) {
        this.routeId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.routeId) {
            case 0:
                l0.k_2 composable = (l0.k_2) obj;
                x4.m navBackStackEntry = (x4.m) obj2;
                T0.k_2 composer = (T0.k_2) obj3;
                FormatUtil.checkComposableParams((Number) obj4, composable, "$this$composable", navBackStackEntry, "it");
                i1_2 localNavigator = NavigatorLocals.LocalNavigator;
                T0.o_2 composerImpl = (T0.o_2) composer;
                Navigator navigator = (Navigator) composerImpl.k(localNavigator);
                // the callbacks are remembered and recreated only when the navigator changes
                composerImpl.X(934870503);
                // A fresh SessionNavigationHandler with mode 4 replaces the stored value when
                // navigatorChanged is true or when L() gives back the same object as T0.j_2.a.
                boolean navigatorChanged = composerImpl.i(navigator);
                Object itemCallback = composerImpl.L();
                X_2 empty = T0.j_2.a;
                if (navigatorChanged || itemCallback == empty) {
                    itemCallback = new SessionNavigationHandler(navigator, 4);
                    composerImpl.i0(itemCallback);
                }
                Function1 itemFunction = (Function1) itemCallback;
                // The second callback, a UserSessionNavigation with mode 23, follows the same
                // rule, with its changed flag taken from y0_2.t.
                boolean navigatorChangedAgain = y0_2.t(composerImpl, false, 934874835, navigator);
                Object action = composerImpl.L();
                if (navigatorChangedAgain || action == empty) {
                    action = new UserSessionNavigation(navigator, 23);
                    composerImpl.i0(action);
                }
                Function0 actionFunction = (Function0) action;
                composerImpl.p(false);
                // The argument order is 0, the composer, the Function0 action, and then the
                // Function1 item callback.
                GalleryScreensKt.ImagineGalleryScreen(0, composerImpl, actionFunction, itemFunction);
                return Unit.INSTANCE;
            default:
                l0.k_2 composable2 = (l0.k_2) obj;
                x4.m navBackStackEntry2 = (x4.m) obj2;
                T0.k_2 composer2 = (T0.k_2) obj3;
                FormatUtil.checkComposableParams((Number) obj4, composable2, "$this$composable", navBackStackEntry2, "it");
                // The index comes from the ImagineGalleryDetailRoute that e3.h_2.P returns for the
                // back stack entry, and it is passed unchanged as the first argument of the detail
                // screen.
                int index = ((ImagineGalleryDetailRoute) e3.h_2.P(navBackStackEntry2, Reflection.getOrCreateKotlinClass(ImagineGalleryDetailRoute.class))).index;
                i1_2 localNavigator2 = NavigatorLocals.LocalNavigator;
                T0.o_2 composerImpl2 = (T0.o_2) composer2;
                Navigator navigator2 = (Navigator) composerImpl2.k(localNavigator2);
                composerImpl2.X(-1852516812);
                boolean navigatorChanged2 = composerImpl2.i(navigator2);
                Object action2 = composerImpl2.L();
                // Only one callback is kept here, a UserSessionNavigation with mode 24, rebuilt
                // under the same navigator rule as in route 0.
                if (navigatorChanged2 || action2 == T0.j_2.a) {
                    action2 = new UserSessionNavigation(navigator2, 24);
                    composerImpl2.i0(action2);
                }
                Function0 actionFunction2 = (Function0) action2;
                composerImpl2.p(false);
                ImagineImageGalleryKt.ImagineImageGalleryScreen(index, actionFunction2, composerImpl2, 0);
                return Unit.INSTANCE;
        }
    }
}
