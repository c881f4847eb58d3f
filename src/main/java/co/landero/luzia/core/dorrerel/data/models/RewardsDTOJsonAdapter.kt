package co.landero.luzia.core.dorrerel.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2

/**
 * Parses a reward object field by field; the field order in the payload does not matter.
 */
public class RewardsDTOJsonAdapter(moshi: L_2) : JsonAdapter<RewardsDTO>() {
  /**
   * Index positions here must match the when branches in fromJson: "id" is 0 through "message" at
   * 6.
   */
  private val options: w_2 = w_2.a("id", "type", "category", "points", "status",
      "title", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, emptySet(), "id")

  /**
   * Uses the primitive int type, so a JSON null for points is reported as an unexpected null
   * instead of being stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!, emptySet(),
      "points")

  public override fun fromJson(reader: JsonReader): RewardsDTO {
    var id: String? = null
    var type: String? = null
    var category: String? = null
    var points: Int? = null
    var status: String? = null
    var title: String? = null
    var message: String? = null
    // Each field is tracked as nullable so that a missing key can be told apart from a present one
    // after the loop.
    reader.c()
    while (reader.l()) {
      when (reader.b0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.q0()
          // Skips the value of an unrecognised key so that extra server fields do not fail
          // parsing.
          reader.r0()
        }
        // An explicit null for a required field throws here, while a missing key only fails after
        // the object ends.
        0 -> id = stringAdapter.fromJson(reader) ?: throw f_2.m("id", "id", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw f_2.m("type", "type", reader)
        2 -> category = stringAdapter.fromJson(reader) ?: throw f_2.m("category",
            "category", reader)
        3 -> points = intAdapter.fromJson(reader) ?: throw f_2.m("points", "points",
            reader)
        4 -> status = stringAdapter.fromJson(reader) ?: throw f_2.m("status", "status",
            reader)
        5 -> title = stringAdapter.fromJson(reader) ?: throw f_2.m("title", "title",
            reader)
        6 -> message = stringAdapter.fromJson(reader) ?: throw f_2.m("message", "message",
            reader)
        else -> {
        }
      }
    }
    reader.g()
    // Any key never seen in the object throws a missing-property error naming that field.
    return RewardsDTO(
        id = id ?: throw f_2.g("id", "id", reader),
        type = type ?: throw f_2.g("type", "type", reader),
        category = category ?: throw f_2.g("category", "category", reader),
        points = points ?: throw f_2.g("points", "points", reader),
        status = status ?: throw f_2.g("status", "status", reader),
        title = title ?: throw f_2.g("title", "title", reader),
        message = message ?: throw f_2.g("message", "message", reader)
    )
  }

  public override fun toJson(writer: D_2, `value`: RewardsDTO?) {
    if (`value` == null) {
      // Null values are refused rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.o("id")
    stringAdapter.toJson(writer, `value`.id)
    writer.o("type")
    stringAdapter.toJson(writer, `value`.type)
    writer.o("category")
    stringAdapter.toJson(writer, `value`.category)
    writer.o("points")
    intAdapter.toJson(writer, `value`.points)
    writer.o("status")
    stringAdapter.toJson(writer, `value`.status)
    writer.o("title")
    stringAdapter.toJson(writer, `value`.title)
    writer.o("message")
    stringAdapter.toJson(writer, `value`.message)
    writer.i()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("RewardsDTO").append(')') }
}
