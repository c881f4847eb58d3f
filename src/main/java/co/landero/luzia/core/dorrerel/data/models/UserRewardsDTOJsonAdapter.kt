package co.landero.luzia.core.dorrerel.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import rl.D_2
import rl.L_2
import rl.w_2
import sl.f_2
import y2.c_2

public class UserRewardsDTOJsonAdapter(moshi: L_2) :
    JsonAdapter<UserRewardsDTO>() {
  private val options: w_2 = w_2.a("rewards")

  private val nullableListOfRewardsDTOAdapter: JsonAdapter<List<RewardsDTO>?>
      =
      moshi.c(c_2.G(List::class.java, RewardsDTO::class.java), emptySet(),
      "rewards")

  /**
   * Caches the reflective constructor; a race only repeats the lookup, since every lookup yields
   * an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserRewardsDTO>? = null

  public override fun fromJson(reader: JsonReader): UserRewardsDTO {
    var rewards: List<RewardsDTO>? = null
    // Starts with every bit set; a cleared bit marks a parameter that was present in the payload.
    var mask0 = -1
    reader.c()
    while (reader.l()) {
      when (reader.b0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.q0()
          reader.r0()
        }
        0 -> {
          rewards = nullableListOfRewardsDTOAdapter.fromJson(reader)
          // Clearing bit 0 records that rewards was given, even when its value is null.
          mask0 = mask0 and -2
        }
      }
    }
    reader.g()
    // 0xfffffffe means bit 0 was cleared, so the normal constructor can be used.
    if (mask0 == 0xfffffffe.toInt()) {
      return UserRewardsDTO(
          rewards = rewards
      )
    }
    // Some parameters were absent: go through the synthetic defaults constructor.
    val localConstructor: Constructor<UserRewardsDTO> = this.constructorRef ?:
        UserRewardsDTO::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, f_2.c).also {
        this.constructorRef = it }
    // Passing the mask with bit 0 still set makes the defaults constructor apply the declared
    // default for rewards.
    return localConstructor.newInstance(
        rewards,
        mask0,
        null
    )
  }

  public override fun toJson(writer: D_2, `value`: UserRewardsDTO?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.c()
    writer.o("rewards")
    nullableListOfRewardsDTOAdapter.toJson(writer, `value`.rewards)
    writer.i()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserRewardsDTO").append(')') }
}
