/*
 * Converts MessageButton to and from a JSON object with the required keys id, title and action.
 * Strings go through one shared string adapter, and the nested action object is handed to Moshi's
 * MessageButtonAction adapter. Each key is checked twice: an explicit null throws when it is read,
 * and a missing key throws after the object closes.
 */
package co.bellerex.luzia.features.proactive.messaging.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageButtonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "action")

  /**
   * Serves both id and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The nested object is parsed by whichever MessageButtonAction adapter Moshi resolves, so its
   * optional chat and link rules apply inside.
   */
  private val actionAdapter: JsonAdapter<MessageButtonAction> =
      moshi.adapter(MessageButtonAction::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): MessageButton {
    var id: String? = null
    var title: String? = null
    var action: MessageButtonAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // Even an action with both chat and link null is a non-null object and passes; only a
        // literal null here throws.
        2 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in order id, title, action, so the first absent one named in that order
    // is the one reported.
    return MessageButton(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageButton?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(MessageButton)"
}
