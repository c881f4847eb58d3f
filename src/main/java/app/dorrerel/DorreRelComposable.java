/*
 * Composable body for a navigation destination. It reads NavigationActions from the DefaultStore
 * composition local and remembers a UserSessionNavigation callback for those actions. It then
 * renders AvatarAction with that callback and returns Unit, as the four-argument function contract
 * requires.
 */
package app.dorrerel;

import animation.ComposableScope;

import avatar.AvatarAction;

import compose.Composer;
import compose.ComposerEmpty;
import compose.ComposerImpl;
import compose.CompositionLocalKey;

import functions.ComposeFunction4;

import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

import routing.NavEntry;

import app.chat.ui.UserSessionNavigation;

import util.FormatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DorreRelComposable implements ComposeFunction4 {
    public static final DorreRelComposable INSTANCE = new DorreRelComposable();

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        ComposableScope composableScope = (ComposableScope) object;
        NavEntry navEntry = (NavEntry) object2;
        Composer composer = (Composer) object3;
        // The argument checks run before any composer work, so a null scope or entry fails at this
        // point.
        FormatUtil.checkArguments((Number) object4, composableScope, "$this$composable", navEntry, "it");
        CompositionLocalKey localKey = DefaultStore.DEFAULT_STORE;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        NavigationActions actions = (NavigationActions) composerImpl.consume(localKey);
        // The group key must stay the same across recompositions so the remembered callback is
        // found in the same slot; endGroup closes the group before rendering.
        composerImpl.startGroup(-426906160);
        boolean changed = composerImpl.changed(actions);
        Object remembered = composerImpl.rememberedValue();
        // Recreate the callback when the actions changed or nothing was remembered yet
        if (changed || remembered == ComposerEmpty.EMPTY) {
            remembered = new UserSessionNavigation(actions, 19);
            composerImpl.updateRememberedValue(remembered);
        }
        Function0 callback = (Function0) remembered;
        composerImpl.endGroup(false);
        AvatarAction.render(callback, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
