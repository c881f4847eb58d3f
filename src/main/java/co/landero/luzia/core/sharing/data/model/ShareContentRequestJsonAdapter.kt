/*
 * Reads and writes a ShareContentRequest as a JSON object with the keys messageType and content,
 * passing each value to an adapter it gets from the Moshi instance. fromJson reads the keys in one
 * pass and skips unknown ones. It records in bit 0 of mask0 whether messageType was seen. If it
 * was, the constructor is called directly. Otherwise a reflective defaults constructor is looked
 * up once, cached in a volatile field and called with the mask, so the class supplies its own
 * value for type. content is required on both paths. toJson writes both keys in a fixed order.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import message.MessageType

internal class ShareContentRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShareContentRequest>() {
  /**
   * The order of names sets the indexes that selectName returns: 0 for messageType, 1 for content
   * and -1 for any other key.
   */
  private val options: Options = Options.of("messageType", "content")
  private val typeAdapter: JsonAdapter<MessageType> =
      moshi.adapter<MessageType>(MessageType::class.java, emptySet(), "type")
  private val contentAdapter: JsonAdapter<SharedMessageContentRequest> =
      moshi.adapter<SharedMessageContentRequest>(SharedMessageContentRequest::class.java, emptySet(),
      "content")

  /**
   * Volatile so that a constructor found on one thread is seen by others; two threads that race
   * each find the same constructor, and the last write is kept.
   */
  @Volatile
  private var cachedConstructor: Constructor<ShareContentRequest>? = null

  override fun fromJson(reader: JsonReader): ShareContentRequest {
    var result: ShareContentRequest? = null
    reader.beginObject()
    var type: MessageType? = null
    var content: SharedMessageContentRequest? = null
    // A set bit means that parameter was absent and should take its default; only bit 0 (type) is
    // used, and the value starts as -1 with every bit set.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
              "messageType", reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, which marks type as supplied; a repeated key
          // clears the same bit again and keeps the later value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null throws here; a key that is missing altogether is caught later by
          // missingProperty.
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"messageType":…,"content":{…}} gives 0xfffffffe and takes the direct path,
    // while {"content":{…}} leaves -1 and goes to the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST", "USELESS_CAST")
      result = ShareContentRequest(
          type = type as MessageType,
          content = content ?: throw Util.missingProperty("content", "content", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. Use the cache if possible.
      val localConstructor: Constructor<ShareContentRequest> = this.cachedConstructor ?: ShareContentRequest::class.java.getDeclaredConstructor(
          MessageType::class.java, SharedMessageContentRequest::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
      this@ShareContentRequestJsonAdapter.cachedConstructor = this
    }
      // When messageType was absent, type is passed as null and the set bit 0 in mask0 tells the
      // constructor to use its default; the trailing null fills the marker parameter.
      result = localConstructor.newInstance(
          type,
          content ?: throw Util.missingProperty("content", "content", reader),
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ShareContentRequest?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("messageType")
    typeAdapter.toJson(writer, value_.type)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * The capacity 41 equals the built text: 21 characters for "GeneratedJsonAdapter(", 19 for the
   * class name and 1 for ')'.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("ShareContentRequest").append(')') }
}
