/*
 * Navigation destination body for the response styles screen: it takes the navigator from a
 * composition local, decodes the personality id from the route arguments, and renders the screen
 * content with two remembered navigation callbacks. Both callbacks are rebuilt only when the
 * navigator changes.
 */
package app.navigation.retry;

import app.chat.ui.UserSessionNavigation;
import app.chat.util.ChatUtils;
import app.chat3.ChannelComposables;
import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;
import checks.FormatUtil;
import co.landero.luzia.core.navigation.usersession.ResponseStyles;
import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerEmptyValue;
import compose.ComposerImpl;
import compose.CompositionLocalKey;
import functions.ComposeFunction4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import navigation.NavBackStackEntry;
import ui.compose.ComposableScope;
import ui.compose.ComposeUtils;

public final class RetryScreenComposable implements ComposeFunction4 {
    public static final RetryScreenComposable instance = new RetryScreenComposable();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ComposableScope composableScope = (ComposableScope) obj;
        NavBackStackEntry backstackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        FormatUtil.trace((Number) obj4, composableScope, "$this$composable", backstackEntry, "backstackEntry");
        CompositionLocalKey compositionLocalKey = DefaultStore.DEFAULT_STORE;
        // Reads the NavigationActions provided under DEFAULT_STORE for this part of the
        // composition.
        NavigationActions navigationActions = (NavigationActions) ((ComposerImpl) composer).consume(compositionLocalKey);
        // Only personalityId is taken from the decoded ResponseStyles arguments.
        String personalityId = ((ResponseStyles) ChatUtils.decodeRouteArgs(backstackEntry, Reflection.getOrCreateKotlinClass(ResponseStyles.class))).personalityId;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(-1949739377);
        boolean changed = composerImpl.changed(navigationActions);
        Object rememberedValue = composerImpl.rememberedValue();
        ComposerEmptyValue empty = ComposerEmpty.EMPTY;
        // The first callback is UserSessionNavigation kind 25, created on first composition or
        // when the navigator changes.
        if (changed || rememberedValue == empty) {
            rememberedValue = new UserSessionNavigation(navigationActions, 25);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        // changedWith keys the second slot on navigationActions as well; the second callback uses
        // kind 26.
        boolean changedWith = ComposeUtils.changedWith(composerImpl, false, -1949737493, navigationActions);
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (changedWith || rememberedValue2 == empty) {
            rememberedValue2 = new UserSessionNavigation(navigationActions, 26);
            composerImpl.updateRememberedValue(rememberedValue2);
        }
        // The group closes only after both remembered slots, so their positions stay stable across
        // recompositions.
        composerImpl.endReplaceableGroup(false);
        // Callbacks are passed in the order kind 25, then kind 26.
        ChannelComposables.retryScreenContent(personalityId, function0, (Function0) rememberedValue2, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
