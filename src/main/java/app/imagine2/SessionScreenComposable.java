/*
 * Navigation destination body for the image result screen: it decodes the route arguments from the
 * back-stack entry and renders the result content from them.
 */
package app.imagine2;

import co.landero.luzia.core.navigation.usersession.ImagineToolResult;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import functions.ComposeFunction4;

import ui.compose.ComposableScope;

import checks.FormatUtil;

import navigation.NavBackStackEntry;

import app.chat.util.ChatUtils;

import compose.Composer;

public final class SessionScreenComposable implements ComposeFunction4 {
    /**
     * Holds no state, so one shared instance serves every composition.
     */
    public static final SessionScreenComposable instance = new SessionScreenComposable();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ComposableScope composableScope = (ComposableScope) obj;
        NavBackStackEntry backstackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        FormatUtil.trace((Number) obj4, composableScope, "$this$composable", backstackEntry, "backstackEntry");
        // Decodes the entry's route arguments into an ImagineToolResult; only its prompt and
        // imagineId are used.
        ImagineToolResult sessionData = (ImagineToolResult) ChatUtils.decodeRouteArgs(backstackEntry, Reflection.getOrCreateKotlinClass(ImagineToolResult.class));
        // Change flags of 0 are passed to the content call.
        ImagineResultUtils.imagineResultContent(sessionData.prompt, sessionData.imagineId, composer, 0);
        return Unit.INSTANCE;
    }
}
