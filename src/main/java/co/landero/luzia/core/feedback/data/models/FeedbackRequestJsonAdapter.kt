/*
 * Converts FeedbackRequest to and from JSON with Moshi. fromJson accepts keys in any order, skips
 * unknown ones, rejects nulls in the five required fields and records in a bitmask whether groupId
 * appeared. If groupId appeared, the primary constructor runs. If not, the Kotlin defaults
 * constructor runs instead, found by reflection and cached in constructorRef, and it gives groupId
 * its declared default. toJson writes all six keys in a fixed order.
 */
package co.landero.luzia.core.feedback.data.models

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class FeedbackRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedbackRequest>() {

    /**
     * Key order here fixes the indexes selectName returns: buttonId is 0 through groupId at 5, and
     * a key not listed yields -1.
     */
    private val options: Options =
        Options.of(
            "buttonId", "messageId", "requestType",
            "source", "value", "groupId"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "buttonId")

    /**
     * Typed nullable so a JSON null for groupId is accepted rather than thrown.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "groupId")

    @Volatile
    private var constructorRef: Constructor<FeedbackRequest>? = null

    override fun fromJson(reader: JsonReader): FeedbackRequest {
        var buttonId: String? = null
        var messageId: String? = null
        var requestType: String? = null
        var source: String? = null
        var value: String? = null
        var groupId: String? = null

        // All bits set means every defaulted parameter is still unset; only bit 5 (0x20), for
        // groupId, is ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                0 -> {
                    // Required fields throw at once on an explicit null; an absent key is caught
                    // only after the loop, by missingProperty.
                    buttonId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buttonId", "buttonId", reader)
                }

                1 -> {
                    messageId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                }

                2 -> {
                    requestType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("requestType", "requestType", reader)
                }

                3 -> {
                    source = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("source", "source", reader)
                }

                4 -> {
                    value = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("value__", "value", reader)
                }

                5 -> {
                    groupId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5 even when the value read was null, so {"groupId":null} counts
                    // as present: -1 with bit 0x20 cleared gives -33.
                    mask = mask and 0x20.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Strict fast-path
        if (mask == -33) {
            // Reached when groupId was seen (mask -33); a required field that is still null throws
            // missingProperty here.
            return FeedbackRequest(
                buttonId ?: throw Util.missingProperty("buttonId", "buttonId", reader),
                messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                requestType ?: throw Util.missingProperty("requestType", "requestType", reader),
                source ?: throw Util.missingProperty("source", "source", reader),
                value ?: throw Util.missingProperty("value__", "value", reader),
                groupId
            )
        }

        // Absent optional properties: let the synthetic defaults constructor fill them in
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<FeedbackRequest> = this.constructorRef
            ?: FeedbackRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Reached with mask still -1, because groupId never appeared; its set bit 5 makes the
        // defaults constructor use null for groupId, and the last null fills the marker parameter.
        return localConstructor.newInstance(
            buttonId ?: throw Util.missingProperty("buttonId", "buttonId", reader),
            messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
            requestType ?: throw Util.missingProperty("requestType", "requestType", reader),
            source ?: throw Util.missingProperty("source", "source", reader),
            value ?: throw Util.missingProperty("value__", "value", reader),
            groupId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackRequest?) {
        // Null top-level values are rejected; nullSafe() handles them before this method is
        // reached.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("buttonId").apply { stringAdapter.toJson(writer, value_.buttonId) }
        writer.name("messageId").apply { stringAdapter.toJson(writer, value_.messageId) }
        writer.name("requestType").apply { stringAdapter.toJson(writer, value_.requestType) }
        writer.name("source").apply { stringAdapter.toJson(writer, value_.source) }
        writer.name("value").apply { stringAdapter.toJson(writer, value_.value) }
        writer.name("groupId").apply { nullableStringAdapter.toJson(writer, value_.groupId) }
        writer.endObject()
    }

    /**
     * The first argument, 37, equals the character count of the label string.
     */
    override fun toString(): String = FormatUtil.describe(37, "GeneratedJsonAdapter(FeedbackRequest)")
}
