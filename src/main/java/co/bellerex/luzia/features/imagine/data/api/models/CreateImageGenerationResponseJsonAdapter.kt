/*
 * Converts CreateImageGenerationResponse to and from JSON and keeps the class's own default for
 * variationId when that key is absent. fromJson records in a bitmask whether variationId appeared.
 * If it did, the primary constructor is called. Otherwise a default-argument constructor, found by
 * reflection and cached in constructorRef, receives the mask and applies the default. toJson
 * always writes both keys and writes null for a missing variationId.
 */
package co.bellerex.luzia.features.imagine.data.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.FormatUtil
import java.lang.reflect.Constructor

public class CreateImageGenerationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateImageGenerationResponse>() {
  private val options: Options = Options.of("prompt", "variationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "prompt")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "variationId")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; racing first calls
   * only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<CreateImageGenerationResponse>? = null

  public override fun fromJson(reader: JsonReader): CreateImageGenerationResponse {
    var prompt: String? = null
    var variationId: String? = null
    // Bit 1 cleared once variationId was present in the input
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> prompt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prompt", "prompt",
            reader)

        1 -> {
          variationId = nullableStringAdapter.fromJson(reader)
          // 0xfffffffd is -3, which clears bit 1 only; bit 1 lines up with variationId, the second
          // constructor parameter.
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
    // For example, {"prompt":"cat","variationId":null} gives -1 and -3 = -3, so the explicit null
    // is passed directly, while {"prompt":"cat"} leaves -1 and takes the else path.
    if (mask0 == 0xfffffffd.toInt()) {
      return CreateImageGenerationResponse(
          prompt = prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
          variationId = variationId
      )
    } else {
      val localConstructor = constructorRef ?:
          CreateImageGenerationResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        constructorRef = this
      }

      // The trailing null fills the marker parameter, and the set bits in mask0 tell the
      // constructor which parameters take their declared defaults.
      return localConstructor.newInstance(
          prompt ?: throw Util.missingProperty("prompt", "prompt", reader),
          variationId,
          mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CreateImageGenerationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prompt")
    stringAdapter.toJson(writer, value_.prompt)
    writer.name("variationId")
    nullableStringAdapter.toJson(writer, value_.variationId)
    writer.endObject()
  }

  public override fun toString(): String = FormatUtil.buildString(51, "GeneratedJsonAdapter(CreateImageGenerationResponse)")
}
