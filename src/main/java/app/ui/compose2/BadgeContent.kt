/*
 * Runs one composable body chosen by kind, casting first and second to the types that branch
 * expects. Kind 0 emits D_2.e only when second is in the set held by first. Kind 1 forwards a
 * value and a callback to A0_2.i. Kind 2 and every other kind build click handlers that are kept
 * across passes before calling their content. Every branch first tests the changed flags and
 * o_2.B, and runs its content only when that test fails.
 */
package app.ui.compose2

import As.t_2
import T0.X_2
import T0.c0_2
import T0.k_2
import T0.o_2
import U6.z_2
import androidx.work.D_2
import kj.A0_2
import app.home2.q_2
import mr.n_2

/**
 * Composable content whose work is chosen by [kind]; [first] and [second] are the values it uses.
 */
class BadgeContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : n_2<Any, k_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: k_2, changed: Int) {
        // Only 0, 1 and 2 have their own branches; any other value, negatives included, reaches
        // else. A wrong type in first or second then fails at that branch's cast.
        when (kind) {
            // (changed and 0x11) equals 16 only when bit 0x10 is set and bit 0x01 is clear. For
            // example, changed = 16 gives 16 and B is asked, while changed = 17 or 0 goes straight
            // to the content.
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    composer.R()
                } else if ((first as Set<*>).contains(second as BottomBarItem)) {
                    // When second is not in the set, this branch emits nothing at all.
                    D_2.e(composer, 0)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    composer.R()
                } else {
                    // The cast is unchecked past the function shape, so a callback with a
                    // different parameter type fails only when it is called.
                    val callback = second as (Any?) -> Unit
                    A0_2.i(first as S6.e_2, callback, composer, 0)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    composer.R()
                } else {
                    val composerImpl = composer as o_2
                    composerImpl.X(827882515)
                    val onSelect = first as (Any?) -> Unit
                    val route = second as z_2
                    // This uses or rather than ||, so both g(onSelect) and i(route) run on every
                    // pass; short-circuiting would skip the second check whenever the first
                    // returns true.
                    val inputsChanged = composerImpl.g(onSelect) or composerImpl.i(route)
                    var cached = composerImpl.L()
                    // A new handler is built when either input changed or L returned T0.j_2.a;
                    // otherwise the value from L is reused.
                    if (inputsChanged || cached == T0.j_2.a) {
                        cached = Fs.b_2(5, onSelect, route)
                        composerImpl.i0(cached)
                    }
                    val onClick = cached as (Any?) -> Unit
                    // This pairs with X(827882515) above; keep the two matched on every path when
                    // editing this branch.
                    composerImpl.p(false)
                    f8.c_2.f(onClick, composerImpl, 0)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as o_2).B()) {
                    composer.R()
                } else {
                    val position = Mb.c_2.MIDDLE
                    val composerImpl = composer as o_2
                    composerImpl.X(827903475)
                    var cachedToggle = composerImpl.L()
                    val empty: X_2 = T0.j_2.a
                    // This holder is built only when L returns the empty marker, with no input
                    // check, so a later, different second does not replace it.
                    if (cachedToggle == empty) {
                        cachedToggle = t_2(second as c0_2<Boolean>, 10)
                        composerImpl.i0(cachedToggle)
                    }
                    val onToggle = cachedToggle as (Any?) -> Unit
                    composerImpl.p(false)
                    composerImpl.X(827901204)
                    val viewModel = first as q_2
                    val viewModelChanged = composerImpl.g(viewModel)
                    var cachedAction = composerImpl.L()
                    // Unlike the toggle, the action is rebuilt whenever g(viewModel) reports a
                    // change.
                    if (viewModelChanged || cachedAction == empty) {
                        cachedAction = m8.n_2(viewModel, 0)
                        composerImpl.i0(cachedAction)
                    }
                    val onAction = cachedAction as (Any?) -> Unit
                    composerImpl.p(false)
                    // 54 is passed as the flags argument after two X/p(false) pairs have both been
                    // closed.
                    Mb.k_2.c(position, onToggle, onAction, composerImpl, 54)
                }
            }
        }
    }
}
