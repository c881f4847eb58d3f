/*
 * Converts MessageButtonDto to and from a JSON object with the keys "buttonId", "title" and
 * "action". Both strings go through one shared String adapter. The action object goes to the
 * MessageButtonActionDto adapter, so parsing a button also parses its nested chat or link parts.
 * All three keys are required: an explicit null fails at once, a missing key fails after the
 * object closes, and unknown keys are skipped. toJson writes the keys in the fixed order buttonId,
 * title, action.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class MessageButtonDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MessageButtonDto>() {
  /**
   * The order sets the selectName indexes 0, 1 and 2 used in fromJson, so reordering it requires
   * updating those branches.
   */
  private val options: Options = Options.of("buttonId", "title", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val actionAdapter: JsonAdapter<MessageButtonActionDto> = moshi.adapter(
      MessageButtonActionDto::class.java,
      emptySet(),
      "action",
  )

  override fun fromJson(reader: JsonReader): MessageButtonDto {
    var id: String? = null
    var title: String? = null
    var action: MessageButtonActionDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "buttonId", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so an object missing both title and action reports title.
    return MessageButtonDto(
      id = id ?: throw Util.missingProperty("id", "buttonId", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageButtonDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonId")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MessageButtonDto").append(')')
    }
}
