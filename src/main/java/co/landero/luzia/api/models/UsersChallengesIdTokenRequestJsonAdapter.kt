/*
 * Converts UsersChallengesIdTokenRequest to and from a JSON object with one required key, token.
 * Because that field has no default, fromJson needs no mask or reflective constructor and always
 * calls the primary constructor directly.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UsersChallengesIdTokenRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UsersChallengesIdTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): UsersChallengesIdTokenRequest {
    // Stays null until the key is read; a repeated key overwrites it, so the last value wins.
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null throws unexpectedNull here, while an absent key throws missingProperty
        // below.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
      }
    }
    reader.endObject()
    return UsersChallengesIdTokenRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UsersChallengesIdTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  /**
   * The capacity of 51 equals the exact length of the resulting text.
   */
  override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(").append("UsersChallengesIdTokenRequest").append(')') }
}
