/*
 * Reads and writes NErrorResponse, whose one required key, error, holds a nested object handled by
 * the NErrorDataResponse adapter obtained from Moshi. Parsing hands the nested value to that
 * adapter, so any failure it raises surfaces from inside this call.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val nErrorDataResponseAdapter: JsonAdapter<NErrorDataResponse> = moshi.adapter(
        NErrorDataResponse::class.java, emptySet(), "error")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("NErrorResponse").append(')') }

    override fun fromJson(reader: JsonReader): NErrorResponse {
        var error: NErrorDataResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for error throws unexpectedNull here instead of reaching the
                // constructor.
                0 -> error = nErrorDataResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("error", "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without an error key, such as {"code":"x"}, has that unknown key skipped and
        // then throws missingProperty for error.
        return NErrorResponse(
            error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NErrorResponse?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("error")
        nErrorDataResponseAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
