/*
 * Navigation destination body that reads NavigationActions from the DefaultStore composition
 * local, remembers a UserSessionNavigation callback built from them and hands it to
 * Encoder.actionIcon. The remember sits inside a replace group with a fixed key, so its slot keeps
 * the same place across recompositions. The callback is rebuilt only when a different
 * NavigationActions object arrives or nothing has been stored yet.
 */
package app.theme;

import app.chat.ui.UserSessionNavigation;

import util.FormatUtil;

import app.navigation.bottomsheet.NavigationActions;
import app.navigation.bottomsheet.DefaultStore;

import common.Encoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenComposable implements kotlin.jvm.functions.Function4 {

    public static final ScreenComposable INSTANCE = new ScreenComposable();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.animation.AnimatedContentScope composeScope = (androidx.compose.animation.AnimatedContentScope) obj;
        androidx.navigation.NavBackStackEntry backStackEntry = (androidx.navigation.NavBackStackEntry) obj2;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        // Hands both arguments with their Kotlin parameter names to FormatUtil.requireArgs before
        // the composer is used.
        FormatUtil.requireArgs((Number) obj4, composeScope, "$this$composable", backStackEntry, "it");
        androidx.compose.runtime.ProvidableCompositionLocal local = DefaultStore.DEFAULT_STORE;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        NavigationActions navigationActions = (NavigationActions) composerImpl.consume(local);
        composerImpl.startReplaceGroup(1943987306);
        // changedInstance compares by identity with the previous composition, so a new
        // NavigationActions object forces a rebuild even if it is equal to the old one.
        boolean changed = composerImpl.changedInstance(navigationActions);
        Object remembered = composerImpl.rememberedValue();
        // rebuild the callback only when the navigation actions change
        if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // Built with the constant 6 and stored in the slot, so unchanged recompositions reuse
            // the same Function0 instance.
            remembered = new UserSessionNavigation(navigationActions, 6);
            composerImpl.updateRememberedValue(remembered);
        }
        Function0 function0 = (Function0) remembered;
        // Must pair with startReplaceGroup above before any other composable call, or the group
        // structure no longer lines up.
        composerImpl.endReplaceGroup();
        Encoder.actionIcon(function0, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
