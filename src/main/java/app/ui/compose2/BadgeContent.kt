package app.ui.compose2

import As.t_2
import T0.X_2
import androidx.compose.runtime.MutableState as c0_2
import androidx.compose.runtime.Composer as k_2
import androidx.compose.runtime.Composer as o_2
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
        when (kind) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && (composer as o_2).skipping) {
                    composer.R()
                } else if ((first as Set<*>).contains(second as BottomBarItem)) {
                    D_2.e(composer, 0)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && (composer as o_2).skipping) {
                    composer.R()
                } else {
                    val callback = second as (Any?) -> Unit
                    A0_2.i(first as S6.e_2, callback, composer, 0)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && (composer as o_2).skipping) {
                    composer.R()
                } else {
                    val composerImpl = composer as o_2
                    composerImpl.startReplaceGroup(827882515)
                    val onSelect = first as (Any?) -> Unit
                    val route = second as z_2
                    // Both inputs are checked so the click lambda is rebuilt when either changes,
                    // otherwise the cached one is reused.
                    val inputsChanged = composerImpl.changed(onSelect) or composerImpl.changedInstance(route)
                    var cached = composerImpl.rememberedValue()
                    // A slot equal to the empty marker has never been filled and must be created
                    // once.
                    if (inputsChanged || cached == androidx.compose.runtime.Composer.Empty) {
                        cached = Fs.b_2(5, onSelect, route)
                        composerImpl.updateRememberedValue(cached)
                    }
                    val onClick = cached as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    f8.c_2.f(onClick, composerImpl, 0)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && (composer as o_2).skipping) {
                    composer.R()
                } else {
                    val position = Mb.c_2.MIDDLE
                    val composerImpl = composer as o_2
                    composerImpl.startReplaceGroup(827903475)
                    var cachedToggle = composerImpl.rememberedValue()
                    val empty: X_2 = androidx.compose.runtime.Composer.Empty
                    // The toggle depends only on a state holder, so it is created once and never
                    // rebuilt.
                    if (cachedToggle == empty) {
                        cachedToggle = t_2(second as c0_2<Boolean>, 10)
                        composerImpl.updateRememberedValue(cachedToggle)
                    }
                    val onToggle = cachedToggle as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(827901204)
                    val viewModel = first as q_2
                    val viewModelChanged = composerImpl.changed(viewModel)
                    var cachedAction = composerImpl.rememberedValue()
                    // The action is rebuilt when the view model instance changes, so it never
                    // keeps a stale one.
                    if (viewModelChanged || cachedAction == empty) {
                        cachedAction = m8.n_2(viewModel, 0)
                        composerImpl.updateRememberedValue(cachedAction)
                    }
                    val onAction = cachedAction as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    Mb.k_2.c(position, onToggle, onAction, composerImpl, 54)
                }
            }
        }
    }
}
