/*
 * Reads and writes ContentDeferredMediaDTO as a JSON object with the keys contentURI and metadata.
 * The nested metadata object goes through the ContentMetadataDto adapter that Moshi resolves in
 * the constructor, so that adapter's rules apply inside it. fromJson collects both fields in
 * locals, skips unknown keys, and constructs the result only after the object closes. A missing or
 * null key throws.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("UNUSED_PARAMETER")
@OptIn(ExperimentalStdlibApi::class)
public class ContentDeferredMediaDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentDeferredMediaDTO>() {
    /**
     * Branch 0 in fromJson is contentURI and branch 1 is metadata, matching this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentURI", "metadata")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "contentURI")

    private val contentMetadataDtoAdapter: JsonAdapter<ContentMetadataDto> =
            moshi.adapter<ContentMetadataDto>(ContentMetadataDto::class.java, emptySet(), "metadata")

    public override fun fromJson(reader: JsonReader): ContentDeferredMediaDTO {
        reader.beginObject()
        var contentURI: String? = null
        var metadata: ContentMetadataDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null contentURI throws unexpectedNull at once, before the rest of the object
                // is read.
                0 -> contentURI = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentURI", "contentURI", reader)
                1 -> metadata = contentMetadataDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata",
                    "metadata", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped along with its whole value, even a nested object
                    // or array, so extra keys do not make parsing fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing properties are checked in declaration order, so when both keys are absent the
        // error names contentURI.
        return ContentDeferredMediaDTO(
            contentURI = contentURI ?: throw Util.missingProperty("contentURI", "contentURI",
                reader),
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ContentDeferredMediaDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentURI")
        stringAdapter.toJson(writer, value_.contentURI)
        writer.name("metadata")
        contentMetadataDtoAdapter.toJson(writer, value_.metadata)
        writer.endObject()
    }

    public override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("ContentDeferredMediaDTO").append(')')
        }
}
