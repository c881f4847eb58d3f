/*
 * Converts FenriNoDTO to and from JSON with Moshi. Reading rejects JSON nulls, since no property
 * is nullable, and skips unknown keys. It clears one mask bit for each known key it sees. When all
 * three keys appeared, it calls the constructor directly. Otherwise the cached, reflected defaults
 * constructor fills in the missing values.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.FormatUtil
import com.squareup.moshi.Types

class FenriNoDTOJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FenriNoDTO>() {
  /**
   * Indexes 0, 1 and 2 here match mask bits 0x1, 0x2 and 0x4 in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("flowId", "flowVersion", "steps")

  /**
   * This adapter is shared by flowId and flowVersion, which are both non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "flowId")

  private val nullableListOfFlowStepDTONullableAnyNRAdapter: JsonAdapter<List<FlowStepDTO>> =
      moshi.adapter(Types
              .newParameterizedType(List::class.java, FlowStepDTO::class.java),
          emptySet(), "steps")

  override fun toString(): String =
      FormatUtil.withClosingParen(36, "GeneratedJsonAdapter(FenriNoDTO)")

  @Volatile
  private var cachedConstructor: Constructor<FenriNoDTO>? = null

  override fun fromJson(reader: JsonReader): FenriNoDTO? {
    reader.beginObject()
    var flowId: String? = null
    var flowVersion: String? = null
    var steps: List<FlowStepDTO>? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          flowId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("flowId", "flowId", reader)
          mask = mask and 0x1.inv()
        }

        1 -> {
          flowVersion = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("flowVersion", "flowVersion", reader)
          mask = mask and 0x2.inv()
        }

        2 -> {
          steps = nullableListOfFlowStepDTONullableAnyNRAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("steps", "steps", reader)
          mask = mask and 0x4.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with 0x1, 0x2 and 0x4 cleared, so every key was read; the casts hold because each
    // bit is cleared only after a non-null read.
    if (mask == -8) {
      return FenriNoDTO(
          flowId = flowId as String,
          flowVersion = flowVersion as String,
          steps = steps as List<FlowStepDTO>,
      )
    } else {
      // The synthetic defaults constructor fills in the parameters that were missing
      val localConstructor = this.cachedConstructor
      val constructor = if (localConstructor != null) {
        localConstructor
      } else {
        // The parameters are the three declared types plus the int mask and the marker; the list
        // is given as the raw List class because generic types are erased.
        FenriNoDTO::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      }
      // For example, JSON with only flowId gives mask -2, so 0x2 and 0x4 stay set; flowVersion
      // then becomes an empty string and steps an empty list.
      return constructor.newInstance(flowId, flowVersion, steps, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: FenriNoDTO?) {
    // A null value throws; wrap the adapter with nullSafe to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("flowId")
    stringAdapter.toJson(writer, value.flowId)
    writer.name("flowVersion")
    stringAdapter.toJson(writer, value.flowVersion)
    writer.name("steps")
    nullableListOfFlowStepDTONullableAnyNRAdapter.toJson(writer, value.steps)
    writer.endObject()
  }
}
