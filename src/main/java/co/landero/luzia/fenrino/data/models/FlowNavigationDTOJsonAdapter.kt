/*
 * Converts FlowNavigationDTO to and from JSON by collecting the three flags in an array, indexed
 * by option position, before building the object.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes FlowNavigationDTO; a missing flag stays false, unknown keys are skipped. */
class FlowNavigationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FlowNavigationDTO>() {
  /**
   * Order matters here: fromJson stores each value at its name's position and reads flags 0, 1 and
   * 2 as back, skip and cancel.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backEnabled", "skipEnabled", "cancelEnabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "backEnabled")

  override fun toString(): String = "GeneratedJsonAdapter(FlowNavigationDTO)"

  override fun fromJson(reader: JsonReader): FlowNavigationDTO? {
    val flags = booleanArrayOf(false, false, false)
    reader.beginObject()
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
      } else {
        // The key name is taken from the options, so the error for a null names the exact flag
        // that was null.
        val name = options.strings()[index]
        // Example: {"skipEnabled":true,"x":0} gives back false, skip true and cancel false; a
        // repeated key keeps its last value.
        flags[index] = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(name, name, reader)
      }
    }
    reader.endObject()
    return FlowNavigationDTO(backEnabled = flags[0], skipEnabled = flags[1], cancelEnabled = flags[2])
  }

  override fun toJson(writer: JsonWriter, value: FlowNavigationDTO?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("backEnabled")
    booleanAdapter.toJson(writer, value.backEnabled)
    writer.name("skipEnabled")
    booleanAdapter.toJson(writer, value.skipEnabled)
    writer.name("cancelEnabled")
    booleanAdapter.toJson(writer, value.cancelEnabled)
    writer.endObject()
  }
}
