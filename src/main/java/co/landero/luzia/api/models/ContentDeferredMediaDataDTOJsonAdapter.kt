/*
 * Converts ContentDeferredMediaDataDTO to and from a JSON object with one required "data" array.
 * Reading walks the object's keys and hands the array to a list adapter that moshi resolves for
 * the element type. Any other key is skipped, and the DTO is built only after the object is
 * closed. Writing emits the same single key.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentDeferredMediaDataDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContentDeferredMediaDataDTO>() {
    /**
     * Matching against these precomputed names makes selectName return 0 for "data" and -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val listOfContentDeferredMediaDTOAdapter: JsonAdapter<List<ContentDeferredMediaDTO>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ContentDeferredMediaDTO::class.java,
            ),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): ContentDeferredMediaDataDTO {
        var data: List<ContentDeferredMediaDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "data" key overwrites the earlier list. An explicit null throws at once,
            // while a missing key is caught only after endObject, by the missingProperty check.
            when (reader.selectName(options)) {
                0 ->
                    data =
                        listOfContentDeferredMediaDTOAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContentDeferredMediaDataDTO(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ContentDeferredMediaDataDTO?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Each element is written by the adapter moshi resolved for ContentDeferredMediaDTO, so
        // the output shape follows that adapter.
        listOfContentDeferredMediaDTOAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContentDeferredMediaDataDTO)"
}
