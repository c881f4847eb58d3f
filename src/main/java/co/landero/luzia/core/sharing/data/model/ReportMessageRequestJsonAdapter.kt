/*
 * Converts ReportMessageRequest to and from a JSON object keyed targetMessageId,
 * targetMasterUserId, targetGroupId and flagged, with each value handled by a Moshi adapter
 * fetched once at construction. fromJson accepts keys in any order. When flagged was read, it
 * builds the object through the primary constructor; otherwise it uses the class's
 * default-argument constructor, looked up by reflection and cached. toJson writes all four keys in
 * a fixed order and rejects a null value.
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

internal class ReportMessageRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReportMessageRequest>() {

    /**
     * Default-argument constructor found by reflection on the first read without flagged, then
     * reused; concurrent first reads may each look it up.
     */
    @Volatile
    private var constructor: Constructor<ReportMessageRequest>? = null
    private val options: Options =
        Options.of("targetMessageId", "targetMasterUserId", "targetGroupId", "flagged")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "messageId",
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

    override fun fromJson(reader: JsonReader): ReportMessageRequest {
        var messageId: String? = null
        var masterUserId: String? = null
        var cid: String? = null
        var flagged = false
        // Bit i set means constructor parameter i takes its default; -1 starts with every bit set,
        // and Kotlin ignores bits for parameters that have no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped, and a repeated key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    messageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messageId", "targetMessageId", reader)
                }

                1 -> {
                    masterUserId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("masterUserId", "targetMasterUserId", reader)
                }

                2 -> cid = groupIdAdapter.fromJson(reader)

                3 -> {
                    flagged = flaggedAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("flagged", "flagged", reader)
                    // -9 clears bit 3 (value 8), so the fourth parameter, flagged, keeps the value
                    // read instead of its default.
                    mask = -9
                }
            }
        }
        reader.endObject()
        // The defaulted parameter was read, so the primary constructor can be used.
        if (mask == -9) {
            if (messageId == null) throw Util.missingProperty("messageId", "targetMessageId", reader)
            if (masterUserId == null) throw Util.missingProperty("masterUserId", "targetMasterUserId", reader)
            return ReportMessageRequest(messageId, masterUserId, cid, flagged)
        }
        // Otherwise the synthetic constructor fills in defaults according to the mask.
        val localConstructor = constructor ?: ReportMessageRequest::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructor = it }
        // Example: a body with only targetMessageId and targetMasterUserId keeps mask at -1, so
        // the flagged=false passed here is replaced by the declared default; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            messageId ?: throw Util.missingProperty("messageId", "targetMessageId", reader),
            masterUserId ?: throw Util.missingProperty("masterUserId", "targetMasterUserId", reader),
            cid,
            flagged,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReportMessageRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("targetMessageId")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("targetMasterUserId")
        stringAdapter.toJson(writer, value_.masterUserId)
        writer.name("targetGroupId")
        // A null cid is written as JSON null, and the writer's serializeNulls setting decides
        // whether the key appears at all.
        groupIdAdapter.toJson(writer, value_.cid)
        writer.name("flagged")
        flaggedAdapter.toJson(writer, value_.flagged)
        writer.endObject()
    }

    override fun toString(): String =
        FormatUtil.build(42, "GeneratedJsonAdapter(ReportMessageRequest)")
}
