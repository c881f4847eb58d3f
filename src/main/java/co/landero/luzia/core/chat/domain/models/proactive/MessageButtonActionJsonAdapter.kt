package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.JsonWriter
import rl.Moshi
import rl.Options
import util.FormatUtil

/**
 * Reads and writes MessageButtonAction; both keys are optional and accept null.
 */
class MessageButtonActionJsonAdapter(moshi: Moshi) : JsonAdapter<MessageButtonAction>() {

    val options: Options = Options.of("chat", "link")

    val buttonActionAdapter: JsonAdapter<ButtonAction?> = moshi.adapter(ButtonAction::class.java, emptySet(), "chat")

    override fun fromJson(reader: JsonReader): MessageButtonAction {
        reader.c()
        var chat: ButtonAction? = null
        var link: ButtonAction? = null
        while (reader.l()) {
            when (reader.b0(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.q0()
                    reader.r0()
                }

                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> chat = buttonActionAdapter.fromJson(reader)
                1 -> link = buttonActionAdapter.fromJson(reader)
            }
        }
        // No presence check follows, so an empty object yields both actions as null.
        reader.g()
        return MessageButtonAction(
            chat = chat,
            link = link,
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageButtonAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.o("chat")
        // A null action is still written out as an explicit JSON null, not left out.
        buttonActionAdapter.toJson(writer, value.chat)
        writer.o("link")
        buttonActionAdapter.toJson(writer, value.link)
        writer.i()
    }

    override fun toString(): String = FormatUtil.build(41, "GeneratedJsonAdapter(MessageButtonAction)")
}
