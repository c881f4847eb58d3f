/*
 * Converts UpdatePushTokenRequest to and from a JSON object with the keys platform and
 * fcmSubscriptionToken. fromJson reads the keys in any order and skips unknown ones, recording in
 * an int bit mask which of the two keys it saw. If both were present it calls the primary
 * constructor; otherwise it calls the Kotlin defaults constructor, which is found by reflection,
 * cached in constructorRef and fills in the missing values. toJson always writes both keys, in a
 * fixed order, through the same two string adapters.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdatePushTokenRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdatePushTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("platform",
      "fcmSubscriptionToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fcmSubscriptionToken")

  @Volatile
  private var constructorRef: Constructor<UpdatePushTokenRequest>? = null

  override fun fromJson(reader: JsonReader): UpdatePushTokenRequest {
    var platform: String? = null
    var fcmSubscriptionToken: String? = null
    // Starts with every bit set. Bit 0 is cleared for platform and bit 1 for fcmSubscriptionToken,
    // and any bit still set at the end tells the defaults constructor to use that parameter's
    // default.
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
          // An explicit JSON null for platform throws here, while a missing platform key is left
          // to the default.
          platform = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("platform", "platform", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          fcmSubscriptionToken = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        else -> continue
      }
    }
    reader.endObject()
    // Example: a body with only fcmSubscriptionToken ends with mask 0xfffffffd rather than
    // 0xfffffffc, so the reflective path runs with bit 0 still set. On this direct path the
    // platform cast cannot meet null, because bit 0 is cleared only after a non-null read.
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UpdatePushTokenRequest(
          platform = platform as String,
          fcmSubscriptionToken = fcmSubscriptionToken
      )
    }
    // The constructor is looked up once and reused; if two first calls run at the same time, each
    // may do the lookup and store the same constructor.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<UpdatePushTokenRequest> = this.constructorRef ?:
        UpdatePushTokenRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        platform,
        fcmSubscriptionToken,
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: UpdatePushTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("fcmSubscriptionToken")
    // A null token goes through the nullable adapter, so the writer's serializeNulls setting
    // decides whether this key appears at all.
    nullableStringAdapter.toJson(writer, value.fcmSubscriptionToken)
    writer.endObject()
  }

  /**
   * The capacity of 44 equals the exact length of the resulting text.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdatePushTokenRequest").append(')') }
}
