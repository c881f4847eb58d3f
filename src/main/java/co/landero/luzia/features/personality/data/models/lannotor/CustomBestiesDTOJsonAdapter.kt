/*
 * Converts CustomBestiesDTO to and from a JSON object whose only key is "data", and passes the
 * list itself to a LannoTorDTO list adapter obtained from the Moshi instance. Reading requires the
 * key to be present and non-null, and any other key is skipped.
 */
package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import util.FormatUtil
import com.squareup.moshi.internal.Util

class CustomBestiesDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CustomBestiesDTO>() {
    private val options: Options = Options.of("data")
    /**
     * Moshi resolves this list adapter once, and every read and write reuses it.
     */
    private val listOfLannoTorDTOAdapter: JsonAdapter<List<LannoTorDTO>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, LannoTorDTO::class.java),
            emptySet(), "data",
        )

    override fun toString(): String = FormatUtil.buildString(38, "GeneratedJsonAdapter(CustomBestiesDTO)")

    override fun fromJson(reader: JsonReader): CustomBestiesDTO {
        var dataVal: List<LannoTorDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for "data" and -1 for any other key, so unknown pairs are
            // dropped. A repeated "data" key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    dataVal = this.listOfLannoTorDTOAdapter.fromJson(reader)
                    // An explicit JSON null fails here, while an absent key is caught after the
                    // loop, so the two cases raise different errors.
                    if (dataVal == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (dataVal == null) {
            throw Util.missingProperty("data_", "data", reader)
        } else {
            return CustomBestiesDTO(dataVal)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: CustomBestiesDTO?,
    ) {
        // Null is rejected rather than written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("data")
            this.listOfLannoTorDTOAdapter.toJson(writer, value.data)
            writer.endObject()
        }
    }
}
