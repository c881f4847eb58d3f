/*
 * Moshi adapter between JSON objects and ExtraErrorDetailDto, whose three fields are all required
 * and non-null. fromJson gathers key, message and status in one pass over the object, skipping
 * unknown names. It builds the DTO after endObject, and toJson writes the fields back in the same
 * order.
 */
package co.landero.luzia.foundation.networking.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ExtraErrorDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ExtraErrorDetailDto>() {
  private val options: Options =
    Options.of(
      "key",
      "message",
      "status",
    )

  /**
   * Shared by key and message; the last argument is only the name used in its error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(),
    "key"
  )

  /**
   * Backed by the primitive int type, so JSON that is not an integer fitting in an Int fails to
   * parse.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType!!,
    emptySet(),
    "status"
  )

  override fun fromJson(reader: JsonReader): ExtraErrorDetailDto {
    reader.beginObject()
    var key: String? = null
    var message: String? = null
    var status: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        }
        2 -> {
          // status is held as Int? only to mark that it has not been seen yet; an explicit null
          // still fails here.
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"key":"k","message":"m"} gets through the loop but fails here because status is
    // missing.
    return ExtraErrorDetailDto(
      key = key ?: throw Util.missingProperty("key", "key", reader),
      message = message ?: throw Util.missingProperty("message", "message", reader),
      status = status ?: throw Util.missingProperty("status", "status", reader),
    )
  }

  override fun toJson(
    writer_: JsonWriter,
    value_: ExtraErrorDetailDto?,
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer_.beginObject()
    writer_.name("key")
    stringAdapter.toJson(
      writer_,
      value_.key
    )
    writer_.name("message")
    stringAdapter.toJson(
      writer_,
      value_.message
    )
    writer_.name("status")
    intAdapter.toJson(
      writer_,
      value_.status
    )
    writer_.endObject()
  }

  override fun toString(): String = FormatUtil.buildString(41, "GeneratedJsonAdapter(ExtraErrorDetailDto)")
}
