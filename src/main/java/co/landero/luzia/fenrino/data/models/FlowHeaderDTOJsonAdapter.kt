/*
 * Converts FlowHeaderDTO to and from JSON with Moshi, handing the navigation object to the adapter
 * Moshi supplies for FlowNavigationDTO.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes FlowHeaderDTO; a missing title stays empty, a missing navigation null. */
class FlowHeaderDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FlowHeaderDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "navigation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableFlowNavigationDTOAdapter: JsonAdapter<FlowNavigationDTO?> =
      moshi.adapter(FlowNavigationDTO::class.java, emptySet(), "navigation")

  override fun toString(): String = "GeneratedJsonAdapter(FlowHeaderDTO)"

  override fun fromJson(reader: JsonReader): FlowHeaderDTO? {
    // Both locals are always passed to the constructor, so these starting values decide what a
    // missing key gives, not any defaults FlowHeaderDTO declares.
    var title = ""
    var navigation: FlowNavigationDTO? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"title":null} throws JsonDataException for title, while {"navigation":null}
        // leaves navigation null.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        1 -> navigation = nullableFlowNavigationDTOAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // Together these drop one unknown key and its whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlowHeaderDTO(title = title, navigation = navigation)
  }

  override fun toJson(writer: JsonWriter, value: FlowHeaderDTO?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("navigation")
    // A null navigation is written through nullValue, so a writer with default settings omits the
    // key.
    nullableFlowNavigationDTOAdapter.toJson(writer, value.navigation)
    writer.endObject()
  }
}
