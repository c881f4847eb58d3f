package json

import com.squareup.moshi.Moshi

/**
 * Keeps the given Moshi in the public property moshi.
 */
class Repository(val moshi: Moshi, variant: Int) {
    /** The web view an answer opens, as the JSON stored with its message row. */
    fun toJson(data: co.landero.luzia.foundation.messages.data.model.WebViewDataDto): String =
        moshi.adapter(co.landero.luzia.foundation.messages.data.model.WebViewDataDto::class.java).toJson(data)

}
