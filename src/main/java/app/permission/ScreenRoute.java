/*
 * Navigation destination body: decodes the ImagineTool route arguments from the back-stack entry
 * and shows PromptScreen with the prompt they carry.
 */
package app.permission;

import app.chat.util.ChatUtils;
import app.compose.ComposeFunction4;
import app.nav.NavBackStackEntry;

import co.landero.luzia.core.navigation.usersession.ImagineTool;

import compose.Composer;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

public final class ScreenRoute implements ComposeFunction4 {
    public static final ScreenRoute INSTANCE = new ScreenRoute();

    @Override
    public final Object invoke(Object $this$composable, Object backstackEntry, Object $composer, Object $changed) {
        String prompt = ((ImagineTool) ChatUtils.decodeRouteArgs((NavBackStackEntry) backstackEntry, Reflection.getOrCreateKotlinClass(ImagineTool.class))).prompt;
        // A null prompt becomes "", so PromptScreen always gets a non-null string; 0 is passed as
        // its change flags.
        PromptScreenKt.PromptScreen(prompt == null ? "" : prompt, (Composer) $composer, 0);
        return Unit.INSTANCE;
    }
}
