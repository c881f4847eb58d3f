/*
 * Converts ButtonActionChatDto to and from a JSON object with the string keys "message" and
 * "target". Reading walks the object once and matches each name against a fixed options table by
 * index. It keeps the last value seen for each key and skips unknown keys. The object is built
 * only after the closing brace, so a missing key and a key given as null fail with different
 * exceptions. Writing always emits both keys in a fixed order.
 */
package co.bellerex.luzia.features.proactive.messaging.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ButtonActionChatDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ButtonActionChatDto>() {
  /**
   * Index 0 is message and index 1 is target; the branch numbers in fromJson depend on this order.
   */
  private val options: Options = Options.of("message", "target")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): ButtonActionChatDto {
    var message: String? = null
    var target: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        1 -> target = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ButtonActionChatDto(
      message = message ?: throw Util.missingProperty("message", "message", reader),
      target = target ?: throw Util.missingProperty("target", "target", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ButtonActionChatDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("target")
    stringAdapter.toJson(writer, value_.target)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ButtonActionChatDto").append(')')
    }
}
