/*
 * Holds the mutable parts of an HTTP request and can copy another builder's state into itself,
 * with the body type kept as an attribute that is removed rather than stored as null.
 */
package app.http

import io.ktor.util.AttributeKey

public class HttpRequestBuilder {
    public val url: kq.y_2 = kq.y_2()
    public var method: kq.r_2 = kq.r_2.b
    public val body: kq.n_2 = kq.n_2(3)
    public var payload: Any = iq.b_2.a
    public var executionContext: Es.D0_2 = Es.H_2.e()
    public val attributes: oq.e_2 = oq.e_2()

    public fun setBodyType(value: tq.a_2?) {
        if (value != null) {
            attributes.e(AttachmentPanelUtils.typeInfoKey, value)
            return
        }
        attributes.c().remove(AttachmentPanelUtils.typeInfoKey)
    }

    public fun takeFrom(builder: HttpRequestBuilder) {
        executionContext = builder.executionContext
        method = builder.method
        payload = builder.payload
        // Routing through setBodyType means a source with no body type clears this builder's entry
        // instead of leaving an old one.
        setBodyType(builder.attributes.d(AttachmentPanelUtils.typeInfoKey) as tq.a_2?)
        url.d = builder.url.d
        url.d(builder.url.a)
        url.e(builder.url.c)
        url.h = builder.url.h
        url.e = builder.url.e
        url.f = builder.url.f
        val parameters = kq.w_2(3)
        e3.h_2.m(parameters, builder.url.i)
        url.i = parameters
        url.j = androidx.lifecycle.b_2(parameters)
        url.g = builder.url.g
        url.b = builder.url.b
        url.h = url.h
        e3.h_2.m(body, builder.body)

        // The keys are copied into a list first, so the loop does not walk the source's live key
        // set while attributes are written, which matters when builder is this instance.
        val values = builder.attributes.c().keys.toList()
        for (value in values) {
            @Suppress("UNCHECKED_CAST")
            attributes.e(value as AttributeKey<Any>, builder.attributes.b(value))
        }
    }
}
