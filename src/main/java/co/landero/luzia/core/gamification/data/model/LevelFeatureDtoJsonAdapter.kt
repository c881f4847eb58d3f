/*
 * Converts LevelFeatureDto to and from JSON with Moshi by hand. Reading starts from a default
 * LevelFeatureDto and replaces one field per recognized key through copy, so absent keys keep
 * their defaults and a repeated key keeps its last value. Writing emits all sixteen keys in a
 * fixed order, under the same names the reader accepts. Nested values go to the adapters the Moshi
 * instance supplies for RewardFeature, RewardState and FeatureDto.
 */
package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import rewards.RewardFeature
import rewards.RewardState

/**
 * Absent keys take the defaults of [LevelFeatureDto]; an explicit null is rejected for the
 * non-null fields.
 */
class LevelFeatureDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LevelFeatureDto>() {

    /**
     * Each name's position is the index selectName returns and the when in fromJson switches on.
     * Inserting or reordering a name here shifts every branch after it.
     */
    private val options: Options = Options.of(
        "id", "type", "category", "title", "message", "image", "level", "points", "status", "features",
        "title_celebration", "message_celebration", "image_celebration", "button_action", "button_close", "deeplink",
    )

    /**
     * The trailing name only appears in Moshi's message if no adapter can be found. One adapter
     * serves both id and type because fromJson does the null check itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "level")
    /**
     * This adapter is declared nullable, so an explicit null category is stored, unlike status
     * below, whose null is rejected.
     */
    private val categoryAdapter: JsonAdapter<RewardFeature?> = moshi.adapter(RewardFeature::class.java, emptySet(),
        "category")
    private val statusAdapter: JsonAdapter<RewardState> = moshi.adapter(RewardState::class.java, emptySet(), "status")
    private val featuresAdapter: JsonAdapter<List<FeatureDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FeatureDto::class.java), emptySet(), "features")

    override fun fromJson(reader: JsonReader): LevelFeatureDto {
        // LevelFeatureDto must have a default for every property, since this call supplies none.
        var dto = LevelFeatureDto()
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"id":"a","level":3,"x":1} sets id to a and level to 3, skips x, and leaves
            // every other field at its default.
            dto = when (reader.selectName(options)) {
                // An explicit null for id, type, level, points or status throws Moshi's
                // JsonDataException, naming the property and its JSON key.
                0 -> dto.copy(id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader))
                1 -> dto.copy(type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader))
                2 -> dto.copy(category = categoryAdapter.fromJson(reader))
                3 -> dto.copy(title = nullableStringAdapter.fromJson(reader))
                4 -> dto.copy(message = nullableStringAdapter.fromJson(reader))
                5 -> dto.copy(image = nullableStringAdapter.fromJson(reader))
                6 -> dto.copy(level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
                    reader))
                7 -> dto.copy(points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
                    reader))
                8 -> dto.copy(status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                    reader))
                9 -> dto.copy(features = featuresAdapter.fromJson(reader))
                10 -> dto.copy(titleCelebration = nullableStringAdapter.fromJson(reader))
                11 -> dto.copy(messageCelebration = nullableStringAdapter.fromJson(reader))
                12 -> dto.copy(imageCelebration = nullableStringAdapter.fromJson(reader))
                13 -> dto.copy(buttonAction = nullableStringAdapter.fromJson(reader))
                14 -> dto.copy(buttonClose = nullableStringAdapter.fromJson(reader))
                15 -> dto.copy(deeplink = nullableStringAdapter.fromJson(reader))
                else -> dto.also { reader.skipName(); reader.skipValue() }
            }
        }
        // Unknown keys are skipped together with their values, so the reader reaches the object's
        // end whatever extra keys arrive.
        reader.endObject()
        return dto
    }

    override fun toJson(writer: JsonWriter, value_: LevelFeatureDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id"); stringAdapter.toJson(writer, value_.id)
        writer.name("type"); stringAdapter.toJson(writer, value_.type)
        writer.name("category"); categoryAdapter.toJson(writer, value_.category)
        // A null field goes through JsonWriter.nullValue, which by default drops the key entirely;
        // it appears as null only when the writer serializes nulls.
        writer.name("title"); nullableStringAdapter.toJson(writer, value_.title)
        writer.name("message"); nullableStringAdapter.toJson(writer, value_.message)
        writer.name("image"); nullableStringAdapter.toJson(writer, value_.image)
        writer.name("level"); intAdapter.toJson(writer, value_.level)
        writer.name("points"); intAdapter.toJson(writer, value_.points)
        writer.name("status"); statusAdapter.toJson(writer, value_.status)
        writer.name("features"); featuresAdapter.toJson(writer, value_.features)
        writer.name("title_celebration"); nullableStringAdapter.toJson(writer, value_.titleCelebration)
        writer.name("message_celebration"); nullableStringAdapter.toJson(writer, value_.messageCelebration)
        writer.name("image_celebration"); nullableStringAdapter.toJson(writer, value_.imageCelebration)
        writer.name("button_action"); nullableStringAdapter.toJson(writer, value_.buttonAction)
        writer.name("button_close"); nullableStringAdapter.toJson(writer, value_.buttonClose)
        writer.name("deeplink"); nullableStringAdapter.toJson(writer, value_.deeplink)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LevelFeatureDto)"
}
