package co.landero.luzia.foundation.networking.session.model

import Js.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.JsonWriter
import rl.Moshi
import rl.Options

/**
 * Reads and writes SignupRequest; every key is optional, so an empty object gives referralCode
 * null.
 */
public class SignupRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignupRequest>() {
  private val options: Options = Options.of("referralCode")

  private val referralCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referralCode")

  public override fun fromJson(reader: JsonReader): SignupRequest? {
    reader.c()
    var referralCode: String? = null
    while (reader.l()) {
      // Unknown keys are skipped, and since nothing is required fromJson never throws over a
      // missing key.
      when (reader.b0(options)) {
        -1 -> {
          reader.q0()
          reader.r0()
        }
        0 -> referralCode = referralCodeAdapter.fromJson(reader)
      }
    }
    reader.g()
    return SignupRequest(
        referralCode = referralCode,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignupRequest?) {
    // Null input is refused; nullSafe is needed for nullable output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    // referralCode is written even when null, as an explicit JSON null.
    writer.o("referralCode")
    referralCodeAdapter.toJson(writer, value_.referralCode)
    writer.i()
  }

  public override fun toString(): String =
      FormatUtil.withCapacity(35, "GeneratedJsonAdapter(SignupRequest)")
}
