/*
 * Serializable request body made of query, response text, adType and nested QueryOptions.
 */
package app.ads3

import kotlinx.serialization.Serializable

@Serializable
data class QueryRequestPayload(
    val query: String,
    val queryResponse: String,
    val adType: String,
    val options: QueryOptions
) {
    /**
     * Sets adType to "suffix", so callers supply only the other three values.
     */
    constructor(query: String, queryResponse: String, options: QueryOptions) : this(query, queryResponse, "suffix", options)
}
