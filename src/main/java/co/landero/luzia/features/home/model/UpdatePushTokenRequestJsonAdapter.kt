/*
 * Converts UpdatePushTokenRequest to and from JSON through Moshi. fromJson records in a bit mask
 * which of the two fields appeared. It then calls either the plain constructor or a reflected
 * default-argument constructor, so that missing fields take their Kotlin defaults. toJson always
 * writes both fields.
 */
package co.landero.luzia.features.home.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdatePushTokenRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePushTokenRequest>() {
  /**
   * The index order here matches the when branches in fromJson: 0 is platform and 1 is
   * fcmSubscriptionToken.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform",
      "fcmSubscriptionToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fcmSubscriptionToken")

  /**
   * Looked up on the first partial object and then reused; if two threads race, the reflective
   * lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<UpdatePushTokenRequest>? = null

  override fun toString(): String = buildString(
      44) { append("GeneratedJsonAdapter(").append("UpdatePushTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): UpdatePushTokenRequest {
    var platform: String? = null
    var fcmSubscriptionToken: String? = null
    // Starts with all bits set, and each field that is read clears its bit. A bit still set later
    // tells the constructor to use that field's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          platform = stringAdapter.fromJson(reader)
          // A platform that is present but JSON null is rejected, since the property is non-null.
          // An absent platform falls back to its default instead.
          if (platform == null) {
            throw Util.unexpectedNull("platform", "platform", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fcmSubscriptionToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared means both fields were read, so the direct constructor is enough.
    if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return UpdatePushTokenRequest(
          platform = platform!!,
          fcmSubscriptionToken = fcmSubscriptionToken,
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UpdatePushTokenRequest> = this.constructorRef ?:
          UpdatePushTokenRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // For example, if only fcmSubscriptionToken is present, mask0 stays 0xfffffffd. Bit 0 is
      // still set, so the constructor ignores the null platform and uses "android".
      return localConstructor.newInstance(
          platform,
          fcmSubscriptionToken,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UpdatePushTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    // A null token goes to nullableStringAdapter, which writes null; whether the key appears
    // depends on the writer's serializeNulls setting.
    writer.name("fcmSubscriptionToken")
    nullableStringAdapter.toJson(writer, value.fcmSubscriptionToken)
    writer.endObject()
  }
}
