/*
 * Navigation destination content for the settings route. It decodes the Settings2 route object
 * from the back stack entry's arguments and passes its destinations, with the composer, to a
 * rendering helper.
 */
package app.chat.ui;

import animation.AnimatedScope;
import app.chat.util.ChatUtils;
import app.util.ComposableArgs;
import co.landero.luzia.core.navigation.usersession.Settings2;
import compose.Composer;
import functions.ComposeFunction4;
import navigation.BackStackEntry;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

// Settings destination content: reads the route from the back stack entry and shows its destinations.
public final class UserSessionComposable implements ComposeFunction4 {
   public static final UserSessionComposable INSTANCE = new UserSessionComposable();

   public Object invoke(Object var1, Object var2, Object var3, Object var4) {
      AnimatedScope var5 = (AnimatedScope)var1;
      BackStackEntry var8 = (BackStackEntry)var2;
      Composer var6 = (Composer)var3;
      ComposableArgs.check((Number)var4, var5, "$this$composable", var8, "backstackEntry");
      // The route object is decoded for the Settings2 Kotlin class and then cast, so the entry
      // must carry Settings2 arguments or the cast fails.
      androidx.work.D_2.i(((Settings2)ChatUtils.decodeRouteArgs(var8,
            Reflection.getOrCreateKotlinClass(Settings2.class))).destinations, var6,
            0);
      return Unit.INSTANCE;
   }
}
