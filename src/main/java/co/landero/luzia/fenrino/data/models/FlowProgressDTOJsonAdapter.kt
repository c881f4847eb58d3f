/*
 * Converts FlowProgressDTO to and from JSON, mapping the JSON keys currentStep and totalSteps to
 * the properties current and total.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Reads and writes FlowProgressDTO; a missing key keeps its default (0), unknown keys are skipped. */
class FlowProgressDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FlowProgressDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentStep", "totalSteps")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "current")

  override fun toString(): String = "GeneratedJsonAdapter(FlowProgressDTO)"

  override fun fromJson(reader: JsonReader): FlowProgressDTO? {
    // These zeros are what a missing key gives, since both values are always passed to the
    // constructor.
    var current = 0
    var total = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"totalSteps":5} gives current 0 and total 5. A null for either key throws,
        // naming both the property and the JSON key, such as current and currentStep.
        0 -> current = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("current", "currentStep", reader)
        1 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "totalSteps", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlowProgressDTO(current = current, total = total)
  }

  override fun toJson(writer: JsonWriter, value: FlowProgressDTO?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Writing uses the JSON names, so the output reads back through fromJson to the same pair of
    // numbers.
    writer.name("currentStep")
    intAdapter.toJson(writer, value.current)
    writer.name("totalSteps")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }
}
