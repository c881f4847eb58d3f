/*
 * Converts the "data" envelope to and from JSON, handing each element to the adapter Moshi
 * supplies for LevelFeatureDto.
 */
package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** A missing "data" key gives an empty list; an explicit null is rejected. */
class LevelFeatureResponseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LevelFeatureResponseDto>() {

    private val options: Options = Options.of("data")

    private val listAdapter: JsonAdapter<List<LevelFeatureDto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LevelFeatureDto::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): LevelFeatureResponseDto {
        // The list starts empty, so an object without "data" yields an empty list, and a repeated
        // "data" key keeps the last list.
        var data: List<LevelFeatureDto> = emptyList()
        reader.beginObject()
        while (reader.hasNext()) {
            // With a single option, selectName only returns 0 or -1. skipValue drops a whole
            // nested value, so {"data":[],"meta":{"a":1}} reads as an empty list.
            when (reader.selectName(options)) {
                0 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        return LevelFeatureResponseDto(data)
    }

    override fun toJson(writer: JsonWriter, value_: LevelFeatureResponseDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        // The list is always written, even when empty, so the output always carries a data key.
        listAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LevelFeatureResponseDto)"
}
