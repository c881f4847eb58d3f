/*
 * Groups a query, its response text and a message id, with adType fixed to "suffix", and compares
 * and hashes all four values.
 */
package app.ads3

class KoahFetchAdRequest(val query: String, val queryResponse: String, val messageId: String) {
    val adType: String = "suffix"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KoahFetchAdRequest) return false
        if (query != other.query) return false
        if (queryResponse != other.queryResponse) return false
        if (adType != other.adType) return false
        if (messageId != other.messageId) return false
        return true
    }

    /**
     * Yields ((query*31 + queryResponse)*31 + adType)*31 + messageId. It follows the order equals
     * checks the fields, not the constructor's order, where messageId comes third.
     */
    override fun hashCode(): Int {
        var result = query.hashCode() * 31
        result = (result + queryResponse.hashCode()) * 31
        result = (result + adType.hashCode()) * 31
        return result + messageId.hashCode()
    }

    override fun toString(): String {
        return "KoahFetchAdRequest(query=" + query + ", queryResponse=" + queryResponse + ", adType=" + adType + ", messageId=" + messageId + ")"
    }
}
