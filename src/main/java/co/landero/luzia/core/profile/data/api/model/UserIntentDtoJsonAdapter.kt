/*
 * Maps UserIntentDto to and from a JSON object with two required string fields,
 * "onboardingIntentId" and "title". A single Moshi String adapter serves both fields in both
 * directions. fromJson collects the fields, in any order, into nullable locals. It builds the DTO
 * only if both were present and non-null.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class UserIntentDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserIntentDto>() {
    private val options: Options = Options.of("onboardingIntentId", "title")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "onboardingIntentId")

    override fun fromJson(reader: JsonReader): UserIntentDto {
        var onboardingIntentId: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option's position: 0 for "onboardingIntentId", 1 for "title"
            // and -1 otherwise. So {"title":"x","onboardingIntentId":"y"} fills both fields even
            // though the order is reversed.
            when (reader.selectName(options)) {
                0 -> {
                    onboardingIntentId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("onboardingIntentId", "onboardingIntentId", reader)
                }

                1 -> {
                    title =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in constructor argument order, so when both keys are missing the error
        // names "onboardingIntentId".
        return UserIntentDto(
            onboardingIntentId = onboardingIntentId ?: throw Util.missingProperty(
                "onboardingIntentId",
                "onboardingIntentId",
                reader,
            ),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserIntentDto?,
    ) {
        // Fields are written in a fixed order, onboardingIntentId then title; a null DTO is
        // rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("onboardingIntentId")
        stringAdapter.toJson(writer, value_.onboardingIntentId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserIntentDto)"
}
