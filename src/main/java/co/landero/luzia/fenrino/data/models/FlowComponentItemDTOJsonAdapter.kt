/*
 * Converts FlowComponentItemDTO to and from JSON with Moshi. fromJson records in a bit mask which
 * of the four keys appeared. It builds the object directly when all four were read, and otherwise
 * goes through the cached default-argument constructor so missing keys get their defaults. toJson
 * writes all four keys back.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import util.FormatUtil

class FlowComponentItemDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlowComponentItemDTO>() {
  private val options: Options = Options.of("id", "title", "subtitle", "imageUrl")

  /**
   * Non-null adapter for id, kept apart from the nullable one so that a JSON null id can be
   * rejected.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorCache: Constructor<FlowComponentItemDTO>? = null

  override fun fromJson(reader: JsonReader): FlowComponentItemDTO? {
    var id: String? = null
    var title: String? = null
    var subtitle: String? = null
    var imageUrl: String? = null
    // Bit n stays set until key n in options order is read; reading all four leaves 0xfffffff0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null id throws, while an absent id falls back to the empty-string default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Every field was present in the JSON, so no defaults are needed
    if (mask0 == 0xfffffff0.toInt()) {
      return FlowComponentItemDTO(
        id!!,
        title,
        subtitle,
        imageUrl
      )
    }
    // Missing fields: the synthetic constructor applies defaults for the bits still set in mask0
    var localConstructor: Constructor<FlowComponentItemDTO>? = constructorCache
    // Looked up once by reflection and cached; two threads making the first call at once may both
    // look it up and store the same constructor.
    if (localConstructor == null) {
      localConstructor = FlowComponentItemDTO::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorCache = localConstructor
    }
    // Example: an object with only an id leaves mask0 = 0xfffffffe, so title, subtitle and
    // imageUrl take their null defaults; the final null fills the constructor-marker slot.
    return localConstructor.newInstance(
        id,
        title,
        subtitle,
        imageUrl,
        mask0,
    null)
  }

  override fun toJson(writer: JsonWriter, value_: FlowComponentItemDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all four keys in options order, including those whose value is null.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }

  override fun toString(): String = FormatUtil.buildString(42, "GeneratedJsonAdapter(FlowComponentItemDTO)")
}
