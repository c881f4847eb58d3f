/*
 * Converts MessageButton to and from JSON, reading id and title as strings. It hands the action
 * object to a nested adapter, which in turn reads chat and link. All three keys are required:
 * parsing collects values in local nullable variables during one pass over the object, then fails
 * if any is still null after the closing brace. Writing emits id, title and action in that order.
 */
package co.landero.luzia.core.chat.domain.models.proactive

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import util.FormatUtil

class MessageButtonJsonAdapter(moshi: Moshi) : JsonAdapter<MessageButton>() {

    /**
     * The indices 0, 1 and 2 from selectName map to id, title and action in the when below.
     */
    val options: Options = Options.of("id", "title", "action")

    /**
     * Shared by id and title, since both are plain strings.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Parses the nested action object; its own adapter allows both chat and link to be absent.
     */
    val actionAdapter: JsonAdapter<MessageButtonAction> = moshi.adapter(MessageButtonAction::class.java, emptySet(), "action")

    override fun fromJson(reader: JsonReader): MessageButton {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var action: MessageButtonAction? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // An explicit "action": null throws unexpectedNull, even though an empty action
                // object {} is accepted.
                2 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
            }
        }
        reader.endObject()
        // The checks run in declaration order, so a payload with neither title nor action reports
        // title as missing first.
        return MessageButton(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: MessageButton?) {
        // Rejects a null button instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = FormatUtil.build(35, "GeneratedJsonAdapter(MessageButton)")
}
