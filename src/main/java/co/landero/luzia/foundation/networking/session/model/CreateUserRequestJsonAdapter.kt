/*
 * Reads and writes the single-field CreateUserRequest object for Moshi, using one String adapter
 * for phoneNumber.
 */
package co.landero.luzia.foundation.networking.session.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class CreateUserRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateUserRequest>() {
  private val options: Options = Options.of("phoneNumber")

  private val phoneNumberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "phoneNumber")

  public override fun fromJson(reader: JsonReader): CreateUserRequest? {
    reader.beginObject()
    // Stays null until the key is seen, so a body without phoneNumber ends in a missing-property
    // error rather than a default.
    var phoneNumber: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> phoneNumber = phoneNumberAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
      }
    }
    reader.endObject()
    return CreateUserRequest(
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
    )
  }

  /**
   * Throws on a null value instead of writing JSON null; callers that need nulls go through
   * nullSafe(), as the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: CreateUserRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    phoneNumberAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }

  public override fun toString(): String =
      FormatUtil.withCapacity(39, "GeneratedJsonAdapter(CreateUserRequest)")
}
