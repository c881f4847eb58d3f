/*
 * Converts Metadata to and from JSON by delegating each property to a Moshi adapter that is looked
 * up once at construction. Reading walks the object's keys and routes each known key by its index
 * in options to its adapter. Unknown keys are skipped, and Metadata is built only after the
 * closing brace, so a null value or an absent key ends in an exception. Writing emits the three
 * keys in a fixed order.
 */
package co.landero.luzia.foundation.networking.session

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

internal class MetadataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Metadata>() {
    /**
     * Key order here fixes the indexes selectName returns: 0 for featureFlags, 1 for requestId and
     * 2 for isNewAdId. Reordering it means changing the when branches in fromJson to match.
     */
    private val options: Options = Options.of("featureFlags", "requestId", "isNewAdId")
    /**
     * The map has String keys and values of any type, so each flag value keeps whatever JSON shape
     * it arrived in rather than being bound to one type.
     */
    private val featureFlagsAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java),
            emptySet(),
            "featureFlags",
        )
    private val requestIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "requestId")
    private val isNewAdIdAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isNewAdId")

    override fun fromJson(reader: JsonReader): Metadata {
        // Each property stays null until its key is read, and a repeated key simply overwrites the
        // earlier value.
        var featureFlags: Map<String, Any?>? = null
        var requestId: String? = null
        var isNewAdId: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three keys throws at once, naming the key, instead of
                // waiting for the missing-property check below.
                0 -> featureFlags = featureFlagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureFlags", "featureFlags", reader)
                1 -> requestId = requestIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId", "requestId", reader)
                2 -> isNewAdId = isNewAdIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNewAdId", "isNewAdId", reader)
                -1 -> {
                    // For an unknown key, both the name and its whole value are consumed, nested
                    // objects included, so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run after endObject, so input like {"requestId":"r","isNewAdId":true} is read
        // to its end and then fails on the missing featureFlags.
        return Metadata(
            featureFlags = featureFlags ?: throw Util.missingProperty("featureFlags", "featureFlags", reader),
            requestId = requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
            isNewAdId = isNewAdId ?: throw Util.missingProperty("isNewAdId", "isNewAdId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Metadata?) {
        // A null Metadata is rejected here rather than written as JSON null.
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("featureFlags")
        featureFlagsAdapter.toJson(writer, value_.featureFlags)
        writer.name("requestId")
        requestIdAdapter.toJson(writer, value_.requestId)
        writer.name("isNewAdId")
        isNewAdIdAdapter.toJson(writer, value_.isNewAdId)
        writer.endObject()
    }

    /**
     * 30 is the character count of the label string.
     */
    override fun toString(): String = FormatUtil.withCapacity(30, "GeneratedJsonAdapter(Metadata)")
}
