/*
 * Reads and writes ContentTextDto as a JSON object with a content string and a nested metadata
 * object. The nested object goes to the adapter Moshi supplies for ContentMetadataDto, so a
 * missing or null requestId inside it aborts the whole parse. Both keys are required. Null values
 * fail immediately, and absent keys fail after the outer object closes.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING")
internal class ContentTextDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentTextDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "metadata")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")

    /**
     * Resolved once at construction and reused for every read and write of the metadata field.
     */
    private val contentMetadataDtoAdapter: JsonAdapter<ContentMetadataDto> =
            moshi.adapter(ContentMetadataDto::class.java, emptySet(), "metadata")

    override fun toString(): String = "GeneratedJsonAdapter(ContentTextDto)"

    override fun fromJson(reader: JsonReader): ContentTextDto {
        var content: String? = null
        var metadata: ContentMetadataDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    content = stringAdapter.fromJson(reader)
                    if (content == null) {
                        throw Util.unexpectedNull("content", "content", reader)
                    }
                }
                1 -> {
                    // The nested adapter consumes the full metadata object and leaves the reader
                    // at the next key of the outer object.
                    metadata = contentMetadataDtoAdapter.fromJson(reader)
                    if (metadata == null) {
                        throw Util.unexpectedNull("metadata", "metadata", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"content":"hi"} reaches here with metadata still null and throws
        // missingProperty for metadata.
        return ContentTextDto(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContentTextDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("metadata")
        contentMetadataDtoAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }
}
