/*
 * Reads an ImpressionPayload from a decoder and writes one to an encoder, as a structure with a
 * single element, queryExternalId, at index 0. Both directions address that element through the
 * same descriptor.
 */
package app.ads3

import Xs.B0_2
import Xs.n0_2
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException

object ImpressionPayloadSerializer : Xs.H_2<ImpressionPayload> {
    /**
     * One element, queryExternalId at index 0, registered with false; decoding fails when it never
     * arrives.
     */
    override val descriptor: Vs.h_2 = n0_2("com.koahlabs.android.ImpressionPayload", this, 1).apply {
        j("queryExternalId", false)
    }

    override fun a() {}

    override fun b(): Array<Ts.a_2<*>> = arrayOf(B0_2.a)

    override fun d(decoder: Ws.c_2): ImpressionPayload {
        val d = decoder.p(descriptor)
        var decoding = true
        var index = -1
        var seen = 0
        var queryExternalId: String? = null
        while (decoding) {
            // Index -1 ends the loop and 0 fills queryExternalId. Any other index throws
            // UnknownFieldException, so extra elements in the input fail rather than being
            // skipped.
            index = d.v(descriptor)
            if (index == -1) decoding = false
            else if (index == 0) { queryExternalId = d.b(descriptor, index); seen = 1 }
            else throw UnknownFieldException(index)
        }
        d.a(descriptor)
        // When the field was absent, the mask is 0 and queryExternalId is null; that case is
        // reported as a missing field.
        return ImpressionPayload(queryExternalId ?: throw MissingFieldException("queryExternalId", "com.koahlabs.android.ImpressionPayload"))
    }

    override fun c(encoder: he.e_2, value: ImpressionPayload) {
        val e = encoder.o(descriptor)
        (e as he.e_2).S(descriptor, 0, value.queryExternalId)
        e.a(descriptor)
    }
}
