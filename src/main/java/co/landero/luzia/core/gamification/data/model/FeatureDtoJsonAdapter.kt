package co.landero.luzia.core.gamification.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2
import util.FormatUtil

class FeatureDtoJsonAdapter(moshi: L_2) :
    JsonAdapter<FeatureDto>() {

    /**
     * The index of each name here is the branch number matched in fromJson, so reordering these
     * names means renumbering those branches.
     */
    private val options: w_2 = w_2.a("feature", "limit")

    private val stringAdapter: JsonAdapter<String> = moshi.c(
        String::class.java,
        emptySet(),
        "feature",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.c(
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

        reader.c()
        while (reader.l()) {
            when (reader.b0(options)) {
                // A JSON null for "feature" throws rather than being stored, because the field is
                // not nullable.
                0 -> {
                    feature = stringAdapter.fromJson(reader)
                        ?: throw f_2.m("feature",
                            "feature", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    // A JSON null for "limit" throws rather than leaving the 0 placeholder in
                    // place.
                    limit = intAdapter.fromJson(reader)
                        ?: throw f_2.m("limit",
                            "limit", reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    reader.q0()
                    reader.r0()
                }
            }
        }
        reader.g()
        // Both fields present gives -1 and ~1 and ~2 = -4, so the plain constructor can be used.
        // With "limit" missing the mask is -2, and the cached constructor fills the default
        // instead.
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
                f_2.c,
            ).also { constructorRef = it }
        // The mask tells the constructor which arguments are absent, so the placeholder values in
        // those slots are replaced by FeatureDto's defaults.
        return constructor.newInstance(feature, limit, mask, null)
    }

    override fun toJson(writer: D_2, value: FeatureDto?) {
        // Null is rejected here instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.o("feature")
        stringAdapter.toJson(writer, value.feature)
        writer.o("limit")
        intAdapter.toJson(writer, value.limit)
        writer.i()
    }

    override fun toString(): String = FormatUtil.buildString(32, "GeneratedJsonAdapter(FeatureDto)")
}
