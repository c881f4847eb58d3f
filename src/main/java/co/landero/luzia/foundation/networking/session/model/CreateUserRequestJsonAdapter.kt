package co.landero.luzia.foundation.networking.session.model

import Js.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.JsonWriter
import rl.Moshi
import rl.Options
import sl.Util

/**
 * Reads and writes CreateUserRequest with its single required key.
 */
public class CreateUserRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateUserRequest>() {
  private val options: Options = Options.of("phoneNumber")

  private val phoneNumberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "phoneNumber")

  public override fun fromJson(reader: JsonReader): CreateUserRequest? {
    reader.c()
    var phoneNumber: String? = null
    while (reader.l()) {
      // Keys other than phoneNumber are skipped without error.
      when (reader.b0(options)) {
        -1 -> {
          reader.q0()
          reader.r0()
        }
        // An explicit null and a missing key both throw, from different checks.
        0 -> phoneNumber = phoneNumberAdapter.fromJson(reader)
            ?: throw Util.m("phoneNumber", "phoneNumber", reader)
      }
    }
    reader.g()
    return CreateUserRequest(
        phoneNumber = phoneNumber ?: throw Util.g("phoneNumber", "phoneNumber", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateUserRequest?) {
    // Null input is rejected; wrap with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.o("phoneNumber")
    phoneNumberAdapter.toJson(writer, value_.phoneNumber)
    writer.i()
  }

  public override fun toString(): String =
      FormatUtil.withCapacity(39, "GeneratedJsonAdapter(CreateUserRequest)")
}
