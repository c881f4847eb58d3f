package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2

public class SuggestPollOptionRequestJsonAdapter(
    moshi: L_2,
) : JsonAdapter<SuggestPollOptionRequest>() {
    private val options: w_2 = w_2.a("text")

    private val stringAdapter: JsonAdapter<String> = moshi.c<String>(String::class.java, emptySet(),
            "text")

    public override fun fromJson(reader: JsonReader): SuggestPollOptionRequest {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If the text key appears more than once, the last value is kept.
            when (reader.selectName(options)) {
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    // An explicit JSON null for text fails here, as soon as the value is read.
                    if (text == null) {
                        throw f_2.m("text", "text", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null here means the key never appeared, because an explicit null already failed above.
        // The failure comes after the whole object is consumed.
        if (text == null) {
            throw f_2.g("text", "text", reader)
        }
        return SuggestPollOptionRequest(
            text
        )
    }

    public override fun toJson(writer: D_2, value_: SuggestPollOptionRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("text")
        stringAdapter.toJson(writer, value_.text)
        writer.i()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(SuggestPollOptionRequest)"
}
