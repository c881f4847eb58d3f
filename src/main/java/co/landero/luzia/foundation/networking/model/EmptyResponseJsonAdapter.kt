/*
 * Moshi adapter for EmptyResponse that reads any JSON object without looking at its contents and
 * writes an EmptyResponse back as an empty object {}.
 */
package co.landero.luzia.foundation.networking.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter

class EmptyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EmptyResponse>() {
  /**
   * No names are listed, so selectName returns -1 for every member, and each name and its value
   * are skipped.
   */
  private val options: Options = Options.of()

  override fun fromJson(reader: JsonReader): EmptyResponse {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both {} and {"a":1} give a new instance; a body that is not an object fails earlier, at
    // beginObject.
    return EmptyResponse()
  }

  override fun toJson(
    writer_: JsonWriter,
    value_: EmptyResponse?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()

    writer_.endObject()
  }

  override fun toString(): String = FormatUtil.buildString(35, "GeneratedJsonAdapter(EmptyResponse)")
}
