/*
 * Converts CreateBestieResponse to and from a JSON object whose only known property is lannoTorId,
 * which must be present and non-null when reading. fromJson walks the object's names, reads the id
 * through a String adapter and rejects a missing or null id. toJson writes the single property
 * back through the same adapter.
 */
package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class CreateBestieResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateBestieResponse>() {
    /**
     * Position in this list is the index that selectName returns, so 0 means lannoTorId.
     */
    private val options: Options = Options.of("lannoTorId")

    private val lannoTorIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "lannoTorId")

    override fun fromJson(reader: JsonReader): CreateBestieResponse {
        var lannoTorId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On -1 the reader has not consumed the name, so skipName must run before skipValue.
            // If lannoTorId appears twice, the second assignment overwrites the first, so the last
            // value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 ->
                    lannoTorId =
                        lannoTorIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lannoTorId", "lannoTorId", reader)
            }
        }
        reader.endObject()
        // Unlike LannoTorDTO, an absent id gets no empty-string fallback. For example {"other":1}
        // reaches here with lannoTorId still null and throws, while {"lannoTorId":null} has
        // already thrown inside the loop.
        return CreateBestieResponse(
            lannoTorId = lannoTorId ?: throw Util.missingProperty("lannoTorId", "lannoTorId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CreateBestieResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lannoTorId")
        lannoTorIdAdapter.toJson(writer, value_.lannoTorId)
        writer.endObject()
    }

    /**
     * 42 is 21 for GeneratedJsonAdapter( plus 20 for CreateBestieResponse plus 1 for the closing
     * parenthesis, which is exactly the built length.
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("CreateBestieResponse").append(')')
        }
}
