/*
 * A four-argument function that renders one screen chosen by kind, handing it the two click
 * callbacks. Kind 0 reads NotificationPermission from the entry in p2 and reuses the value from L
 * unless an h or g check reports a change or the value is identical to T0.j_2.a; only then is a
 * new ActionLambda built and stored with i0. Kinds 1 and 2 differ only in ProfileFillPolicy, and
 * the last kind derives bit flags from p4 before deciding whether to draw.
 */
package app.navigation2

import actions.ActionLambda
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import profile.ProfileFillScreen
import screens.NotificationPermissionScreen

/** Composable route contents that take two click callbacks, selected by [kind]. */
class ProfileRouteContent(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val kind: Int,
) : mr.o_2<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            val entry = p2 as x4.m
            val composer = p3 as T0.o_2
            val openChat = (e3.h_2.P(entry, NotificationPermission::class) as NotificationPermission).openChat
            composer.X(624820470)
            var changed = composer.h(openChat)
            changed = changed or composer.g(onPrimaryClick)
            changed = changed or composer.g(onSecondaryClick)
            var onConfirm = composer.L()
            if (changed || onConfirm === T0.j_2.a) {
                // Kind 4 captures both callbacks and openChat, matching the three checks above.
                onConfirm = ActionLambda(4, onPrimaryClick, onSecondaryClick, openChat)
                composer.i0(onConfirm)
            }
            composer.p(false)
            NotificationPermissionScreen(onConfirm as Function0<*>, composer, 0)
            Unit
        }
        1 -> {
            // These two kinds cast p3 to T0.k_2 rather than T0.o_2 and always pass 6 as the final
            // argument.
            ProfileFillScreen(ProfileFillPolicy.GUEST_FILL, onPrimaryClick, onSecondaryClick, p3 as T0.k_2, 6)
            Unit
        }
        2 -> {
            ProfileFillScreen(ProfileFillPolicy.AFTER_SIGN_UP, onPrimaryClick, onSecondaryClick, p3 as T0.k_2, 6)
            Unit
        }
        else -> {
            val scope = p1 as v0.w0_2
            val state = p2 as xp.b_2
            val composer = p3 as T0.o_2
            val flags = (p4 as Number).toInt()
            // If bits 0x6 of flags are clear, dirty takes 4 or 2 depending on g(scope), OR'ed with
            // flags; otherwise flags is kept as given.
            var dirty = if ((flags and 6) == 0) {
                (if (composer.g(scope)) 4 else 2) or flags
            } else {
                flags
            }
            if ((flags and 0x30) == 0) {
                // Bit 0x40 selects g or i for the state check, and the result adds 32 or 16.
                val stateChanged = if ((flags and 0x40) == 0) composer.g(state) else composer.i(state)
                dirty = dirty or (if (stateChanged) 32 else 16)
            }
            // dirty and 0x93 equals 146 only when bits 0x80, 0x10 and 0x2 are set and 0x1 is
            // clear; for example flags 0x80 with both checks false gives 0x80, 2 and 16, that is
            // 146, so R runs instead of drawing when B() returns true.
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.R()
            } else {
                composer.k(Nn.i_2.f) as Nn.q_2
                composer.X(-1567684410)
                val capabilities = state.k
                // For dirty 146: 146 and 0x70 is 16, (146 and 0xe) or 0x40 is 66, 16 or 66 is 82,
                // and 82 shr 3 is 10. The last argument is then 10 or 8, which is 10.
                val shifted = ((dirty and 0x70) or ((dirty and 0xe) or 0x40)) shr 3
                In.o_2.d(
                    state,
                    onPrimaryClick,
                    onSecondaryClick,
                    capabilities,
                    composer,
                    (shifted and 0xe) or 8 or (shifted and 0x70) or (shifted and 0x380)
                )
                composer.p(false)
            }
            Unit
        }
    }
}
