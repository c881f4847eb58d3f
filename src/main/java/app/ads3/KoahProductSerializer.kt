/*
 * Reads and writes the product structure, with a single optional element, name, at index 0, in the
 * same way as the options serializer.
 */
package app.ads3

import Xs.B0_2
import Xs.n0_2
import kotlinx.serialization.UnknownFieldException

object KoahProductSerializer : Xs.H_2<KoahProduct> {
    override val descriptor: Vs.h_2 = n0_2("com.koahlabs.android.KoahProduct", this, 1).apply {
        j("name", true)
    }

    override fun a() {}

    override fun b(): Array<Ts.a_2<*>> = arrayOf(he.e_2.Z(B0_2.a))

    override fun d(decoder: Ws.c_2): KoahProduct {
        val d = decoder.p(descriptor)
        var decoding = true
        var index = -1
        var name: String? = null
        while (decoding) {
            index = d.v(descriptor)
            // Unknown indices throw UnknownFieldException, and if name never arrives the product
            // is built with null.
            if (index == -1) decoding = false
            else if (index == 0) name = d.u(descriptor, index, B0_2.a, name)
            else throw UnknownFieldException(index)
        }
        d.a(descriptor)
        return KoahProduct(name)
    }

    override fun c(encoder: he.e_2, value: KoahProduct) {
        val e = encoder.o(descriptor)
        // A non-null name is always written; a null name is written only when e.c(descriptor)
        // returns true.
        if (e.c(descriptor) || value.name != null) {
            e.b(descriptor, 0, B0_2.a, value.name)
        }
        e.a(descriptor)
    }
}
