/*
 * Renders the screens of the user session graph, choosing one by kind and sharing the captured
 * navController. Each kind keeps its click action from L and rebuilds it only when an i check
 * reports a change or the stored value is identical to T0.j_2.a; the new action is stored with i0
 * before p(false). Kinds 0, 1 and the rest build a NavigateAction with code 0, 1 or 3. Kinds 2 and
 * 3 read a typed route from the entry in p2 with e3.h_2.P and build a CallbackLambda or
 * HandlerLambda instead. p1 is never read, and p4 is used only by the last kind.
 */
package app.navigation2

import callbacks.CallbackLambda
import chats.ChatsScreen
import co.landero.luzia.core.navigation.usersession.ChatDetailRoute
import co.landero.luzia.core.navigation.usersession.ListRoute
import co.landero.luzia.core.navigation.usersession.NotificationPermissionRoute
import handlers.HandlerLambda
import invite.InviteIntroScreen
import invite.InviteScreen
import screens.ChatDetailScreen
import screens.NotificationPermissionScreen

/** Composable route contents of the user session graph, selected by [kind]. */
class UserSessionRoutes2(
    val navController: x4.q_2,
    val kind: Int,
) : mr.o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            val composer = p3 as T0.o_2
            composer.X(-1301868799)
            // Only navController is checked, so the action survives calls as long as i reports it
            // unchanged.
            val changed = composer.i(navController)
            var action = composer.L()
            if (changed || action === T0.j_2.a) {
                action = NavigateAction(navController, 0)
                composer.i0(action)
            }
            composer.p(false)
            InviteIntroScreen(action as Function0<*>, composer, 0)
            Unit
        }
        1 -> {
            val composer = p3 as T0.o_2
            composer.X(-1299019296)
            val changed = composer.i(navController)
            var action = composer.L()
            if (changed || action === T0.j_2.a) {
                // Same pattern as kind 0 with code 1, feeding InviteScreen.
                action = NavigateAction(navController, 1)
                composer.i0(action)
            }
            composer.p(false)
            InviteScreen(action as Function0<*>, composer, 0)
            Unit
        }
        2 -> {
            val entry = p2 as x4.m
            val composer = p3 as T0.o_2
            val route = e3.h_2.P(entry, ListRoute::class) as ListRoute
            val flag = route.flag
            composer.X(269406415)
            // Kotlin's or on Booleans does not short-circuit, so i is called for both
            // navController and route on every call.
            val changed = composer.i(navController) or composer.i(route)
            var action = composer.L()
            if (changed || action === T0.j_2.a) {
                action = CallbackLambda(9, navController, route)
                composer.i0(action)
            }
            composer.p(false)
            // The route's flag and payload are passed separately, with null first and the
            // constants 0 and 1 last.
            ChatsScreen(null, flag, route.payload, action as Function1<*, *>, composer, 0, 1)
            Unit
        }
        3 -> {
            val entry = p2 as x4.m
            val composer = p3 as T0.o_2
            val route = e3.h_2.P(entry, NotificationPermissionRoute::class) as NotificationPermissionRoute
            composer.X(-1453706177)
            // Here route is checked before navController, the reverse of kind 2.
            val changed = composer.i(route) or composer.i(navController)
            var action = composer.L()
            if (changed || action === T0.j_2.a) {
                action = HandlerLambda(23, route, navController)
                composer.i0(action)
            }
            composer.p(false)
            NotificationPermissionScreen(action as Function0<*>, composer, 0)
            Unit
        }
        else -> {
            val entry = p2 as x4.m
            val composer = p3 as T0.o_2
            // flags feeds only the last argument of ChatDetailScreen.
            val flags = (p4 as Number).toInt()
            val route = e3.h_2.P(entry, ChatDetailRoute::class) as ChatDetailRoute
            val messageId = route.messageId
            composer.X(900344644)
            val changed = composer.i(navController)
            var action = composer.L()
            if (changed || action === T0.j_2.a) {
                // Code 3 is used for every kind from 4 up, since they all reach this branch.
                action = NavigateAction(navController, 3)
                composer.i0(action)
            }
            composer.p(false)
            // Only bits 0x70 of flags are kept, then 0x6000 is added; flags 0x35 gives 0x30 or
            // 0x6000, which is 0x6030. The fifth argument is always false.
            ChatDetailScreen(
                navController,
                entry,
                messageId,
                route.openKeyboardOnLaunch,
                false,
                action as Function0<*>,
                composer,
                (flags and 0x70) or 0x6000
            )
            Unit
        }
    }
}
