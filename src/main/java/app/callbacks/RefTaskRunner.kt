/*
 * Defers one of twelve helper calls on a shared Ref.ObjectRef, chosen by index; each branch passes
 * the same ref and returns that helper's result.
 */
package app.callbacks

import com.braze.Braze
import com.braze.support.WebContentUtils
import com.braze.ui.support.UriUtils
import kotlin.jvm.internal.Ref

class RefTaskRunner(
    val ref: Ref.ObjectRef<*>,
    val index: Int
) : Function0<Any?> {

    /**
     * Any index outside 0 to 10, negatives included, falls through to the last helper.
     */
    override fun invoke(): Any? {
        return when(index) {
            0 -> com.braze.managers.j_2.a(ref)
            1 -> com.braze.storage.p_2.a(ref)
            2 -> WebContentUtils.i(ref)
            3 -> WebContentUtils.b(ref)
            4 -> UriUtils.c(ref)
            5 -> UriUtils.b(ref)
            6 -> Braze.z1(ref)
            7 -> Braze.R2(ref)
            8 -> Braze.l(ref)
            9 -> com.braze.communication.dust.g_2.a(ref)
            10 -> com.braze.communication.dust.h_2.a(ref)
            else -> com.braze.communication.dust.h_2.b(ref)
        }
    }
}
