/*
 * Converts UpdatePushTokenRequest to and from JSON with Moshi, passing each string field to a
 * String adapter. fromJson walks the object's keys and records in a bit mask which fields it saw.
 * If both were seen, it calls the constructor directly; otherwise it calls the Kotlin defaults
 * constructor through reflection, so the data class's defaults fill the gaps. That constructor is
 * looked up once and cached.
 */
package co.landero.luzia.core.notifications.core.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdatePushTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdatePushTokenRequest>() {
  /**
   * The key indexes match the when branches in fromJson: 0 is platform, 1 is fcmSubscriptionToken,
   * and any unknown key gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "fcmSubscriptionToken")

  private val platformAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "platform")

  private val fcmSubscriptionTokenAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fcmSubscriptionToken")

  @Volatile
  private var constructorRef: Constructor<UpdatePushTokenRequest>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdatePushTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): UpdatePushTokenRequest {
    var platform: String? = null
    var fcmSubscriptionToken: String? = null
    // All bits start set. Bit 0 is cleared when platform is read and bit 1 when the token is read,
    // so a bit still set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // platform
          platform = platformAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
              "platform", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // fcmSubscriptionToken
          fcmSubscriptionToken = fcmSubscriptionTokenAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are present, mask0 ends as 0xfffffffc. With only platform present it stays
    // 0xfffffffe; bit 1 is still set, so the defaults constructor gives the token null.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      UpdatePushTokenRequest(
        platform = platform as String,
        fcmSubscriptionToken = fcmSubscriptionToken
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor that takes a
      // DefaultConstructorMarker, the last parameter.
      val localConstructor: Constructor<UpdatePushTokenRequest> =
          this.constructorRef ?:
          UpdatePushTokenRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker slot, and mask0 tells the constructor
      // which parameters to default.
      localConstructor.newInstance(
        platform,
        fcmSubscriptionToken,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: UpdatePushTokenRequest?) {
    // A null request is refused outright, while a null token inside a request is written through
    // the token adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    platformAdapter.toJson(writer, value.platform)
    writer.name("fcmSubscriptionToken")
    fcmSubscriptionTokenAdapter.toJson(writer, value.fcmSubscriptionToken)
    writer.endObject()
  }
}
