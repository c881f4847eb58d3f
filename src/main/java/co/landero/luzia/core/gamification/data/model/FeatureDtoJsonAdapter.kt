/*
 * Converts between a JSON object with the keys "feature" and "limit" and a FeatureDto, using
 * Moshi's String and Int adapters for the values. Reading scans the object once and records in a
 * bit mask which keys it saw. It then calls either the plain constructor or a reflective one that
 * fills in defaults. Writing emits both keys in a fixed order. Unknown keys are skipped, and an
 * explicit null throws.
 */
package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import util.FormatUtil

class FeatureDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeatureDto>() {

    /**
     * The position in this list is what selectName returns, so 0 means "feature" and 1 means
     * "limit"; the when branches in fromJson depend on this order.
     */
    private val options: Options = Options.of("feature", "limit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "feature",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "limit",
    )

    // Cached constructor that fills in FeatureDto's default values for absent fields.
    @Volatile
    private var constructorRef: Constructor<FeatureDto>? = null

    override fun fromJson(reader: JsonReader): FeatureDto {
        var feature: String? = null
        var limit: Int = 0
        // Each bit still set marks a field that was absent from the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feature = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("feature",
                            "feature", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    limit = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("limit",
                            "limit", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, so both keys appeared. For example, JSON with only
        // "feature" leaves the mask at -2 with bit 1 still set, so it falls through and limit
        // takes FeatureDto's default.
        if (mask == -4) {
            return FeatureDto(
                feature = feature as String,
                limit = limit,
            )
        }
        val constructor = constructorRef
            ?: FeatureDto::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The trailing null fills the default-constructor marker slot. The mask tells the
        // constructor which arguments to replace with defaults, so the null or 0 passed for an
        // absent field is ignored.
        return constructor.newInstance(feature, limit, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: FeatureDto?) {
        // Only non-null values are accepted; callers that need nulls must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("feature")
        stringAdapter.toJson(writer, value.feature)
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.endObject()
    }

    override fun toString(): String = FormatUtil.buildString(32, "GeneratedJsonAdapter(FeatureDto)")
}
