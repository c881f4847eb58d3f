package app.navigation.retry;

import app.chat.ui.UserSessionNavigation;
import app.chat3.ChannelComposables;
import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;
import util.FormatUtil;
import co.landero.luzia.core.navigation.usersession.ResponseStyles;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidableCompositionLocal;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import androidx.navigation.NavBackStackEntry;
import androidx.compose.animation.AnimatedContentScope;
import ui.compose.ComposeUtils;

/**
 * Route body for the retry screen. It reads the route arguments and wires two navigation callbacks
 * into the retry content.
 */
public final class RetryScreenComposable implements Function4 {
    public static final RetryScreenComposable instance = new RetryScreenComposable();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composableScope = (AnimatedContentScope) obj;
        NavBackStackEntry backstackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The last argument is the changed-flags number, checked here together with the scope and
        // back stack entry under their parameter names.
        FormatUtil.trace((Number) obj4, composableScope, "$this$composable", backstackEntry, "backstackEntry");
        ProvidableCompositionLocal compositionLocalKey = DefaultStore.DEFAULT_STORE;
        NavigationActions navigationActions = (NavigationActions) ((ComposerImpl) composer).consume(compositionLocalKey);
        // The route arguments are decoded as ResponseStyles, and only personalityId is passed on.
        String personalityId = ((ResponseStyles) app.navigation.compose.RouteArgumentsKt.toRoute(backstackEntry, Reflection.getOrCreateKotlinClass(ResponseStyles.class))).personalityId;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Both remembered callbacks live in one replaceable group, so they stay paired to the same
        // slots across recompositions.
        composerImpl.startReplaceableGroup(-1949739377);
        boolean changed = composerImpl.changed(navigationActions);
        Object rememberedValue = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Rebuilt only when navigationActions changes or nothing is stored yet. Otherwise the
        // content gets the same callback instance and can skip.
        if (changed || rememberedValue == empty) {
            // Kinds 25 and 26 pick different actions from UserSessionNavigation, so swapping them
            // swaps what the two callbacks do.
            rememberedValue = new UserSessionNavigation(navigationActions, 25);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        boolean changedWith = ComposeUtils.changedWith(composerImpl, false, -1949737493, navigationActions);
        Object rememberedValue2 = composerImpl.rememberedValue();
        if (changedWith || rememberedValue2 == empty) {
            rememberedValue2 = new UserSessionNavigation(navigationActions, 26);
            composerImpl.updateRememberedValue(rememberedValue2);
        }
        composerImpl.endReplaceableGroup();
        // The first callback is passed before the second, so this argument order decides which
        // action each button in the content triggers.
        ChannelComposables.retryScreenContent(personalityId, function0, (Function0) rememberedValue2, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
