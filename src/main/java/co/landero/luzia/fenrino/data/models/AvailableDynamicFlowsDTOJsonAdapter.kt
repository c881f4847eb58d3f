package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import util.FormatUtil
import y2.c_2

class AvailableDynamicFlowsDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailableDynamicFlowsDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("availableFlows")

  /**
   * The element type is not nullable, yet the list adapter itself does not forbid null elements.
   */
  private val listOfAvailableFenriNoDTONullableAnyNRAdapter:
      JsonAdapter<List<AvailableFenriNoDTO>> =
      moshi.adapter(c_2
              .G(List::class.java, AvailableFenriNoDTO::class.java),
          emptySet(), "availableFlows")

  override fun toString(): String =
      FormatUtil.withClosingParen(46, "GeneratedJsonAdapter(AvailableDynamicFlowsDTO)")

  override fun fromJson(reader: JsonReader): AvailableDynamicFlowsDTO? {
    reader.c()
    var availableFlows: List<AvailableFenriNoDTO>? = null
    while (reader.l()) {
      when (reader.b0(options)) {
        // A JSON null list fails here; an absent key fails after the loop.
        0 -> availableFlows =
            listOfAvailableFenriNoDTONullableAnyNRAdapter.fromJson(reader)
                ?: throw Util.m("availableFlows",
                    "availableFlows", reader)
        -1 -> {
          reader.q0()
          reader.r0()
        }
      }
    }
    reader.g()
    // There are no defaulted parameters, so no mask or reflective constructor is needed.
    return AvailableDynamicFlowsDTO(
        availableFlows = availableFlows ?: throw Util.g("availableFlows",
            "availableFlows", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value: AvailableDynamicFlowsDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.o("availableFlows")
    listOfAvailableFenriNoDTONullableAnyNRAdapter.toJson(writer, value.availableFlows)
    writer.i()
  }
}
