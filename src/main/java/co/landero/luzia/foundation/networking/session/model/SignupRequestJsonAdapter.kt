/*
 * Moshi adapter for SignupRequest, whose only key referralCode is optional in both directions.
 * fromJson yields null when the key is missing or null and never raises a missing-property error,
 * and toJson always names the key.
 */
package co.landero.luzia.foundation.networking.session.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

public class SignupRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignupRequest>() {
  private val options: Options = Options.of("referralCode")

  private val referralCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referralCode")

  public override fun fromJson(reader: JsonReader): SignupRequest? {
    reader.beginObject()
    var referralCode: String? = null
    // Unknown keys are skipped, so both {} and {"other":1} give a SignupRequest with referralCode
    // null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> referralCode = referralCodeAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return SignupRequest(
        referralCode = referralCode,
    )
  }

  /**
   * With a null referralCode the writer is given JSON null, which Moshi's JsonWriter drops
   * together with the name unless serializeNulls is enabled.
   */
  public override fun toJson(writer: JsonWriter, value_: SignupRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referralCode")
    referralCodeAdapter.toJson(writer, value_.referralCode)
    writer.endObject()
  }

  public override fun toString(): String =
      FormatUtil.withCapacity(35, "GeneratedJsonAdapter(SignupRequest)")
}
