/*
 * Reads and writes VersionControlResponse as JSON. The single versionControl key maps to
 * versionAppConfig and is delegated to the AndroidVersionResponse adapter. There are no defaulted
 * parameters, so the constructor is always called directly.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionControlResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VersionControlResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("versionControl")

    private val androidVersionResponseAdapter: JsonAdapter<AndroidVersionResponse> =
        moshi.adapter(AndroidVersionResponse::class.java, emptySet(), "versionAppConfig")

    override fun fromJson(reader: JsonReader): VersionControlResponse {
        var versionAppConfig: AndroidVersionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull, which names the property and the JSON key.
                0 -> {
                    versionAppConfig = androidVersionResponseAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("versionAppConfig", "versionControl", reader)
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty, so an object such as {} never produces a value.
        return VersionControlResponse(
            versionAppConfig = versionAppConfig ?: throw Util.missingProperty("versionAppConfig",
                "versionControl", reader)
        )
    }

    /**
     * Null is rejected; writing a nullable value needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: VersionControlResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("versionControl")
        androidVersionResponseAdapter.toJson(writer, value_.versionAppConfig)
        writer.endObject()
    }

    /**
     * 44 is the exact length of the resulting string: 21 plus 22 plus 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("VersionControlResponse")
        append(')')
    }
}
