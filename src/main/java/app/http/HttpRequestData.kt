package app.http

/**
 * Details of an HTTP request.
 *
 * @property url url of this request.
 * @property method method of this request.
 * @property headers headers of this request.
 * @property body request body.
 * @property executionContext execution context of this request.
 * @property attributes attributes of this request.
 */
public class HttpRequestData internal constructor(
    public val url: kq.D_2,
    public val method: kq.r_2,
    public val headers: kq.o_2,
    public val body: nq.c_2,
    public val executionContext: Es.D0_2,
    public val attributes: oq.e_2
) {
    /**
     * Computed once at construction, so later attribute changes are not seen; empty when the map
     * attribute is absent.
     */
    public val mapKeys: Set<*> =
        attributes.d(Yp.h_2.a)?.keys ?: emptySet<Any>()

    public fun getExtension(): Any? {
        // Null when the map attribute or its entry is missing.
        attributes.d(Yp.h_2.a)?.let { return it[aq.O_2.a] }
        return null
    }

    override fun toString(): String = "HttpRequestData(url=$url, method=$method)"
}
