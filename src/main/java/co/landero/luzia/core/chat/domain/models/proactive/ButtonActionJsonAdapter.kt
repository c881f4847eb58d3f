package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.JsonWriter
import rl.Moshi
import rl.Options
import sl.Util
import util.FormatUtil

/**
 * Reads and writes a ButtonAction object, requiring both "message" and "content" as non-null
 * strings.
 */
class ButtonActionJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonAction>() {

    val options: Options = Options.of("message", "content")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ButtonAction {
        reader.c()
        var message: String? = null
        var content: String? = null
        while (reader.l()) {
            when (reader.b0(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.q0()
                    reader.r0()
                }

                // An explicit JSON null fails here at once; an absent key fails only after the
                // object closes.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.m("message", "message", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.m("content", "content", reader)
            }
        }
        reader.g()
        // Missing keys are reported after the whole object is read, so unknown keys anywhere are
        // still skipped.
        return ButtonAction(
            message = message ?: throw Util.g("message", "message", reader),
            content = content ?: throw Util.g("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ButtonAction?) {
        if (value == null) {
            // This adapter never writes null itself; nullable values need a nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("message")
        stringAdapter.toJson(writer, value.message)
        writer.o("content")
        stringAdapter.toJson(writer, value.content)
        writer.i()
    }

    /**
     * The first argument matches the length of the label text.
     */
    override fun toString(): String = FormatUtil.build(34, "GeneratedJsonAdapter(ButtonAction)")
}
