/*
 * Reads and writes ToolDetailDto as a JSON object with one iceBreakers array of strings. Any other
 * key is skipped, and a null or absent array fails the read.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ToolDetailDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ToolDetailDto>() {

    private val options: Options =
        Options.of("iceBreakers")
    /**
     * Built from the parameterized type List<String>, so Moshi supplies a list adapter whose
     * elements go through its String adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "iceBreakers"
        )

    override fun fromJson(reader: JsonReader): ToolDetailDto {
        var iceBreakers: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    iceBreakers = listOfStringAdapter.fromJson(reader)
                    // Only a null array fails; an empty array [] passes and gives an empty list.
                    if (iceBreakers == null) {
                        throw Util.unexpectedNull(
                            "iceBreakers",
                            "iceBreakers",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // An absent key is reported here, after the whole object has been consumed.
        if (iceBreakers == null) {
            throw Util.missingProperty(
                "iceBreakers",
                "iceBreakers",
                reader
            )
        } else {
            return ToolDetailDto(iceBreakers)
        }
    }

    override fun toJson(writer: JsonWriter, value: ToolDetailDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("iceBreakers")
            listOfStringAdapter.toJson(writer, value.iceBreakers)
            writer.endObject()
        }
    }

    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ToolDetailDto")
            append(')')
        }
}
