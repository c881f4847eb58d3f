/*
 * Converts MathImageDto to and from a JSON object with three required keys. fromJson reads the
 * keys in any order into nullable locals and skips unknown ones. It fails if any of the three is
 * still null, and only then calls the constructor. toJson writes all three keys in a fixed order.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MathImageDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MathImageDto>() {

    /**
     * Indices 0 to 2 in this list are the branches of the when in fromJson, so the order must
     * match.
     */
    private val options: Options =
        Options.of(
            "content",
            "imageDescription",
            "metadata"
        )

    /**
     * Used for both content and imageDescription.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "content")

    private val metadataAdapter: JsonAdapter<ContentMetadataDto> =
        moshi.adapter(ContentMetadataDto::class.java, emptySet(), "metadata")

    override fun fromJson(reader: JsonReader): MathImageDto {

        // Locals start as null, so a key that never appears can be detected after the loop; a
        // repeated key overwrites the earlier value.
        var content: String? = null
        var imageDescription: String? = null
        var metadata: ContentMetadataDto? = null

        reader.beginObject()

        while (reader.hasNext()) {

            when (reader.selectName(options)) {

                -1 -> {
                    // The name and its value are both skipped, so the reader stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    content = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here with unexpectedNull, while an absent key
                    // reaches missingProperty below.
                    if (content == null) {
                        throw Util.unexpectedNull(
                            "content",
                            "content",
                            reader
                        )
                    }
                }

                1 -> {
                    imageDescription = stringAdapter.fromJson(reader)
                    if (imageDescription == null) {
                        throw Util.unexpectedNull(
                            "imageDescription",
                            "imageDescription",
                            reader
                        )
                    }
                }

                2 -> {
                    metadata = metadataAdapter.fromJson(reader)
                    if (metadata == null) {
                        throw Util.unexpectedNull(
                            "metadata",
                            "metadata",
                            reader
                        )
                    }
                }
            }
        }

        reader.endObject()

        // The checks run in declaration order, so when several keys are absent the error names
        // content first.
        if (content == null) {
            throw Util.missingProperty(
                "content",
                "content",
                reader
            )
        }

        if (imageDescription == null) {
            throw Util.missingProperty(
                "imageDescription",
                "imageDescription",
                reader
            )
        }

        if (metadata == null) {
            throw Util.missingProperty(
                "metadata",
                "metadata",
                reader
            )
        }

        return MathImageDto(
            content = content,
            imageDescription = imageDescription,
            metadata = metadata
        )
    }

    /**
     * A null DTO throws rather than being written as JSON null; wrapping the adapter with
     * nullSafe() handles nulls before this is reached.
     */
    override fun toJson(writer: JsonWriter, value: MathImageDto?) {

        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.name("imageDescription")
        stringAdapter.toJson(writer, value.imageDescription)

        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter")
            append('(')
            append("MathImageDto")
            append(')')
        }
}
