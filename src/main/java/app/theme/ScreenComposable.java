package app.theme;

import app.chat.ui.DeferredAction;

import util.FormatUtil;

import app.navigation.bottomsheet.NavigationActions;
import app.navigation.bottomsheet.NavigationLocals;

import common.Encoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenComposable implements mr.o_2 {

    public static final ScreenComposable INSTANCE = new ScreenComposable();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        l0.k_2 composeScope = (l0.k_2) obj;
        x4.m backStackEntry = (x4.m) obj2;
        T0.k_2 composer = (T0.k_2) obj3;
        FormatUtil.requireArgs((Number) obj4, composeScope, "$this$composable", backStackEntry, "it");
        // Reads the navigation actions from the composition local, so this must run inside a
        // provider of them.
        T0.i1_2 local = NavigationLocals.LocalNavigationActions;
        T0.o_2 composerImpl = (T0.o_2) composer;
        NavigationActions navigationActions = (NavigationActions) composerImpl.k(local);
        composerImpl.X(1943987306);
        boolean changed = composerImpl.i(navigationActions);
        Object remembered = composerImpl.L();
        // rebuild the callback only when the navigation actions change
        if (changed || remembered == T0.j_2.a) {
            remembered = new DeferredAction(navigationActions, 6);
            composerImpl.i0(remembered);
        }
        Function0 function0 = (Function0) remembered;
        // Closes the group opened by X above; the open and close calls must stay paired.
        composerImpl.p(false);
        Encoder.actionIcon(function0, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
