/*
 * Reads and writes QueryRequestPayload as a four-element structure: query, queryResponse and
 * adType at indices 0 to 2, and a nested QueryOptions at index 3. Decoding sets one bit per
 * element in seen and rejects the result unless all four arrived. Encoding writes all four in
 * index order.
 */
package app.ads3

import Xs.B0_2
import Xs.n0_2
import Xs.o0_2
import kotlinx.serialization.UnknownFieldException

object QueryRequestPayloadSerializer : Xs.H_2<QueryRequestPayload> {
    override val descriptor: Vs.h_2 = n0_2("com.koahlabs.android.QueryRequestPayload", this, 4).apply {
        j("query", false)
        j("queryResponse", false)
        j("adType", false)
        j("options", false)
    }

    override fun a() {}

    /**
     * Entries line up with element indices. Position 3 holds QueryOptionsSerializer, the same
     * serializer used for options when decoding and encoding.
     */
    override fun b(): Array<Ts.a_2<*>> = arrayOf(B0_2.a, B0_2.a, B0_2.a, QueryOptionsSerializer)

    override fun d(decoder: Ws.c_2): QueryRequestPayload {
        val d = decoder.p(descriptor)
        var decoding = true
        var index = -1
        // Bits 1, 2, 4 and 8 stand for indices 0 to 3. For example, input lacking adType gives
        // 1|2|8 = 11, and 11 and 15 is 11, not 15, so the check after the loop fails.
        var seen = 0
        var query: String? = null
        var queryResponse: String? = null
        var adType: String? = null
        var options: QueryOptions? = null
        while (decoding) {
            index = d.v(descriptor)
            if (index == -1) decoding = false
            else if (index == 0) { query = d.b(descriptor, index); seen = seen or 1 }
            else if (index == 1) { queryResponse = d.b(descriptor, index); seen = seen or 2 }
            else if (index == 2) { adType = d.b(descriptor, index); seen = seen or 4 }
            else if (index == 3) { options = d.q(descriptor, index, QueryOptionsSerializer, options); seen = seen or 8 }
            else throw UnknownFieldException(index)
        }
        d.a(descriptor)
        // Fails with the missing-field error when any required element was absent
        if ((seen and 15) != 15) o0_2.b(seen, 15, descriptor)
        return QueryRequestPayload(query!!, queryResponse!!, adType!!, options!!)
    }

    override fun c(encoder: he.e_2, value: QueryRequestPayload) {
        val e = encoder.o(descriptor)
        val structureEncoder = e as he.e_2
        structureEncoder.S(descriptor, 0, value.query)
        structureEncoder.S(descriptor, 1, value.queryResponse)
        structureEncoder.S(descriptor, 2, value.adType)
        structureEncoder.O(descriptor, 3, QueryOptionsSerializer, value.options)
        e.a(descriptor)
    }
}
