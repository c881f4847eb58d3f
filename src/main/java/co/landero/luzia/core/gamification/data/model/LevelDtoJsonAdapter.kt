/*
 * Reads and writes a LevelDto as a JSON object with four integer keys, all of which must be
 * present and non-null. fromJson collects each value into a nullable local while scanning the
 * object and skips unknown keys. Only after endObject does it check that every local was filled
 * before it builds the LevelDto. toJson writes the four keys in a fixed order through one shared
 * Int adapter.
 */
package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import util.FormatUtil

class LevelDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LevelDto>() {

    /**
     * The positions here match the when branches in fromJson, 0 to 3 in this order, so reordering
     * one means reordering the other.
     */
    private val options: Options = Options.of(
        "currentLevel",
        "currentPoints",
        "totalPointsForCurrentLevel",
        "totalPointsForNextLevel",
    )

    /**
     * This one adapter serves all four fields; the "currentLevel" string only labels it and does
     * not tie it to that key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "currentLevel",
    )

    override fun fromJson(reader: JsonReader): LevelDto {
        reader.beginObject()
        var currentLevel: Int? = null
        var currentPoints: Int? = null
        var totalPointsForCurrentLevel: Int? = null
        var totalPointsForNextLevel: Int? = null
        // A key that is repeated in the JSON overwrites the earlier value, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null throws at once, while an absent key is only reported after the
                // object ends.
                0 -> currentLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currentLevel",
                    "currentLevel",
                    reader
                )
                1 -> currentPoints = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currentPoints",
                    "currentPoints",
                    reader
                )
                2 -> totalPointsForCurrentLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalPointsForCurrentLevel",
                    "totalPointsForCurrentLevel",
                    reader
                )
                3 -> totalPointsForNextLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "totalPointsForNextLevel",
                    "totalPointsForNextLevel",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in order, so for {"currentLevel":2,"currentPoints":5} the
        // error names totalPointsForCurrentLevel, the first one missing.
        val result = LevelDto(
            currentLevel = currentLevel ?: throw Util.missingProperty("currentLevel", "currentLevel", reader),
            currentPoints = currentPoints ?: throw Util.missingProperty("currentPoints", "currentPoints", reader),
            totalPointsForCurrentLevel = totalPointsForCurrentLevel ?: throw Util.missingProperty("totalPointsForCurrentLevel", "totalPointsForCurrentLevel", reader),
            totalPointsForNextLevel = totalPointsForNextLevel ?: throw Util.missingProperty("totalPointsForNextLevel", "totalPointsForNextLevel", reader),
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: LevelDto?) {
        // Null values are refused here; wrap the adapter with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentLevel")
        intAdapter.toJson(writer, value.currentLevel)
        writer.name("currentPoints")
        intAdapter.toJson(writer, value.currentPoints)
        writer.name("totalPointsForCurrentLevel")
        intAdapter.toJson(writer, value.totalPointsForCurrentLevel)
        writer.name("totalPointsForNextLevel")
        intAdapter.toJson(writer, value.totalPointsForNextLevel)
        writer.endObject()
    }

    override fun toString(): String {
        return FormatUtil.buildString(30, "GeneratedJsonAdapter(LevelDto" + ')')
    }
}
