/*
 * Converts between JSON and UserRewardsDTO for Moshi, using a bit mask to record whether the
 * rewards key appeared so the Kotlin default applies when it did not.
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

public class UserRewardsDTOJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserRewardsDTO>() {
  private val options: Options = Options.of("rewards")

  private val nullableListOfRewardsDTOAdapter: JsonAdapter<List<RewardsDTO>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java, RewardsDTO::class.java), emptySet(),
      "rewards")

  /**
   * The reflective defaults constructor is looked up on first need and cached; volatile so other
   * threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<UserRewardsDTO>? = null

  public override fun fromJson(reader: JsonReader): UserRewardsDTO {
    var rewards: List<RewardsDTO>? = null
    // All bits set means every defaulted parameter is absent; bit 0 belongs to rewards.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          rewards = nullableListOfRewardsDTOAdapter.fromJson(reader)
          mask0 = mask0 and -2
        }
      }
    }
    reader.endObject()
    // The mask equals 0xfffffffe only when bit 0 was cleared, that is, rewards was present (even
    // as JSON null), so the ordinary constructor takes the value as read.
    if (mask0 == 0xfffffffe.toInt()) {
      return UserRewardsDTO(
          rewards = rewards
      )
    }
    // Some parameters were absent: go through the synthetic defaults constructor.
    val localConstructor: Constructor<UserRewardsDTO> = this.constructorRef ?:
        UserRewardsDTO::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The arguments are the parameter, the mask that tells the synthetic constructor which
    // defaults to apply, and a null marker; with mask -1, rewards gets its declared default.
    return localConstructor.newInstance(
        rewards,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: UserRewardsDTO?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rewards")
    nullableListOfRewardsDTOAdapter.toJson(writer, `value`.rewards)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserRewardsDTO").append(')') }
}
