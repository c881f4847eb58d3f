/*
 * Parses and writes UserIntentsResponseDto, an object whose only recognized key is "data", which
 * holds an array of UserIntentDto. The list adapter is obtained from the Moshi instance at
 * construction and used in both directions. Other keys are skipped.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class UserIntentsResponseDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserIntentsResponseDto>() {
    private val options: Options = Options.of("data")

    private val dataAdapter: JsonAdapter<List<UserIntentDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UserIntentDto::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): UserIntentsResponseDto {
        var data: List<UserIntentDto>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than "data" yields -1, and both its name and its value are skipped;
            // for example, {"meta":{},"data":[]} reads just the empty list.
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

        return UserIntentsResponseDto(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserIntentsResponseDto?,
    ) {
        // Writing requires a non-null value; callers that want JSON null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserIntentsResponseDto)"
}
