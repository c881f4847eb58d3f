/*
 * Reads and writes LannoTorOptionDTO as a JSON object with key and value. fromJson matches names
 * against options and skips unknown ones. It then builds the DTO with a missing key as "" and a
 * missing value as null. toJson writes both names back in that order.
 */
package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class LannoTorOptionDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LannoTorOptionDTO>() {
    private val options: Options = Options.of("key", "value")

    private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): LannoTorOptionDTO {
        var key: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // On -1 the name is still unread, hence skipName before skipValue. A repeated name
            // keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // {"key":null} throws here. {"value":"x"} with no key reaches the end and gives
                // key "" and value "x".
                0 ->
                    key =
                        keyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("key", "key", reader)

                1 ->
                    value =
                        valueAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return LannoTorOptionDTO(
            key = key ?: "",
            value = value,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LannoTorOptionDTO?,
    ) {
        // The nullable parameter comes from the JsonAdapter signature; a null DTO is refused
        // rather than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        keyAdapter.toJson(writer, value_.key)
        writer.name("value")
        valueAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("LannoTorOptionDTO").append(')')
        }
}
