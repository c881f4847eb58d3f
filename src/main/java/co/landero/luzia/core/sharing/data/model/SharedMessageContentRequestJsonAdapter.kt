/*
 * Converts a SharedMessageContentRequest to and from a JSON object with the keys personalityId,
 * messages and image, all of which are optional and nullable. One String adapter serves both
 * string keys, and a parameterized List adapter handles messages. fromJson clears one bit of mask0
 * for each key it sees. When all three keys were seen it calls the constructor directly. Otherwise
 * it calls a reflective defaults constructor, cached in a volatile field, and passes the mask so
 * that absent properties take their defaults. toJson hands every value, null included, to the
 * writer.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

class SharedMessageContentRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SharedMessageContentRequest>() {
  private val options: Options = Options.of("personalityId", "messages", "image")
  /**
   * Shared by personalityId and image because both are nullable strings; the name argument is only
   * personalityId.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "personalityId")
  private val messagesAdapter: JsonAdapter<List<SharedMessageItemRequest>?> =
      moshi.adapter<List<SharedMessageItemRequest>?>(Types.newParameterizedType(List::class.java,
      SharedMessageItemRequest::class.java), emptySet(), "messages")

  /**
   * Volatile so that a constructor found on one thread is seen by others; a race only repeats the
   * same lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<SharedMessageContentRequest>? = null

  override fun fromJson(reader: JsonReader): SharedMessageContentRequest {
    var result: SharedMessageContentRequest? = null
    reader.beginObject()
    var personalityId: String? = null
    var messages: List<SharedMessageItemRequest>? = null
    var image: String? = null
    // Bits 0, 1 and 2 stand for personalityId, messages and image; a bit that is still set marks
    // that property as absent.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike the required fields in the other adapters, an explicit JSON null is accepted
          // here and still clears the bit, so it counts as supplied.
          personalityId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          messages = messagesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          image = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, which happens only when all three keys
    // appeared; {"image":"x"} clears only bit 2, which leaves 0xfffffffb and takes the reflective
    // path.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      result = SharedMessageContentRequest(
          personalityId = personalityId,
          messages = messages,
          image = image
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. Use the cache if possible.
      val localConstructor: Constructor<SharedMessageContentRequest> = this.cachedConstructor ?: SharedMessageContentRequest::class.java.getDeclaredConstructor(
          String::class.java, List::class.java, String::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
      this@SharedMessageContentRequestJsonAdapter.cachedConstructor = this
    }
      // Absent properties arrive as null, and their set mask bits tell the constructor to
      // substitute the declared defaults.
      result = localConstructor.newInstance(
          /* personalityId = */ personalityId,
          /* messages = */ messages,
          /* image = */ image,
          /* mask0 = */ mask0,
          /* DefaultConstructorMarker = */ null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: SharedMessageContentRequest?) {
    value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("personalityId")
    // personalityId and image are written with the same adapter instance that reads them.
    stringAdapter.toJson(writer, value_.personalityId)
    writer.name("messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.endObject()
  }

  /**
   * 49 = 21 for "GeneratedJsonAdapter(" + 27 for "SharedMessageContentRequest" + 1 for ')'.
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("SharedMessageContentRequest").append(')') }
}
