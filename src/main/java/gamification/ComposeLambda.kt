/*
 * Id 0 draws the badge at a list index taken from a captured ArrayList. Id 1 copies view bounds
 * into a captured ViewStructure. Any other id forwards a scope and composer to a captured
 * function. Each composer body builds change flags before choosing between running its content and
 * calling R.
 */
package gamification

import android.view.ViewStructure
import androidx.compose.foundation.lazy.a_2
import kotlin.jvm.internal.Lambda
import app.analytics4.ProfileSheets

// Several four-argument lambdas sharing one class; classId selects the body.
class ComposeLambda(private val captured: Any?, private val classId: Int) :
    Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (classId) {
            0 -> {
                val itemScope = p1 as a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.k_2
                val changed = (p4 as Number).toInt()
                // If the low bits (changed and 6) are unset, flag 4 when g reports itemScope, else
                // 2; the index gets 32 or 16 the same way. With changed 0 and both checks false,
                // dirty is 2 or 16, which is 18.
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as T0.o_2).g(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as T0.o_2).e(index)) 32 else 16)
                }
                val composerImpl = composer as T0.o_2
                // The second argument is false only when dirty and 0x93 equals 146. For example,
                // changed 128 with both checks false gives 146, while 18 gives true.
                if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
                    val badge = (captured as ArrayList<*>)[index] as GamificationBadgeUiModel
                    composerImpl.X(1900065196)
                    ProfileSheets.GamificationBadge(badge, null, composerImpl, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            1 -> {
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                (captured as ViewStructure).setDimens(left, top, 0, 0, right - left, bottom - top)
                return Unit
            }
            else -> {
                val scope = p1 as y0.k_2
                val composer = p3 as T0.k_2
                var changed = (p4 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as T0.o_2).g(scope)) 4 else 2)
                }
                val composerImpl = composer as T0.o_2
                if (composerImpl.O(changed and 1, (changed and 0x83) != 130)) {
                    (captured as b1.e_2).invoke(scope, composerImpl, changed and 0xe)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }
}
