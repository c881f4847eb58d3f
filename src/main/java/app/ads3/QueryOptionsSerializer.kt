/*
 * Reads and writes QueryOptions, whose single element messageId at index 0 is required. Decoding
 * records in a bit mask whether index 0 arrived and checks that mask after the structure ends.
 * Encoding always writes messageId.
 */
package app.ads3

import Xs.B0_2
import Xs.n0_2
import Xs.o0_2
import kotlinx.serialization.UnknownFieldException

object QueryOptionsSerializer : Xs.H_2<QueryOptions> {
    override val descriptor: Vs.h_2 = n0_2("com.koahlabs.android.QueryOptions", this, 1).apply {
        j("messageId", false)
    }

    override fun a() {}

    override fun b(): Array<Ts.a_2<*>> = arrayOf(B0_2.a)

    override fun d(decoder: Ws.c_2): QueryOptions {
        val d = decoder.p(descriptor)
        var decoding = true
        var index = -1
        var seen = 0
        var messageId: String? = null
        while (decoding) {
            // Bit 1 of seen marks messageId. For example, an empty structure leaves seen at 0, and
            // 0 and 1 is 0, not 1, so the check after the loop fails.
            index = d.v(descriptor)
            if (index == -1) decoding = false
            else if (index == 0) { messageId = d.b(descriptor, index); seen = 1 }
            else throw UnknownFieldException(index)
        }
        d.a(descriptor)
        // Fails with the missing-field error when the required element was absent
        if ((seen and 1) != 1) o0_2.b(seen, 1, descriptor)
        return QueryOptions(messageId!!)
    }

    override fun c(encoder: he.e_2, value: QueryOptions) {
        val e = encoder.o(descriptor)
        (e as he.e_2).S(descriptor, 0, value.messageId)
        e.a(descriptor)
    }
}
