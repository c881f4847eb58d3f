/*
 * Reads and writes UserProfileDTO as a JSON object of six fields, each a string or null. fromJson
 * walks the keys in any order, skips unknown ones and clears one mask bit for each field it sees.
 * It calls the primary constructor only when all six fields were present; otherwise it passes the
 * mask to the Kotlin defaults constructor, which is looked up by reflection once and kept in
 * constructorRef. A single nullable string adapter serves every field in both directions.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProfileDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfileDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("preferredLanguage", "nickname",
      "phoneNumber", "email", "utcOffset", "country")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "preferredLanguage")

  @Volatile
  private var constructorRef: Constructor<UserProfileDTO>? = null

  override fun fromJson(reader: JsonReader): UserProfileDTO {
    var preferredLanguage: String? = null
    var nickname: String? = null
    var phoneNumber: String? = null
    var email: String? = null
    var utcOffset: String? = null
    var country: String? = null
    // Bit n stands for the field at index n of options, from preferredLanguage at bit 0 to country
    // at bit 5. A bit still set at the end means that key never appeared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null and a missing key both leave the field null, but only a missing key keeps
          // its bit set. If a key repeats, the last value wins.
          preferredLanguage = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          nickname = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          utcOffset = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    // 0xffffffc0 is the mask with its low six bits cleared. Example: a body with only nickname and
    // email clears bits 1 and 3, so the mask ends at 0xfffffff5 and the reflective path runs.
    if (mask == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserProfileDTO(
          preferredLanguage = preferredLanguage,
          nickname = nickname,
          phoneNumber = phoneNumber,
          email = email,
          utcOffset = utcOffset,
          country = country
      )
    }
    // Bits still set make the defaults constructor use the declared defaults. All of those
    // defaults are null, so the result equals a direct call with those fields null.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<UserProfileDTO> = this.constructorRef ?:
        UserProfileDTO::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // The trailing null fills the marker parameter that sets the defaults constructor apart from
    // the primary one.
    return localConstructor.newInstance(
        preferredLanguage,
        nickname,
        phoneNumber,
        email,
        utcOffset,
        country,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UserProfileDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("preferredLanguage")
    // Null fields pass through the nullable adapter, so the writer's serializeNulls setting
    // decides whether their keys are written.
    nullableStringAdapter.toJson(writer, value.preferredLanguage)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("utcOffset")
    nullableStringAdapter.toJson(writer, value.utcOffset)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value.country)
    writer.endObject()
  }

  /**
   * The capacity of 36 equals the exact length of the resulting text.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserProfileDTO").append(')') }
}
