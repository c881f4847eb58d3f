package app.http

import kotlin.coroutines.CoroutineContext

/**
 * Default implementation of [HttpRequest].
 *
 * @property call call whose coroutine context this request uses.
 */
internal class DefaultHttpRequest(
    private val call: Wp.b_2,
    data: HttpRequestData
) : HttpRequest {
    override val method = data.method

    override val url = data.url

    override val headers = data.headers

    override val attributes: oq.e_2 = data.attributes

    /**
     * Read from the call on each access rather than copied at construction.
     */
    override val coroutineContext: CoroutineContext
        get() = call.coroutineContext
}
