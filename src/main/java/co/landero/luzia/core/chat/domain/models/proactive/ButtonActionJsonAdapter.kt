/*
 * Converts ButtonAction to and from JSON by hand with Moshi's streaming reader and writer. Reading
 * walks the object once, matching keys against a fixed option list and holding values in local
 * nullable variables. The object is built only after the closing brace, so both keys must appear.
 * Writing emits both keys in a fixed order through one shared string adapter.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import util.FormatUtil

class ButtonActionJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonAction>() {

    /**
     * The index order here is what selectName returns below: message is 0 and content is 1, so
     * reordering requires changing the when branches too.
     */
    val options: Options = Options.of("message", "content")

    /**
     * A single string adapter is reused for both message and content.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ButtonAction {
        reader.beginObject()
        var message: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A key that is present with a JSON null value fails here with unexpectedNull. A
                // repeated key simply overwrites the earlier value.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, which fails with
        // missingProperty; for example, {"message":"hi"} alone throws for content.
        return ButtonAction(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ButtonAction?) {
        if (value == null) {
            // Null input is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = FormatUtil.build(34, "GeneratedJsonAdapter(ButtonAction)")
}
