/*
 * Renders a navigation destination's content. The navigation library calls it with an animation
 * scope, a back stack entry, a Composer and a changed value. It checks its arguments and then
 * draws StepFormatter.content, which does not depend on the entry.
 */
package navigation;

import util.FormatUtil;

import screens.StepFormatter;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

import androidx.compose.animation.AnimatedContentScope;

import androidx.navigation.NavBackStackEntry;

/**
 * Content of a composable navigation destination.
 */
public final class NavComposableContent implements Function4 {

    /**
     * Holds no state, so a single shared instance serves every caller, including ComposableHolder.
     */
    public static final NavComposableContent instance = new NavComposableContent();

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope composeScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        // Hands FormatUtil the changed value together with the scope and the entry, each labelled
        // with its Kotlin receiver or parameter name.
        FormatUtil.checkArguments((Number) changedArg, composeScope, "$this$composable", navBackStackEntry, "it");
        // Passes changed 0 and uses nothing from the entry, so every back stack entry renders the
        // same content.
        StepFormatter.content(composer, 0);
        return Unit.INSTANCE;
    }
}
