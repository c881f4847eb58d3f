/*
 * Converts SchoolsMatesResponseDto to and from a JSON object whose single required key, "school",
 * holds an array. The array is handed to a list adapter built for List<SchoolMateDto>. That
 * adapter reads each element through the adapter Moshi supplies for SchoolMateDto.
 */
package co.landero.luzia.core.profile.data.api.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class SchoolsMatesResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SchoolsMatesResponseDto>() {
    private val options: Options = Options.of("school")

    /**
     * Types.newParameterizedType keeps the element type, so the lookup is for a list of
     * SchoolMateDto and not a raw List.
     */
    private val listAdapter: JsonAdapter<List<SchoolMateDto>> =
            moshi.adapter<List<SchoolMateDto>>(Types.newParameterizedType(List::class.java,
            SchoolMateDto::class.java), emptySet(), "school")

    override fun fromJson(reader: JsonReader): SchoolsMatesResponseDto {
        var schoolMates: List<SchoolMateDto>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array gives an empty list and passes; only a JSON null here, or a
                // missing key at construction, throws.
                0 -> schoolMates = listAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("school", "school",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return SchoolsMatesResponseDto(
            school = schoolMates ?: throw Util.missingProperty("school", "school",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SchoolsMatesResponseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("school")
        // The list is written back under the same "school" key that fromJson reads.
        listAdapter.toJson(writer, value.school)
        writer.endObject()
    }

    public override fun toString(): String = FormatUtil.build(45,
            "GeneratedJsonAdapter(SchoolsMatesResponseDto)")
}
