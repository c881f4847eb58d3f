/*
 * Converts between JSON and UserScoreDTO for Moshi. points and streak are required Int values,
 * while rewards may be absent. A bit mask records whether rewards was seen and chooses between the
 * plain constructor and a cached reflective one that fills in the default. Both paths check the
 * required fields before constructing.
 */
package co.landero.luzia.core.dorrerel.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class UserScoreDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserScoreDTO>() {
  private val options: Options = Options.of("points", "streak", "rewards")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
      "points")

  private val nullableListOfRewardsDTOAdapter: JsonAdapter<List<RewardsDTO>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardsDTO::class.java), emptySet(),
      "rewards")

  @Volatile
  private var constructorRef: Constructor<UserScoreDTO>? = null

  public override fun fromJson(reader: JsonReader): UserScoreDTO {
    var points: Int? = null
    var streak: Int? = null
    var rewards: List<RewardsDTO>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for points or streak is rejected at once with unexpectedNull, unlike
        // rewards, which accepts null.
        0 -> points = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("points", "points",
            reader)
        1 -> streak = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("streak", "streak",
            reader)
        2 -> {
          rewards = nullableListOfRewardsDTOAdapter.fromJson(reader)
          // -5 clears bit 2, the position of rewards as the third constructor parameter.
          mask0 = mask0 and -5
        }
      }
    }
    reader.endObject()
    // For {"points":3,"streak":1,"rewards":[]} the mask is 0xfffffffb and the direct call runs;
    // without rewards it stays -1 and falls through to the defaults constructor.
    if (mask0 == 0xfffffffb.toInt()) {
      return UserScoreDTO(
          points = points ?: throw Util.missingProperty("points", "points", reader),
          streak = streak ?: throw Util.missingProperty("streak", "streak", reader),
          rewards = rewards
      )
    }
    // Some parameters were absent: go through the synthetic defaults constructor.
    val localConstructor: Constructor<UserScoreDTO> = this.constructorRef ?:
        UserScoreDTO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // points and streak are checked on this path too, so an object missing only rewards still
    // needs both; the mask and a null marker follow the three parameters.
    return localConstructor.newInstance(
        points ?: throw Util.missingProperty("points", "points", reader),
        streak ?: throw Util.missingProperty("streak", "streak", reader),
        rewards,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: UserScoreDTO?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("points")
    intAdapter.toJson(writer, `value`.points)
    writer.name("streak")
    intAdapter.toJson(writer, `value`.streak)
    writer.name("rewards")
    nullableListOfRewardsDTOAdapter.toJson(writer, `value`.rewards)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length of the result: 21 prefix characters, 12 for UserScoreDTO, and
   * one parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserScoreDTO").append(')') }
}
