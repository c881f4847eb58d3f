package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2
import y2.c_2

/**
 * Same shape as the schools adapter, keyed on "data". The error text uses "data_" as the property
 * name and "data" as the JSON name.
 */
class SearchUsernameResponseDtoJsonAdapter(
    moshi: L_2,
) : JsonAdapter<SearchUsernameResponseDto>() {
    private val options: w_2 = w_2.a("data")

    private val dataAdapter: JsonAdapter<List<UserProfileDto>> =
        moshi.c(
            c_2.G(List::class.java, UserProfileDto::class.java),
            emptySet(),
            "data",
        )

    /**
     * Both a present-but-null "data" and an absent "data" throw. An empty array is still accepted.
     */
    override fun fromJson(reader: JsonReader): SearchUsernameResponseDto {
        var data: List<UserProfileDto>? = null

        reader.c()
        while (reader.l()) {
            // Index 0 means "data". Every other key falls to -1.
            when (reader.b0(options)) {
                0 -> {
                    data =
                        dataAdapter.fromJson(reader) ?: throw f_2.m("data_", "data", reader)
                }

                -1 -> {
                    // The values of unlisted keys are not kept in the result.
                    reader.q0()
                    reader.r0()
                }
            }
        }
        reader.g()

        return SearchUsernameResponseDto(
            data = data ?: throw f_2.g("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: D_2,
        value_: SearchUsernameResponseDto?,
    ) {
        // Nullable values must be wrapped before they reach this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("data")
        dataAdapter.toJson(writer, value_.data)
        writer.i()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchUsernameResponseDto)"
}
