package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2
import util.FormatUtil

class LevelDtoJsonAdapter(moshi: L_2) : JsonAdapter<LevelDto>() {

    /**
     * The position of each name is the branch number in fromJson, so the two must stay in the same
     * order.
     */
    private val options: w_2 = w_2.a(
        "currentLevel",
        "currentPoints",
        "totalPointsForCurrentLevel",
        "totalPointsForNextLevel",
    )

    /**
     * All four fields are Ints, so this one adapter reads and writes every one of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.c(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "currentLevel",
    )

    override fun fromJson(reader: JsonReader): LevelDto {
        reader.c()
        var currentLevel: Int? = null
        var currentPoints: Int? = null
        var totalPointsForCurrentLevel: Int? = null
        var totalPointsForNextLevel: Int? = null
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.l()) {
            when (reader.b0(options)) {
                // A JSON null for any field throws immediately instead of counting as a missing
                // value.
                0 -> currentLevel = intAdapter.fromJson(reader) ?: throw f_2.m(
                    "currentLevel",
                    "currentLevel",
                    reader
                )
                1 -> currentPoints = intAdapter.fromJson(reader) ?: throw f_2.m(
                    "currentPoints",
                    "currentPoints",
                    reader
                )
                2 -> totalPointsForCurrentLevel = intAdapter.fromJson(reader) ?: throw f_2.m(
                    "totalPointsForCurrentLevel",
                    "totalPointsForCurrentLevel",
                    reader
                )
                3 -> totalPointsForNextLevel = intAdapter.fromJson(reader) ?: throw f_2.m(
                    "totalPointsForNextLevel",
                    "totalPointsForNextLevel",
                    reader
                )
                -1 -> {
                    reader.q0()
                    reader.r0()
                }
            }
        }
        reader.g()
        // Any field still null here never appeared in the JSON, and each one throws its own
        // missing-field error naming that key.
        val result = LevelDto(
            currentLevel = currentLevel ?: throw f_2.g("currentLevel", "currentLevel", reader),
            currentPoints = currentPoints ?: throw f_2.g("currentPoints", "currentPoints", reader),
            totalPointsForCurrentLevel = totalPointsForCurrentLevel ?: throw f_2.g("totalPointsForCurrentLevel", "totalPointsForCurrentLevel", reader),
            totalPointsForNextLevel = totalPointsForNextLevel ?: throw f_2.g("totalPointsForNextLevel", "totalPointsForNextLevel", reader),
        )
        return result
    }

    override fun toJson(writer: D_2, value: LevelDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("currentLevel")
        intAdapter.toJson(writer, value.currentLevel)
        writer.o("currentPoints")
        intAdapter.toJson(writer, value.currentPoints)
        writer.o("totalPointsForCurrentLevel")
        intAdapter.toJson(writer, value.totalPointsForCurrentLevel)
        writer.o("totalPointsForNextLevel")
        intAdapter.toJson(writer, value.totalPointsForNextLevel)
        writer.i()
    }

    override fun toString(): String {
        return FormatUtil.buildString(30, "GeneratedJsonAdapter(LevelDto" + ')')
    }
}
