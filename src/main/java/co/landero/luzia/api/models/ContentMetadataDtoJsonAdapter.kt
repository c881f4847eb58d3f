/*
 * Reads and writes ContentMetadataDto as a JSON object whose only recognised key is requestId.
 * fromJson scans every key, keeps requestId and skips all others. It then requires that requestId
 * appeared with a non-null string value.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalStdlibApi::class)
public class ContentMetadataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentMetadataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "requestId")

    public override fun fromJson(reader: JsonReader): ContentMetadataDto {
        reader.beginObject()
        var requestId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws unexpectedNull here. If the key is repeated, the last
                // value read is kept.
                0 -> requestId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("requestId", "requestId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If requestId never appeared, missingProperty is thrown, so input such as {} fails only
        // after the whole object has been consumed.
        return ContentMetadataDto(
            requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ContentMetadataDto?) {
        // Writing null is rejected; callers that need null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.endObject()
    }

    public override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("ContentMetadataDto").append(')')
        }
}
