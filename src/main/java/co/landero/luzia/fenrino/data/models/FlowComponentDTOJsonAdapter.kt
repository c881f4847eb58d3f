/*
 * Converts FlowComponentDTO to and from JSON with Moshi, handing each property to a per-type
 * adapter built once in the constructor. fromJson walks the object's keys, keeps each recognised
 * value in a local and clears that key's bit in a mask. When all twelve keys appeared it calls the
 * normal constructor; otherwise it calls the Kotlin default-argument constructor, found by
 * reflection and cached, so absent keys receive their declared defaults. toJson writes the twelve
 * keys back in a fixed order.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import app.fenrino.FlowAction
import app.fenrino.FlowStepType
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import util.FormatUtil
import com.squareup.moshi.Types

class FlowComponentDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlowComponentDTO>() {
  /**
   * Key order here fixes the index selectName returns, and index n clears mask bit n, so
   * reordering keys means changing the when branches and masks together.
   */
  private val options: Options = Options.of("type", "id", "content", "title", "subheader",
      "placeholder", "maxLength", "maxSelections", "items", "mediaUrl", "stepIds", "action")

  private val typeAdapter: JsonAdapter<FlowStepType> = moshi.adapter(FlowStepType::class.java, emptySet(),
      "type")

  /**
   * One adapter serves id, content, title, subheader, placeholder and mediaUrl.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxLength")

  private val itemsAdapter: JsonAdapter<List<FlowComponentItemDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FlowComponentItemDTO::class.java), emptySet(), "items")

  private val stepIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "stepIds")

  private val actionAdapter: JsonAdapter<FlowAction?> = moshi.adapter(FlowAction::class.java, emptySet(),
      "action")

  @Volatile
  private var constructorCache: Constructor<FlowComponentDTO>? = null

  override fun fromJson(reader: JsonReader): FlowComponentDTO? {
    var type: FlowStepType? = null
    var id: String? = null
    var content: String? = null
    var title: String? = null
    var subheader: String? = null
    var placeholder: String? = null
    var maxLength: Int? = null
    var maxSelections: Int? = null
    var items: List<FlowComponentItemDTO>? = null
    var mediaUrl: String? = null
    var stepIds: List<String>? = null
    var action: FlowAction? = null
    // All bits start set; bit n stays set while key n is unseen, and a set bit tells the default
    // constructor to use that property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed and ignored, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = typeAdapter.fromJson(reader)
          // An explicit null type is an error rather than a fallback to OTHER; only an absent key
          // gets the default.
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
          // A repeated key overwrites the earlier value, and clearing an already clear bit changes
          // nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          content = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          subheader = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          placeholder = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          maxLength = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          maxSelections = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          items = itemsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          mediaUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          stepIds = stepIdsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          action = actionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Every field was present in the JSON, so no defaults are needed
    if (mask0 == 0xfffff000.toInt()) {
      // type!! cannot fail here because bit 0 is cleared only after the non-null check above.
      return FlowComponentDTO(
        type!!,
        id,
        content,
        title,
        subheader,
        placeholder,
        maxLength,
        maxSelections,
        items,
        mediaUrl,
        stepIds,
        action
      )
    }
    // Missing fields: the synthetic constructor applies defaults for the bits still set in mask0
    var localConstructor: Constructor<FlowComponentDTO>? = constructorCache
    if (localConstructor == null) {
      // Parameter types must match the default-argument constructor: boxed Integer for the
      // nullable Ints, a primitive int for the mask, and the marker type last.
      localConstructor = FlowComponentDTO::class.java.getDeclaredConstructor(FlowStepType::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Integer::class.java, Integer::class.java, List::class.java,
          String::class.java, List::class.java, FlowAction::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorCache = localConstructor
    }
    // Example: an object with only type and id keys leaves mask0 = 0xfffffffc, so bits 2 to 11
    // stay set and content through action take their defaults; the trailing null fills the marker
    // slot.
    return localConstructor.newInstance(
        type,
        id,
        content,
        title,
        subheader,
        placeholder,
        maxLength,
        maxSelections,
        items,
        mediaUrl,
        stepIds,
        action,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlowComponentDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are written every time, in options order, with null properties handed to
    // their adapters as null.
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("subheader")
    stringAdapter.toJson(writer, value_.subheader)
    writer.name("placeholder")
    stringAdapter.toJson(writer, value_.placeholder)
    writer.name("maxLength")
    nullableIntAdapter.toJson(writer, value_.maxLength)
    writer.name("maxSelections")
    nullableIntAdapter.toJson(writer, value_.maxSelections)
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("mediaUrl")
    stringAdapter.toJson(writer, value_.mediaUrl)
    writer.name("stepIds")
    stepIdsAdapter.toJson(writer, value_.stepIds)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  override fun toString(): String = FormatUtil.buildString(38, "GeneratedJsonAdapter(FlowComponentDTO)")
}
