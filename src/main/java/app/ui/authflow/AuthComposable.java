/*
 * Composable body for the sign-up destination. It reads the NavigationActions and the current
 * Activity from composition locals and takes showDeleteConfirmation from the back-stack entry's
 * SignupRoute. It then passes Unit and a remembered SessionLoginCoroutine to v_2.f.
 */
package app.ui.authflow;

import Js.l;

import T0.i1_2;
import T0.j_2;
import T0.v_2;

import android.app.Activity;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

import co.landero.luzia.core.navigation.usersession.SignupRoute;

import app.chat.util.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import ui.compose.k_2;

import mr.o_2;

import x4.m;

public final class AuthComposable implements o_2 {
    /**
     * Single shared instance; the class has no fields, so AuthComposables can wrap this one
     * object.
     */
    public static final AuthComposable instance = new AuthComposable();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        k_2 scope = (k_2) obj;
        m navBackStackEntry = (m) obj2;
        T0.k_2 composer = (T0.k_2) obj3;
        l.p((Number) obj4, scope, "$this$composable", navBackStackEntry, "it");
        i1_2 navigatorLocal = DefaultStore.DEFAULT_STORE;
        T0.o_2 composerImpl = (T0.o_2) composer;
        NavigationActions navigationActions = (NavigationActions) composerImpl.k(navigatorLocal);
        Activity activity = rh.l.q((Context) composerImpl.k(AndroidCompositionLocals_androidKt.b));
        boolean z = ((SignupRoute) h_2.P(navBackStackEntry, Reflection.getOrCreateKotlinClass(SignupRoute.class))).showDeleteConfirmation;
        Unit unit = Unit.INSTANCE;
        composerImpl.X(59909305);
        // The non-short-circuit | makes all three calls run on every pass. If any one returns
        // true, a new coroutine is built.
        boolean changed = composerImpl.i(navigationActions) | composerImpl.h(z) | composerImpl.i(activity);
        Object rememberedValue = composerImpl.L();
        if (changed || rememberedValue == j_2.a) {
            rememberedValue = new SessionLoginCoroutine(navigationActions, z, activity, null);
            composerImpl.i0(rememberedValue);
        }
        Function2 function2 = (Function2) rememberedValue;
        composerImpl.p(false);
        v_2.f(composerImpl, unit, function2);
        return unit;
    }
}
