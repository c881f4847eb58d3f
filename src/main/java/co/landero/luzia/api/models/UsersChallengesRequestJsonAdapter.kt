/*
 * Converts UsersChallengesRequest to and from a JSON object with one optional key, phoneNumber.
 * fromJson clears bit 0 of a mask when the key appears. If the key was seen it calls the primary
 * constructor; if not, the Kotlin defaults constructor, found by reflection and cached in
 * constructorRef, supplies the default value.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UsersChallengesRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UsersChallengesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phoneNumber")

  @Volatile
  private var constructorRef: Constructor<UsersChallengesRequest>? = null

  override fun fromJson(reader: JsonReader): UsersChallengesRequest {
    var phoneNumber: String? = null
    // Only bit 0 is used, and a mask of -1 means phoneNumber was never seen.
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
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: an empty object leaves the mask at -1, which differs from 0xfffffffe, so the
    // reflective call runs with bit 0 set. A body with phoneNumber set to null clears the bit and
    // takes this direct path with a null value.
    if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UsersChallengesRequest(
          phoneNumber = phoneNumber
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<UsersChallengesRequest> = this.constructorRef ?:
        UsersChallengesRequest::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    // The trailing null fills the defaults constructor's marker parameter, and the mask tells it
    // to use the default for phoneNumber.
    return localConstructor.newInstance(
        phoneNumber,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UsersChallengesRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    // A null phone number passes through the nullable adapter, so the writer's serializeNulls
    // setting decides whether the key is written.
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }

  /**
   * The capacity of 44 equals the exact length of the resulting text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UsersChallengesRequest").append(')') }
}
