/*
 * Reads and writes SearchUsernameResponseDto as a JSON object with one required "data" array of
 * UserProfileDto, using Moshi's streaming API. The list adapter is resolved once from Moshi in the
 * constructor and is reused for both reading and writing. Unknown keys are skipped while reading.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class SearchUsernameResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SearchUsernameResponseDto>() {
    private val options: Options = Options.of("data")

    private val dataAdapter: JsonAdapter<List<UserProfileDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserProfileDto::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): SearchUsernameResponseDto {
        var data: List<UserProfileDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is "data" and -1 covers every unrecognized key; both the name and the value
            // of such a key are consumed so the loop stays aligned on the next key.
            when (reader.selectName(options)) {
                0 -> {
                    data =
                        dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // An absent "data" key leaves the variable null and throws missingProperty here; an
        // explicit JSON null already threw unexpectedNull inside the loop.
        return SearchUsernameResponseDto(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SearchUsernameResponseDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchUsernameResponseDto)"
}
