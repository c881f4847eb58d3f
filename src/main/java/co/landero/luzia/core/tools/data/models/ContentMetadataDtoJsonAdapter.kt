/*
 * Converts ContentMetadataDto to and from a JSON object holding one required requestId string.
 * fromJson skips unknown keys and fails if requestId is null or absent, so a built object always
 * carries a non-null id; toJson writes that single key.
 */
package co.landero.luzia.core.tools.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentMetadataDtoJsonAdapter(
    moshi: Moshi
 ) : JsonAdapter<ContentMetadataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestId")

    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(
            kotlin.String::class.java,
            emptySet(),
            "requestId",
        )

    override fun fromJson(reader: JsonReader): ContentMetadataDto {
        reader.beginObject()
        var requestId: kotlin.String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null fails at once via Util.unexpectedNull, naming both the
                    // property and the JSON key; if the key repeats, the last value wins.
                    requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                }
            }
        }
        reader.endObject()
        // If requestId is still null here, the key never appeared, and Util.missingProperty
        // reports that as an error.
        return ContentMetadataDto(
            requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentMetadataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value.requestId)

        writer.endObject()
    }

    override fun toString(): kotlin.String = "GeneratedJsonAdapter(ContentMetadataDto)"
}
