/*
 * Parses and writes CreateTokenResponse as a JSON object with the required string keys
 * refreshToken and token. fromJson walks the object once, accepts keys in any order and skips
 * unknown ones, then checks that both keys were present. toJson writes them in a fixed order.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken",
        "token")

    /**
     * One String adapter serves both keys. Its fromJson can still return null for a JSON null,
     * which the branches below turn into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "refreshToken")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CreateTokenResponse").append(')') }

    override fun fromJson(reader: JsonReader): CreateTokenResponse {
        var refreshToken: String? = null
        var token: String? = null
        reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    // A JSON null throws at once through unexpectedNull, naming the key and the
                    // reader path, rather than waiting for the missing-key check.
                    0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("refreshToken", "refreshToken", reader)
                    1 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
        reader.endObject()
            // Keys absent from the object leave their locals null, so missingProperty is thrown
            // here. If both keys are absent, only refreshToken is reported, because it is checked
            // first.
            return CreateTokenResponse(
                refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                        "refreshToken", reader),
                token = token ?: throw Util.missingProperty("token", "token", reader)
            )
        }

    override fun toJson(writer: JsonWriter, value: CreateTokenResponse?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }
}
