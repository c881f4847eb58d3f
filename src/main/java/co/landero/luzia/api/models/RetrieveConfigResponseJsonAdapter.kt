/*
 * Converts RetrieveConfigResponse to and from JSON, where the key version maps to versionAppConfig
 * and the key settings maps to settings. version is a nullable integer that may be left out.
 * settings is a required nested object parsed by a VersionControlResponse adapter from Moshi.
 * Unknown keys are skipped on read, and both keys are always written, a null version included.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RetrieveConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RetrieveConfigResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version", "settings")

    /**
     * The boxed Int type lets a JSON null read as a Kotlin null instead of failing as a primitive
     * would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "versionAppConfig")

    private val versionControlResponseAdapter: JsonAdapter<VersionControlResponse> =
        moshi.adapter(VersionControlResponse::class.java, emptySet(), "settings")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("RetrieveConfigResponse").append(')') }

    override fun fromJson(reader: JsonReader): RetrieveConfigResponse {
        var versionAppConfig: Int? = null
        var settings: VersionControlResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a missing version key and a JSON null both leave
                // versionAppConfig null.
                0 -> versionAppConfig = nullableIntAdapter.fromJson(reader)
                1 -> settings = versionControlResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("settings", "settings", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // settings is the only required key; for example, {"version":3} throws missingProperty for
        // settings.
        return RetrieveConfigResponse(
            versionAppConfig = versionAppConfig,
            settings = settings ?: throw Util.missingProperty("settings", "settings", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RetrieveConfigResponse?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("version")
        nullableIntAdapter.toJson(writer, value.versionAppConfig)
        writer.name("settings")
        versionControlResponseAdapter.toJson(writer, value.settings)
        writer.endObject()
    }
}
