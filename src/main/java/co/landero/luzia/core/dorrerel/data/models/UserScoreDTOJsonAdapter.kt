package co.landero.luzia.core.dorrerel.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2
import y2.c_2

public class UserScoreDTOJsonAdapter(moshi: L_2) :
    JsonAdapter<UserScoreDTO>() {
  /**
   * Indices 0 to 2 map to points, streak and rewards in the when branches below.
   */
  private val options: w_2 = w_2.a("points", "streak", "rewards")

  private val intAdapter: JsonAdapter<Int> = moshi.c(Int::class.javaPrimitiveType!!, emptySet(),
      "points")

  private val nullableListOfRewardsDTOAdapter: JsonAdapter<List<RewardsDTO>?>
      =
      moshi.c(c_2.G(List::class.java, RewardsDTO::class.java), emptySet(),
      "rewards")

  @Volatile
  private var constructorRef: Constructor<UserScoreDTO>? = null

  public override fun fromJson(reader: JsonReader): UserScoreDTO {
    var points: Int? = null
    var streak: Int? = null
    var rewards: List<RewardsDTO>? = null
    // Only bit 2, for rewards, is ever cleared, because points and streak have no defaults.
    var mask0 = -1
    reader.c()
    while (reader.l()) {
      when (reader.b0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.q0()
          reader.r0()
        }
        // A JSON null for points or streak throws at once as an unexpected null.
        0 -> points = intAdapter.fromJson(reader) ?: throw f_2.m("points", "points",
            reader)
        1 -> streak = intAdapter.fromJson(reader) ?: throw f_2.m("streak", "streak",
            reader)
        2 -> {
          rewards = nullableListOfRewardsDTOAdapter.fromJson(reader)
          // -5 clears bit 2, the third parameter, which is rewards.
          mask0 = mask0 and -5
        }
      }
    }
    reader.g()
    // 0xfffffffb is -1 with bit 2 cleared, so rewards was present and no default is needed.
    if (mask0 == 0xfffffffb.toInt()) {
      return UserScoreDTO(
          points = points ?: throw f_2.g("points", "points", reader),
          streak = streak ?: throw f_2.g("streak", "streak", reader),
          rewards = rewards
      )
    }
    // Some parameters were absent: go through the synthetic defaults constructor.
    val localConstructor: Constructor<UserScoreDTO> = this.constructorRef ?:
        UserScoreDTO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
        f_2.c).also { this.constructorRef = it }
    // Missing points or streak still throws before the reflective call, and the trailing null
    // fills the marker parameter of the synthetic constructor.
    return localConstructor.newInstance(
        points ?: throw f_2.g("points", "points", reader),
        streak ?: throw f_2.g("streak", "streak", reader),
        rewards,
        mask0,
        null
    )
  }

  public override fun toJson(writer: D_2, `value`: UserScoreDTO?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.o("points")
    intAdapter.toJson(writer, `value`.points)
    writer.o("streak")
    intAdapter.toJson(writer, `value`.streak)
    writer.o("rewards")
    nullableListOfRewardsDTOAdapter.toJson(writer, `value`.rewards)
    writer.i()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserScoreDTO").append(')') }
}
