/*
 * Holds a publisher id and an Android Context with a fixed base URL and debug flag, and runs
 * ContextInitializer on the context each time an instance is built.
 */
package app.ads3

import android.content.Context
import initialization.ContextInitializer

class KoahConfig(val publisherId: String, val context: Context) {
    private val baseUrl: String = "https://app.koah.ai"
    private val debug: Boolean = false

    init {
        ContextInitializer(context)
    }

    /**
     * baseUrl and debug are fixed private constants, so two configs differ only through
     * publisherId or context.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KoahConfig) return false
        if (publisherId != other.publisherId) return false
        if (context != other.context) return false
        if (baseUrl != other.baseUrl) return false
        if (debug != other.debug) return false
        return true
    }

    /**
     * Yields ((publisherId*31 + context)*31 + baseUrl)*31 + debug, where debug counts as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = publisherId.hashCode() * 31
        result = (context.hashCode() + result) * 31 + baseUrl.hashCode()
        return result * 31 + (if (debug) 1 else 0)
    }

    override fun toString(): String {
        return "KoahConfig(publisherId=" + publisherId + ", context=" + context + ", baseUrl=" + baseUrl + ", debug=" + debug + ")"
    }
}
