/*
 * Converts NErrorDataResponse to and from a JSON object with the required string keys code and
 * message. fromJson fills locals while scanning keys in any order and skips unknown keys. It
 * builds the object only after endObject has consumed the closing brace. toJson writes both keys
 * in a fixed order.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NErrorDataResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NErrorDataResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NErrorDataResponse").append(')') }

    override fun fromJson(reader: JsonReader): NErrorDataResponse {
        var code: String? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for code or message fails at once with unexpectedNull.
                // Duplicate keys are not rejected, so the last value read wins.
                0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
                        reader)
                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported here, after the whole object is read. code is checked before
        // message, so an empty object {} reports code.
        return NErrorDataResponse(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NErrorDataResponse?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}
