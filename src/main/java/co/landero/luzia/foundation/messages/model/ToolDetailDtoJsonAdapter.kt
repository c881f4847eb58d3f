/*
 * Reads and writes ToolDetailDto as a JSON object with a single iceBreakers array, and delegates
 * the array itself to a Moshi adapter for List<String>. Other keys are skipped. A null array
 * throws unexpectedNull, and a missing key throws missingProperty once the object closes.
 */
package co.landero.luzia.foundation.messages.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ToolDetailDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ToolDetailDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iceBreakers")

  /**
   * The adapter is built from Types.newParameterizedType because a plain class literal cannot
   * carry the String element type of the list.
   */
  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "iceBreakers")

  override fun toString(): String = "GeneratedJsonAdapter(ToolDetailDto)"

  override fun fromJson(reader: JsonReader): ToolDetailDto {
    var iceBreakers: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> iceBreakers = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iceBreakers",
            "iceBreakers", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ToolDetailDto(
        iceBreakers = iceBreakers ?: throw Util.missingProperty("iceBreakers", "iceBreakers",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ToolDetailDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The array is always written, even when it is empty, so an empty list becomes
    // {"iceBreakers":[]}.
    writer.beginObject()
    writer.name("iceBreakers")
    listAdapter.toJson(writer, value.iceBreakers)
    writer.endObject()
  }
}
