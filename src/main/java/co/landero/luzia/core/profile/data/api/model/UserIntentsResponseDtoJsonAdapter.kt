package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2
import y2.c_2

/**
 * Reads and writes UserIntentsResponseDto, with each element handled by the list adapter for
 * UserIntentDto.
 */
class UserIntentsResponseDtoJsonAdapter(
    moshi: L_2,
) : JsonAdapter<UserIntentsResponseDto>() {
    private val options: w_2 = w_2.a("data")

    private val dataAdapter: JsonAdapter<List<UserIntentDto>> =
        moshi.c(
            c_2.G(List::class.java, UserIntentDto::class.java),
            emptySet(),
            "data",
        )

    /**
     * A null or missing "data" throws. A single element that fails inside the list adapter also
     * fails the whole response.
     */
    override fun fromJson(reader: JsonReader): UserIntentsResponseDto {
        var data: List<UserIntentDto>? = null

        reader.c()
        while (reader.l()) {
            // 0 matches "data"; any other key gives -1.
            when (reader.b0(options)) {
                0 -> {
                    data =
                        dataAdapter.fromJson(reader) ?: throw f_2.m("data_", "data", reader)
                }

                -1 -> {
                    // Values under unlisted keys are not stored.
                    reader.q0()
                    reader.r0()
                }
            }
        }
        reader.g()

        return UserIntentsResponseDto(
            data = data ?: throw f_2.g("data_", "data", reader),
        )
    }

    override fun toJson(
        writer: D_2,
        value_: UserIntentsResponseDto?,
    ) {
        // Null input is rejected. Nullable writes need wrapping.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("data")
        dataAdapter.toJson(writer, value_.data)
        writer.i()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserIntentsResponseDto)"
}
