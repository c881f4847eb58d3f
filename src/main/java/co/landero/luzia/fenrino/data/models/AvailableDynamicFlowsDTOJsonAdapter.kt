/*
 * Converts AvailableDynamicFlowsDTO to and from JSON with Moshi and hands the list to a List
 * adapter. The single property has no default, so reading needs no mask or reflection. It calls
 * the constructor directly after the key loop.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.FormatUtil
import com.squareup.moshi.Types

class AvailableDynamicFlowsDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailableDynamicFlowsDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("availableFlows")

  /**
   * This adapter is built from a parameterized List type, so Moshi reads each element as an
   * AvailableFenriNoDTO.
   */
  private val listOfAvailableFenriNoDTONullableAnyNRAdapter:
      JsonAdapter<List<AvailableFenriNoDTO>> =
      moshi.adapter(Types
              .newParameterizedType(List::class.java, AvailableFenriNoDTO::class.java),
          emptySet(), "availableFlows")

  override fun toString(): String =
      FormatUtil.withClosingParen(46, "GeneratedJsonAdapter(AvailableDynamicFlowsDTO)")

  override fun fromJson(reader: JsonReader): AvailableDynamicFlowsDTO? {
    reader.beginObject()
    var availableFlows: List<AvailableFenriNoDTO>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null list throws here, while a missing key throws only after the loop, when the
        // constructor is called.
        0 -> availableFlows =
            listOfAvailableFenriNoDTONullableAnyNRAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("availableFlows",
                    "availableFlows", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AvailableDynamicFlowsDTO(
        availableFlows = availableFlows ?: throw Util.missingProperty("availableFlows",
            "availableFlows", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: AvailableDynamicFlowsDTO?) {
    // A null value throws; wrap the adapter with nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("availableFlows")
    listOfAvailableFenriNoDTONullableAnyNRAdapter.toJson(writer, value.availableFlows)
    writer.endObject()
  }
}
