/*
 * Converts AvailableRewardDto to and from JSON with Moshi, giving each of its two defaulted fields
 * one bit in a mask that is cleared when that key is read. When both keys appear, the plain
 * constructor runs. When either is missing, the cached Kotlin defaults constructor receives the
 * mask and fills the missing field with its declared default. Unknown keys are skipped and
 * explicit nulls throw.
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

class AvailableRewardDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableRewardDto>() {

    private val options: Options = Options.of("title", "points")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "points")

    @Volatile
    private var constructorRef: Constructor<AvailableRewardDto>? = null

    override fun fromJson(reader: JsonReader): AvailableRewardDto {
        var title: String? = null
        // Starts at 0 only as a placeholder; when points is absent its mask bit stays set, and the
        // constructor default is used instead.
        var points: Int? = 0

        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    // Bit 0 marks title and bit 1 marks points; -1 with both bits cleared gives
                    // -4, the strict-path value.
                    mask = mask and 1.inv()
                }

                1 -> {
                    points = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("points", "points", reader)
                    mask = mask and 2.inv()
                }

                -1 -> reader.skipName().also { reader.skipValue() }
            }
        }
        reader.endObject()

        return if (mask == -4) {
            // strict path
            AvailableRewardDto(title as String, points as Int)
        } else {
            // Absent properties: let the synthetic defaults constructor fill them in
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AvailableRewardDto> = this.constructorRef
                ?: AvailableRewardDto::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Example: {"points":5} leaves bit 0 set, so mask is -2, and title is passed as null
            // but replaced by its default empty string.
            localConstructor.newInstance(title, points, mask, null)
        }
    }


    override fun toJson(writer: JsonWriter, value_: AvailableRewardDto?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title").apply { stringAdapter.toJson(writer, value_.title) }
        writer.name("points").apply { intAdapter.toJson(writer, value_.points) }
        writer.endObject()
    }

    /**
     * 40 is the character count of the label string.
     */
    override fun toString(): String = FormatUtil.describe(40, "GeneratedJsonAdapter(AvailableRewardDto)")
}
