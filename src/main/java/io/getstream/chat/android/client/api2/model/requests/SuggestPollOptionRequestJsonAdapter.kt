/*
 * Reads and writes SuggestPollOptionRequest as a JSON object with a single required "text" string.
 * fromJson scans the object, keeps the last "text" value it sees and skips every other key, and
 * toJson writes the one field.
 */
package io.getstream.chat.android.client.api2.model.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class SuggestPollOptionRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SuggestPollOptionRequest>() {
    private val options: Options = Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "text")

    public override fun fromJson(reader: JsonReader): SuggestPollOptionRequest {
        // If this is still null after the loop, the key never appeared, and that is reported as a
        // missing property rather than as a null value.
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    // An explicit JSON null for "text" fails at once, because the data class field
                    // is non-null.
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        return SuggestPollOptionRequest(
            text
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SuggestPollOptionRequest?) {
        // A null request cannot be written, so callers that want null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(SuggestPollOptionRequest)"
}
