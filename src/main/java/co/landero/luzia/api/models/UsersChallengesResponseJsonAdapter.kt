/*
 * Reads and writes UsersChallengesResponse as JSON. fromJson matches each key to an index through
 * options and hands its value to a per-type adapter. It records in mask0 which parameters that
 * have defaults were present. That mask selects either the primary constructor or the synthetic
 * defaults constructor, whose reflective lookup is cached in constructorRef. toJson writes all
 * three keys in a fixed order.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UsersChallengesResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UsersChallengesResponse>() {
    /**
     * The when branches in fromJson depend on this order: index 0 is challengeId, 1 is message and
     * 2 is deliveryMethod.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challengeId", "message",
        "deliveryMethod")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "challengeId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "message")

    private val nullableDeliveryMethodAdapter: JsonAdapter<UsersChallengesResponse.DeliveryMethod?>
            = moshi.adapter(UsersChallengesResponse.DeliveryMethod::class.java, emptySet(),
        "deliveryMethod")

    /**
     * Filled on the first decode that lacks an optional key. If two threads race, the only cost is
     * a repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UsersChallengesResponse>? = null

    override fun fromJson(reader: JsonReader): UsersChallengesResponse {
        var challengeId: String? = null
        var message: String? = null
        var deliveryMethod: UsersChallengesResponse.DeliveryMethod? = null
        // Starts with all bits set. Bit 1 stands for message and bit 2 for deliveryMethod, and
        // each bit is cleared once its key is read, even when the value is null.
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
                    // An explicit JSON null throws here. An absent key is caught only after the
                    // loop.
                    challengeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "challengeId", "challengeId", reader)
                }
                1 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    deliveryMethod = nullableDeliveryMethodAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared, so it matches only when both optional keys
        // appeared. For example, {"challengeId":"a"} leaves mask0 at -1 and takes the reflective
        // branch.
        if (mask0 == 0xfffffff9.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return UsersChallengesResponse(
                challengeId = challengeId ?: throw Util.missingProperty("challengeId", "challengeId",
                    reader),
                message = message,
                deliveryMethod = deliveryMethod
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UsersChallengesResponse> = this.constructorRef ?:
            UsersChallengesResponse::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, UsersChallengesResponse.DeliveryMethod::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with their
            // declared defaults. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                challengeId ?: throw Util.missingProperty("challengeId", "challengeId", reader),
                message, deliveryMethod, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UsersChallengesResponse?) {
        // Null is rejected here. Writing a nullable value needs the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("challengeId")
        stringAdapter.toJson(writer, value_.challengeId)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("deliveryMethod")
        nullableDeliveryMethodAdapter.toJson(writer, value_.deliveryMethod)
        writer.endObject()
    }

    /**
     * 45 is the exact length: 21 for "GeneratedJsonAdapter(", 23 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UsersChallengesResponse").append(')')
    }
}
