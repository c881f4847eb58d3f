/*
 * Converts UserScoreDto to and from JSON. The level block is required and is checked only after
 * the whole object has been read, while the streak is optional.
 */
package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserScoreDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserScoreDto>() {

    private val options: Options = Options.of("level", "streak")

    private val levelAdapter: JsonAdapter<LevelDto> = moshi.adapter(LevelDto::class.java, emptySet(), "level")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "streak")

    override fun fromJson(reader: JsonReader): UserScoreDto {
        var level: LevelDto? = null
        // This 0 is a separate copy of the default declared in UserScoreDto, so changing one
        // without the other makes the adapter and the constructor disagree.
        var streak = 0
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"streak":4} is read to the end and then fails on the missing level,
                // while {"level":{...}} alone gives streak 0.
                0 -> level = levelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                1 -> streak = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streak", "streak", reader)
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()
        // missingProperty throws JsonDataException after endObject, so the whole object has been
        // consumed before the failure.
        return UserScoreDto(level ?: throw Util.missingProperty("level", "level", reader), streak)
    }

    override fun toJson(writer: JsonWriter, value_: UserScoreDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level")
        levelAdapter.toJson(writer, value_.level)
        writer.name("streak")
        intAdapter.toJson(writer, value_.streak)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserScoreDto)"
}
