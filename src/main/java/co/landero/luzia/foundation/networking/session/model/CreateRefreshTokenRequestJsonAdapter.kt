/*
 * Converts CreateRefreshTokenRequest to and from JSON with Moshi. Reading takes the single
 * "refreshToken" string, skips other keys, and fails when the value is absent or null. Writing
 * emits only that key.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateRefreshTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateRefreshTokenRequest>() {
    private val options: Options =
        Options
            .of("refreshToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "refreshToken")

    override fun fromJson(reader: JsonReader): CreateRefreshTokenRequest {
        reader.beginObject()
        var refreshToken: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps the last value. A JSON null fails at once rather than at
                // construction.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("refreshToken", "refreshToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateRefreshTokenRequest(
            refreshToken = refreshToken ?: throw
            Util.missingProperty("refreshToken", "refreshToken", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateRefreshTokenRequest?) {
        // Null input is rejected here rather than written. Wrapping this adapter with nullSafe()
        // handles null before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    /**
     * 47 is the exact length: 21 prefix characters, 25 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CreateRefreshTokenRequest").append(')')
    }
}
