/*
 * Converts AvailableFenriNoDTO to and from JSON with Moshi. Reading records in a mask whether the
 * flowId key appeared. If it did, reading calls the constructor with the value read, which may be
 * null. If it did not, reading calls the reflected defaults constructor, which is cached after its
 * first lookup.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.FormatUtil

class AvailableFenriNoDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AvailableFenriNoDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flowId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "flowId")

  override fun toString(): String =
      FormatUtil.withClosingParen(45, "GeneratedJsonAdapter(AvailableFenriNoDTO)")

  /**
   * It is volatile so a constructor found on one thread is seen by others; concurrent first calls
   * may each repeat the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<AvailableFenriNoDTO>? = null

  override fun fromJson(reader: JsonReader): AvailableFenriNoDTO? {
    reader.beginObject()
    var flowId: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flowId = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0x1 takes the mask from -1 to -2.
          mask = mask and 0x1.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means flowId was present, even as JSON null; an absent key leaves -1 and takes the
    // defaults path, which also yields null.
    if (mask == -2) {
      return AvailableFenriNoDTO(
          flowId = flowId,
      )
    } else {
      // The synthetic defaults constructor fills in the parameters that were missing
      val localConstructor = this.cachedConstructor
      val constructor = if (localConstructor != null) {
        localConstructor
      } else {
        AvailableFenriNoDTO::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor =
            it }
      }
      // With mask -1, the constructor ignores the flowId passed in and applies its default; the
      // trailing null fills the marker slot.
      return constructor.newInstance(flowId, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: AvailableFenriNoDTO?) {
    // A null value throws; wrap the adapter with nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flowId")
    nullableStringAdapter.toJson(writer, value.flowId)
    writer.endObject()
  }
}
