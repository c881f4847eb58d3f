package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2
import y2.c_2

/**
 * Reads and writes SchoolsResponseDto with a single required "results" list. Unknown keys never
 * fill any field.
 */
class SchoolsResponseDtoJsonAdapter(
    moshi: L_2,
) : JsonAdapter<SchoolsResponseDto>() {
    private val options: w_2 = w_2.a("results")

    private val resultsAdapter: JsonAdapter<List<SchoolDtp>> =
        moshi.c(
            c_2.G(List::class.java, SchoolDtp::class.java),
            emptySet(),
            "results",
        )

    /**
     * A missing "results" key and an explicit null both end in a throw, so the returned object
     * always holds a non-null list.
     */
    override fun fromJson(reader: JsonReader): SchoolsResponseDto {
        var results: List<SchoolDtp>? = null

        reader.c()
        while (reader.l()) {
            // Index 0 stands for "results", the only name in options. Any other key yields -1.
            when (reader.b0(options)) {
                0 -> {
                    results =
                        resultsAdapter.fromJson(reader) ?: throw f_2.m("results", "results", reader)
                }

                -1 -> {
                    // Keys not in options go here and their values are never stored.
                    reader.q0()
                    reader.r0()
                }
            }
        }
        reader.g()

        return SchoolsResponseDto(
            results = results ?: throw f_2.g("results", "results", reader),
        )
    }

    override fun toJson(
        writer: D_2,
        value_: SchoolsResponseDto?,
    ) {
        // A null value is refused, so a nullable field needs a wrapped adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("results")
        resultsAdapter.toJson(writer, value_.results)
        writer.i()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SchoolsResponseDto)"
}
