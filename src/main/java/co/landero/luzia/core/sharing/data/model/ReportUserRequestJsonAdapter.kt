/*
 * Converts ReportUserRequest to and from a JSON object keyed targetMasterUserId, targetGroupId and
 * flagged. fromJson reads keys in any order and uses the primary constructor when flagged is
 * present. Otherwise it calls the default-argument constructor, found by reflection once and
 * cached in a volatile field, so flagged becomes true. toJson writes the three keys in a fixed
 * order.
 */
package co.landero.luzia.core.sharing.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import util.FormatUtil
import java.lang.reflect.Constructor

internal class ReportUserRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportUserRequest>() {

    @Volatile
    private var constructor: Constructor<ReportUserRequest>? = null
    private val options: Options =
        Options.of("targetMasterUserId", "targetGroupId", "flagged")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "masterUserId",
    )
    private val groupIdAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "cid",
    )
    private val flaggedAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "flagged",
    )

    override fun fromJson(reader: JsonReader): ReportUserRequest {
        var masterUserId: String? = null
        var cid: String? = null
        var flagged = false
        // -1 marks every parameter as defaulted; only flagged declares a default, so only its bit
        // has an effect.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    masterUserId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("masterUserId", "targetMasterUserId", reader)
                }

                // The target is nullable, so an explicit null or an absent key both leave cid null
                // without error.
                1 -> cid = groupIdAdapter.fromJson(reader)

                2 -> {
                    flagged = flaggedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flagged", "flagged", reader)
                    // -5 clears bit 2 (value 4), the third parameter, so the flagged value read is
                    // kept.
                    mask = -5
                }
            }
        }
        reader.endObject()
        // The defaulted parameter was read, so the primary constructor can be used.
        if (mask == -5) {
            // Both construction paths throw when targetMasterUserId is missing; an explicit null
            // was already rejected while reading.
            if (masterUserId == null) throw Util.missingProperty("masterUserId", "targetMasterUserId", reader)
            return ReportUserRequest(masterUserId, cid, flagged)
        }
        // Otherwise the synthetic constructor fills in defaults according to the mask.
        val localConstructor = constructor ?: ReportUserRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructor = it }
        // Example: {"targetMasterUserId":"u1"} reaches here with mask -1 and flagged false, and
        // the result has flagged = true from the declared default.
        return localConstructor.newInstance(
            masterUserId ?: throw Util.missingProperty("masterUserId", "targetMasterUserId", reader),
            cid,
            flagged,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportUserRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetMasterUserId")
        stringAdapter.toJson(writer, value_.masterUserId)
        writer.name("targetGroupId")
        groupIdAdapter.toJson(writer, value_.cid)
        writer.name("flagged")
        // flagged is written unconditionally, including a default true, so fromJson reads back the
        // same value.
        flaggedAdapter.toJson(writer, value_.flagged)
        writer.endObject()
    }

    override fun toString(): String =
        FormatUtil.build(39, "GeneratedJsonAdapter(ReportUserRequest)")
}
