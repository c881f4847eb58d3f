/*
 * Converts AvailableRewardsDto to and from JSON with Moshi, handing the data array to the
 * List<AvailableRewardDto> adapter that Moshi resolves. One mask bit records whether the data key
 * was read. If it was, the plain constructor runs; otherwise the cached Kotlin defaults
 * constructor supplies the declared empty list. Other keys are skipped.
 */
package co.landero.luzia.core.gamification.data.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class AvailableRewardsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableRewardsDto>() {

    private val options: Options = Options.of("data")

    private val listAdapter: JsonAdapter<List<AvailableRewardDto>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AvailableRewardDto::class.java),
            emptySet(), "data"
        )

    /**
     * Looked up once, on the first body that lacks data, then reused.
     */
    @Volatile
    private var constructorRef: Constructor<AvailableRewardsDto>? = null

    override fun fromJson(reader: JsonReader): AvailableRewardsDto {
        var data: List<AvailableRewardDto>? = null
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and 1.inv()
                }
                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        // -1 with bit 0 cleared gives -2, meaning data was present.
        return if (mask == -2) {
            AvailableRewardsDto(data as List<AvailableRewardDto>)
        } else {
            // Absent property: let the synthetic defaults constructor fill it in
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AvailableRewardsDto> = this.constructorRef
                ?: AvailableRewardsDto::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {} leaves mask at -1, so null is passed for data and the defaults
            // constructor swaps in emptyList().
            localConstructor.newInstance(data, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AvailableRewardsDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data").apply { listAdapter.toJson(writer, value_.data) }
        writer.endObject()
    }

    /**
     * 41 is the character count of the label string.
     */
    override fun toString(): String = FormatUtil.describe(41, "GeneratedJsonAdapter(AvailableRewardsDto)")
}
