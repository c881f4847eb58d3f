/*
 * Converts CreativeSummary to and from JSON. The snake_case keys map to the two properties, and
 * both keys are required and must be non-null. Reading matches names against a prebuilt options
 * table and skips unknown keys. Writing always emits both keys in a fixed order.
 */
package co.landero.luzia.core.ads.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class CreativeSummaryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreativeSummary>() {
  /**
   * The order here sets the indexes selectName returns: 0 for creative_summary and 1 for
   * display_raw_summary.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("creative_summary",
      "display_raw_summary")

  /**
   * The third argument is the property name Moshi reports in error messages from this adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "creativeSummary")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "displayRawSummary")

  /**
   * A key that is present with null fails through unexpectedNull, and a key that is absent fails
   * through missingProperty. A repeated key overwrites the earlier value. For example,
   * {"creative_summary":"a","x":1} skips x and then throws for the missing display_raw_summary.
   */
  public override fun fromJson(reader: JsonReader): CreativeSummary {
    var creativeSummary: String? = null
    var displayRawSummary: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> creativeSummary = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("creativeSummary", "creative_summary", reader)
        1 -> displayRawSummary = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("displayRawSummary", "display_raw_summary", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreativeSummary(
        creativeSummary = creativeSummary ?: throw Util.missingProperty("creativeSummary",
            "creative_summary", reader),
        displayRawSummary = displayRawSummary ?: throw Util.missingProperty("displayRawSummary",
            "display_raw_summary", reader)
    )
  }

  /**
   * A null value throws, so callers that need JSON null must use nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: CreativeSummary?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("creative_summary")
    stringAdapter.toJson(writer, value_.creativeSummary)
    writer.name("display_raw_summary")
    booleanAdapter.toJson(writer, value_.displayRawSummary)
    writer.endObject()
  }

  /**
   * The capacity 37 equals the length of "GeneratedJsonAdapter(CreativeSummary)": 20 + 1 + 15 + 1.
   */
  public override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(CreativeSummary)")
  }
}
