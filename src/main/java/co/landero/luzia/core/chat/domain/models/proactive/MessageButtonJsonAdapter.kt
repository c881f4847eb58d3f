package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.JsonWriter
import rl.Moshi
import rl.Options
import sl.Util
import util.FormatUtil

/**
 * Reads and writes MessageButton; "id", "title" and "action" must all be present and non-null.
 */
class MessageButtonJsonAdapter(moshi: Moshi) : JsonAdapter<MessageButton>() {

    val options: Options = Options.of("id", "title", "action")

    /**
     * This one string adapter serves both "id" and "title", since they share a type.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    val actionAdapter: JsonAdapter<MessageButtonAction> = moshi.adapter(MessageButtonAction::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): MessageButton {
        reader.c()
        var id: String? = null
        var title: String? = null
        var action: MessageButtonAction? = null
        while (reader.l()) {
            when (reader.b0(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.q0()
                    reader.r0()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.m("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.m("title", "title", reader)
                // An explicit JSON null action fails here, while an empty action object passes and
                // holds two null actions.
                2 -> action = actionAdapter.fromJson(reader) ?: throw Util.m("action", "action", reader)
            }
        }
        reader.g()
        // Each missing key throws only after the object closes, naming the first one absent in
        // field order.
        return MessageButton(
            id = id ?: throw Util.g("id", "id", reader),
            title = title ?: throw Util.g("title", "title", reader),
            action = action ?: throw Util.g("action", "action", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("id")
        stringAdapter.toJson(writer, value.id)
        writer.o("title")
        stringAdapter.toJson(writer, value.title)
        writer.o("action")
        // The action object is written nested, with null chat or link written as JSON null.
        actionAdapter.toJson(writer, value.action)
        writer.i()
    }

    override fun toString(): String = FormatUtil.build(35, "GeneratedJsonAdapter(MessageButton)")
}
