package app.ui.authflow;

import util.FormatUtil;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import android.app.Activity;
import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

import co.landero.luzia.core.navigation.usersession.Signup;

import app.navigation.compose.RouteArgumentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import androidx.compose.animation.AnimatedContentScope;

import kotlin.jvm.functions.Function4;

import androidx.navigation.NavBackStackEntry;

/**
 * Composable body for the signup route: reads the navigator and activity from composition locals
 * and starts SessionLoginCoroutine once per input set.
 */
public final class AuthComposable implements Function4 {
    public static final AuthComposable instance = new AuthComposable();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope scope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        FormatUtil.checkArguments((Number) obj4, scope, "$this$composable", navBackStackEntry, "it");
        ProvidableCompositionLocal navigatorLocal = DefaultStore.DEFAULT_STORE;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        NavigationActions navigationActions = (NavigationActions) composerImpl.consume(navigatorLocal);
        Activity activity = util.ActivityLookupKt.findActivity((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
        // showDeleteConfirmation comes from the back-stack entry's SignupRoute arguments.
        boolean z = ((Signup) RouteArgumentsKt.toRoute(navBackStackEntry, Reflection.getOrCreateKotlinClass(Signup.class))).getShowDeleteConfirmation();
        Unit unit = Unit.INSTANCE;
        composerImpl.startReplaceGroup(59909305);
        // The coroutine is rebuilt only when navigator, flag or activity change, or nothing has
        // been remembered yet.
        boolean changed = composerImpl.changedInstance(navigationActions) | composerImpl.changed(z) | composerImpl.changedInstance(activity);
        Object rememberedValue = composerImpl.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new SessionLoginCoroutine(navigationActions, z, activity, null);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        Function2 function2 = (Function2) rememberedValue;
        composerImpl.endReplaceGroup();
        // Keyed on Unit, so the effect runs once while this entry stays composed, not on every
        // recomposition.
        EffectsKt.LaunchedEffect(unit, function2, composerImpl, 0);
        return unit;
    }
}
