/*
 * Moshi adapter between JSON objects and ErrorDto. It hands the nested "error" object to the
 * ErrorDetailDto adapter taken from the same Moshi instance. fromJson requires that member and
 * skips any other member, and toJson writes only that member.
 */
package co.landero.luzia.foundation.networking.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ErrorDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorDto>() {
  private val options: Options = Options.of("error")

  private val errorDetailDtoAdapter: JsonAdapter<ErrorDetailDto> = moshi.adapter(
    ErrorDetailDto::class.java,
    emptySet(),
    "error"
  )

  override fun fromJson(reader: JsonReader): ErrorDto {
    reader.beginObject()
    var error: ErrorDetailDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "error": null fails at once, before the rest of the object is read.
          error = errorDetailDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after the whole object is read; an object such as {"other":1} ends here with
    // missingProperty.
    return ErrorDto(error = error ?: throw Util.missingProperty("error", "error", reader))
  }

  override fun toJson(
    writer_: JsonWriter,
    value_: ErrorDto?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("error")
    errorDetailDtoAdapter.toJson(
      writer_,
      value_.error
    )
    writer_.endObject()
  }

  override fun toString(): String = FormatUtil.buildString(30, "GeneratedJsonAdapter(ErrorDto)")
}
