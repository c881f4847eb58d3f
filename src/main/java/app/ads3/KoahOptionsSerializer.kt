/*
 * Reads and writes the options structure, whose one element navigationType at index 0 is optional.
 */
package app.ads3

import Xs.B0_2
import Xs.n0_2
import kotlinx.serialization.UnknownFieldException

object KoahOptionsSerializer : Xs.H_2<KoahOptions> {
    override val descriptor: Vs.h_2 = n0_2("com.koahlabs.android.KoahOptions", this, 1).apply {
        j("navigationType", true)
    }

    override fun a() {}

    override fun b(): Array<Ts.a_2<*>> = arrayOf(he.e_2.Z(B0_2.a))

    override fun d(decoder: Ws.c_2): KoahOptions {
        val d = decoder.p(descriptor)
        var decoding = true
        var index = -1
        var navigationType: String? = null
        while (decoding) {
            index = d.v(descriptor)
            // The current navigationType is passed back in when element 0 arrives. Indices other
            // than 0 and the -1 end marker throw UnknownFieldException, and a structure without
            // element 0 yields null.
            if (index == -1) decoding = false
            else if (index == 0) navigationType = d.u(descriptor, index, B0_2.a, navigationType)
            else throw UnknownFieldException(index)
        }
        d.a(descriptor)
        return KoahOptions(navigationType)
    }

    override fun c(encoder: he.e_2, value: KoahOptions) {
        val e = encoder.o(descriptor)
        // A non-null navigationType is always written. A null one is written only when
        // e.c(descriptor) returns true, and is otherwise left out.
        if (e.c(descriptor) || value.navigationType != null) {
            e.b(descriptor, 0, B0_2.a, value.navigationType)
        }
        e.a(descriptor)
    }
}
