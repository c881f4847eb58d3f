/*
 * Converts MessageButtonAction to and from JSON, delegating each of its two nested objects to one
 * ButtonAction adapter. Unlike the adapters with string fields, it makes no required-field checks:
 * keys may be missing or null, and the object is still built. Unknown keys are skipped along with
 * their values, so extra fields do not break parsing.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import util.FormatUtil

class MessageButtonActionJsonAdapter(moshi: Moshi) : JsonAdapter<MessageButtonAction>() {

    /**
     * selectName returns 0 for chat and 1 for link, matching the when branches below.
     */
    val options: Options = Options.of("chat", "link")

    /**
     * Declared with a nullable type so that a null chat or link can pass through in both
     * directions.
     */
    val buttonActionAdapter: JsonAdapter<ButtonAction?> = moshi.adapter(ButtonAction::class.java, emptySet(), "chat")

    override fun fromJson(reader: JsonReader): MessageButtonAction {
        reader.beginObject()
        var chat: ButtonAction? = null
        var link: ButtonAction? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Results are stored without a null check, and an absent key leaves its field
                // null, so {} yields an action with both fields null.
                0 -> chat = buttonActionAdapter.fromJson(reader)
                1 -> link = buttonActionAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MessageButtonAction(
            chat = chat,
            link = link,
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageButtonAction?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chat")
        // A null field is handed to the adapter as it is rather than being skipped here.
        buttonActionAdapter.toJson(writer, value.chat)
        writer.name("link")
        buttonActionAdapter.toJson(writer, value.link)
        writer.endObject()
    }

    override fun toString(): String = FormatUtil.build(41, "GeneratedJsonAdapter(MessageButtonAction)")
}
