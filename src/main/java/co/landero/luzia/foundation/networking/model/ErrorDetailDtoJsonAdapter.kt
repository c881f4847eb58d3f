/*
 * Moshi adapter that converts between JSON objects and ErrorDetailDto. fromJson makes one pass
 * over the object, matching each name against options by index and storing values in locals. It
 * builds the DTO only after endObject, and fails if a required field never appeared. toJson writes
 * the three fields back under their JSON names in a fixed order.
 */
package co.landero.luzia.foundation.networking.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ErrorDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorDetailDto>() {
  /**
   * The index order here decides the when branches in fromJson: 0 is code, 1 is message and 2 is
   * extra_data.
   */
  private val options: Options =
    Options.of(
      "code",
      "message",
      "extra_data",
    )

  /**
   * Shared by code and message; the last argument only names the property in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "code"
  )

  private val extraDataDtoAdapter: JsonAdapter<ExtraDataDto?> = moshi.adapter(
    ExtraDataDto::class.java,
    emptySet(),
    "extraData"
  )

  override fun fromJson(reader: JsonReader): ErrorDetailDto {
    reader.beginObject()
    var code: String? = null
    var message: String? = null
    var extraData: ExtraDataDto? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, while a repeated key simply overwrites the
          // earlier value.
          code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        }
        2 -> {
          extraData = extraDataDtoAdapter.fromJson(reader)
          // This is nullable property. No need to check JsonDataException.
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null and fails here; only extraData may stay
    // null.
    return ErrorDetailDto(
      code = code ?: throw Util.missingProperty("code", "code", reader),
      message = message ?: throw Util.missingProperty("message", "message", reader),
      extraData = extraData,
    )
  }

  override fun toJson(
    writer_: JsonWriter,
    value_: ErrorDetailDto?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("code")
    stringAdapter.toJson(
      writer_,
      value_.code
    )
    writer_.name("message")
    stringAdapter.toJson(
      writer_,
      value_.message
    )
    writer_.name("extra_data")
    extraDataDtoAdapter.toJson(
      writer_,
      value_.extraData
    )
    writer_.endObject()
  }

  override fun toString(): String = FormatUtil.buildString(36, "GeneratedJsonAdapter(ErrorDetailDto)")
}
