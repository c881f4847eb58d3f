package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2

/**
 * The two string fields share one adapter, which is built with "onboardingIntentId" as its label.
 */
class UserIntentDtoJsonAdapter(
    moshi: L_2,
) : JsonAdapter<UserIntentDto>() {
    private val options: w_2 = w_2.a("onboardingIntentId", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.c(String::class.java, emptySet(), "onboardingIntentId")

    /**
     * Keys may come in any order. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): UserIntentDto {
        var onboardingIntentId: String? = null
        var title: String? = null

        reader.c()
        while (reader.l()) {
            // The indexes follow the order of names in options: 0 is "onboardingIntentId" and 1 is
            // "title". Reordering options would swap the fields.
            when (reader.b0(options)) {
                0 -> {
                    onboardingIntentId =
                        stringAdapter.fromJson(reader)
                            ?: throw f_2.m("onboardingIntentId", "onboardingIntentId", reader)
                }

                1 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw f_2.m("title", "title", reader)
                }

                -1 -> {
                    // Keys outside the two known names are not kept.
                    reader.q0()
                    reader.r0()
                }
            }
        }
        reader.g()

        // The missing-field checks run only after the whole object has been read. Absence is
        // therefore detected at the end, not at the first key.
        return UserIntentDto(
            onboardingIntentId = onboardingIntentId ?: throw f_2.g(
                "onboardingIntentId",
                "onboardingIntentId",
                reader,
            ),
            title = title ?: throw f_2.g("title", "title", reader),
        )
    }

    override fun toJson(
        writer: D_2,
        value_: UserIntentDto?,
    ) {
        // A null top-level value is rejected. Wrap the adapter to allow nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always puts "onboardingIntentId" first, then "title".
        writer.c()
        writer.o("onboardingIntentId")
        stringAdapter.toJson(writer, value_.onboardingIntentId)
        writer.o("title")
        stringAdapter.toJson(writer, value_.title)
        writer.i()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserIntentDto)"
}
