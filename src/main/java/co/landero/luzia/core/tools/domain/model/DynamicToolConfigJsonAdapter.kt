/*
 * Converts DynamicToolConfig to and from JSON objects with Moshi. Reading walks the object's keys
 * and hands each known key to a typed adapter. It skips unknown keys and records in a bit mask
 * which of the two optional keys appeared. If both appeared, it calls the normal constructor.
 * Otherwise it calls the Kotlin defaults constructor, which is looked up once by reflection and
 * then cached.
 */
package co.landero.luzia.core.tools.domain.model

import app.element.ElementType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.FormatUtil

class DynamicToolConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DynamicToolConfig>() {
  /**
   * The order of these keys fixes the indexes that selectName returns: 0 componentId, 1 type, 2
   * selectedOption, 3 content.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("componentId", "type", "selectedOption", "content")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "componentId")

  private val elementTypeAdapter: JsonAdapter<ElementType> =
      moshi.adapter(ElementType::class.java, emptySet(), "type")

  /**
   * This adapter also reads and writes content, since both are nullable strings.
   */
  private val selectedOptionAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "selectedOption")

  override fun toString(): String =
      FormatUtil.withClosingParen(39, "GeneratedJsonAdapter(DynamicToolConfig)")

  /**
   * It is filled on first use and is volatile so other threads see it; a race only repeats the
   * lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<DynamicToolConfig>? = null

  override fun fromJson(reader: JsonReader): DynamicToolConfig? {
    reader.beginObject()
    var componentId: String? = null
    var type: ElementType? = null
    var selectedOption: String? = null
    var content: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for componentId or type throws, because neither accepts null; a repeated key
        // keeps its last value.
        0 -> componentId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("componentId", "componentId", reader)

        1 -> type =
            elementTypeAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("type", "type", reader)
        2 -> {
          selectedOption = selectedOptionAdapter.fromJson(reader)
          // This clears bit 0x4, taking -1 to -5; bits 0x1 and 0x2 stay set because componentId
          // and type have no defaults.
          mask = mask and 0x4.inv()
        }

        3 -> {
          content = selectedOptionAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }

        -1 -> {
          // Unknown keys return -1, and each is skipped together with its whole value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -13 is -1 with 0x4 and 0x8 cleared, so both optional keys were present.
    if (mask == -13) {
      // All defaulted parameters were read, so the primary constructor can be used
      return DynamicToolConfig(
          componentId = componentId ?: throw Util.missingProperty("componentId", "componentId", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          selectedOption = selectedOption,
          content = content,
      )
    } else {
      // The synthetic defaults constructor fills in the parameters that were missing
      val localConstructor = this.cachedConstructor
      val constructor = if (localConstructor != null) {
        localConstructor
      } else {
        // The parameters are the declared ones followed by the int mask and the marker type; a set
        // mask bit makes the constructor use that parameter's default.
        DynamicToolConfig::class.java.getDeclaredConstructor(String::class.java,
            ElementType::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      }
      // Required properties still throw if their key never appeared; the trailing null fills the
      // marker slot.
      return constructor.newInstance(
          componentId ?: throw Util.missingProperty("componentId", "componentId", reader),
          type ?: throw Util.missingProperty("type", "type", reader), selectedOption,
          content, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: DynamicToolConfig?) {
    // A null value throws instead of being written as JSON null; callers who need null must wrap
    // this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("componentId")
    stringAdapter.toJson(writer, value.componentId)
    writer.name("type")
    elementTypeAdapter.toJson(writer, value.type)
    writer.name("selectedOption")
    selectedOptionAdapter.toJson(writer, value.selectedOption)
    writer.name("content")
    selectedOptionAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
