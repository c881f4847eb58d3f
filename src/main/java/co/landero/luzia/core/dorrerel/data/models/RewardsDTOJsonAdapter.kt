/*
 * Converts between JSON objects and RewardsDTO for Moshi. Reading matches each key against a fixed
 * name table and hands its value to a shared String adapter or to an Int adapter. The values
 * collect in nullable locals, and only after the object closes does it check that all seven
 * arrived and build the instance. Writing emits the same seven keys in declaration order. A JSON
 * null for a field and an absent field are both rejected, each with its own exception.
 */
package co.landero.luzia.core.dorrerel.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class RewardsDTOJsonAdapter(moshi: Moshi) : JsonAdapter<RewardsDTO>() {
  /**
   * selectName returns the index in this table, so case 0 is id and case 6 is message; reordering
   * these names would misroute values in the when branches.
   */
  private val options: Options = Options.of("id", "type", "category", "points", "status",
      "title", "message")

  /**
   * One String adapter is shared by all six text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "points")

  public override fun fromJson(reader: JsonReader): RewardsDTO {
    var id: String? = null
    var type: String? = null
    var category: String? = null
    var points: Int? = null
    var status: String? = null
    var title: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys come back as -1 and are skipped along with their value, so extra fields are
      // ignored; a repeated known key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        3 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        6 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
            reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // A field never seen is still null here and throws missingProperty; for example, an object
    // lacking points fails even if the other six parsed.
    return RewardsDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        points = points ?: throw Util.missingProperty("points", "points", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: RewardsDTO?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.name("type")
    stringAdapter.toJson(writer, `value`.type)
    writer.name("category")
    stringAdapter.toJson(writer, `value`.category)
    writer.name("points")
    intAdapter.toJson(writer, `value`.points)
    writer.name("status")
    stringAdapter.toJson(writer, `value`.status)
    writer.name("title")
    stringAdapter.toJson(writer, `value`.title)
    writer.name("message")
    stringAdapter.toJson(writer, `value`.message)
    writer.endObject()
  }

  /**
   * Capacity 32 fits the result exactly: 21 characters of prefix, 10 for RewardsDTO, and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RewardsDTO").append(')') }
}
