/*
 * A single four-argument function object whose behaviour is picked by kind, with data and content
 * supplying each branch's inputs from construction. Kind 0 and the else branch render one indexed
 * list element, kind 1 requests autofill for a rectangle, and kind 2 emits a layout node that
 * wraps content. The list and layout branches share one pattern: they build a bit mask from p4,
 * filling in the low bits by querying the o_2 object when the caller left them zero, then either
 * run the body or call R. Every branch returns Unit.
 */
package app.chat.ui4

import E1.l
import T0.j_2
import T0.k_2
import T0.o_2
import T0.v_2
import android.view.autofill.AutofillManager
import androidx.datastore.preferences.protobuf.d_2
import f1.s_2
import io.getstream.chat.android.models.User
import kotlin.jvm.internal.Lambda

class ListItemContent(val kind: Int, val data: Any?, val content: Any?) :
    Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // kind is not checked, so any value other than 0, 1 or 2 falls through to the else branch.
        when (kind) {
            0 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as k_2
                val flags = (p4 as Number).toInt()
                // Bits 6 belong to the first argument: when the caller set neither, 4 or 2 is ORed
                // in depending on g(itemScope); otherwise flags is kept as given.
                var changed = if ((flags and 6) == 0) (if ((composer as o_2).g(itemScope)) 4 else 2) or flags else flags
                if ((flags and 0x30) == 0) {
                    changed = changed or if ((composer as o_2).e(index)) 32 else 16
                }
                // 0x93 keeps bits 128, 16, 2 and 1, so equality with 146 needs 128 from flags plus
                // 16 and 2, e.g. flags 128 with both checks false gives 128|2|16 = 146, and only
                // then is B consulted.
                if ((changed and 0x93) == 146 && (composer as o_2).B()) {
                    (composer as o_2).R()
                } else {
                    // index is used directly, so an out-of-range index or a non-User element
                    // throws here.
                    val user = (data as List<*>)[index] as User
                    val composerImpl = composer as o_2
                    composerImpl.X(-854693439)
                    (content as (Any?, Any?, Any?) -> Any?).invoke(user, composerImpl, 0)
                    // Each X call in this file is matched by a p(false) on the same path, and that
                    // pairing must be kept when editing.
                    composerImpl.p(false)
                }
                return Unit
            }
            1 -> {
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                val autofill = data as g1.b_2
                // Rectangle f is overwritten in place on every call and then passed as the bounds,
                // together with autofill.c and the id taken from content, to
                // AutofillManager.requestAutofill.
                autofill.f.set(left, top, right, bottom)
                val semanticsId = (content as E1.Q_2).b
                (autofill.a.b as AutofillManager).requestAutofill(autofill.c, semanticsId, autofill.f)
                return Unit
            }
            2 -> {
                val scope = p1 as l0.q0_2
                val modifier = p2 as f1.r_2
                val composer = p3 as k_2
                val flags = (p4 as Number).toInt()
                var changed = if ((flags and 6) == 0) (if ((composer as o_2).g(scope)) 4 else 2) or flags else flags
                if ((flags and 0x30) == 0) {
                    changed = changed or if ((composer as o_2).g(modifier)) 32 else 16
                }
                // Same 0x93/146 test as kind 0, but the result goes into O together with bit 1 of
                // changed instead of a direct B check.
                val shouldRun = (changed and 0x93) != 146
                val composerImpl = composer as o_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    val combined = (data as f1.r_2).H(modifier)
                    val measurePolicy = v0.r_2.d(f1.c_2.a, false)
                    // keyHash is read before the node calls so it can be compared with the value
                    // from L further down.
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = s_2.c(composerImpl, combined)
                    val factory = l.b
                    // Emit the layout node, reusing an existing one when not inserting
                    composerImpl.b0()
                    // The O property picks between l(factory) and l0 here, and also forces the
                    // key-hash update below.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.l0()
                    }
                    v_2.F(composerImpl, measurePolicy, l.f)
                    v_2.F(composerImpl, localMap, l.e)
                    val setKeyHash = l.g
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        d_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    v_2.F(composerImpl, materialized, l.d)
                    (content as b1.e_2).invoke(scope, composerImpl, changed and 0xe)
                    // p(true) closes the b0 call above; both must stay on the same path.
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as k_2
                val flags = (p4 as Number).toInt()
                var changed = if ((flags and 6) == 0) (if ((composer as o_2).g(itemScope)) 4 else 2) or flags else flags
                if ((flags and 0x30) == 0) {
                    changed = changed or if ((composer as o_2).e(index)) 32 else 16
                }
                val shouldRun = (changed and 0x93) != 146
                val composerImpl = composer as o_2
                if (composerImpl.O(changed and 1, shouldRun)) {
                    // data must be an ArrayList of Zm.a_2, and an out-of-range index throws.
                    val item = (data as ArrayList<*>)[index] as Zm.a_2
                    composerImpl.X(957646507)
                    val label = item.a
                    composerImpl.X(1416372166)
                    val onItemClick = content as Function1<*, *>
                    // The non-short-circuit or runs both checks on every call.
                    val invalid = composerImpl.g(onItemClick) or composerImpl.i(item)
                    // Remembered click handler, recreated when the callback or item changes
                    var remembered = composerImpl.L()
                    // The handler is rebuilt when either check reports true or the stored value is
                    // j_2.a; otherwise the earlier one is reused and no new lambda is allocated.
                    if (invalid || remembered === j_2.a) {
                        remembered = B7.d_2(13, onItemClick, item)
                        composerImpl.i0(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composerImpl.p(false)
                    val icon = item.c
                    val color = item.d
                    ec.m.m(null, label, item.b, icon, color, onClick, composerImpl, 0, 1)
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }
}
