/*
 * Reads and writes ContentMetadataDto as a JSON object whose only known key is requestId. fromJson
 * skips any other key and fails as soon as it reads a null requestId. It also fails after the
 * object closes if the key never appeared. toJson refuses a null value.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
internal class ContentMetadataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentMetadataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "requestId")

    override fun toString(): String = "GeneratedJsonAdapter(ContentMetadataDto)"

    override fun fromJson(reader: JsonReader): ContentMetadataDto {
        var requestId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate requestId keys are accepted; the last value read wins.
            when (reader.selectName(options)) {
                0 -> {
                    requestId = stringAdapter.fromJson(reader)
                    if (requestId == null) {
                        throw Util.unexpectedNull("requestId", "requestId", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A skipped value may be a whole object or array; skipValue consumes all of
                    // it, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentMetadataDto(
                requestId = requestId ?: throw Util.missingProperty("requestId", "requestId",
                reader)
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
}
