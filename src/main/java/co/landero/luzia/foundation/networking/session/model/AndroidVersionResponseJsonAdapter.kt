/*
 * Converts AndroidVersionResponse to and from JSON with Moshi. Reading walks one object and hands
 * the "android" value to a nested AppVersionResponse adapter, and it fails if that value is
 * missing or null. Writing emits only that one key.
 */
package co.landero.luzia.foundation.networking.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class AndroidVersionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AndroidVersionResponse>() {
    /**
     * selectName matches keys against this table and returns 0 for "android" and -1 for any other
     * key.
     */
    private val options: Options =
        Options
            .of("android")

    private val versionAppConfigAdapter: JsonAdapter<AppVersionResponse> =
        moshi.adapter(AppVersionResponse::class.java, emptySet(), "versionAppConfig")

    override fun fromJson(reader: JsonReader): AndroidVersionResponse {
        reader.beginObject()
        var versionAppConfig: AppVersionResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key appears twice, the later value wins. An explicit null fails with an
                // error that names both the property and the JSON key.
                0 -> versionAppConfig = versionAppConfigAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("versionAppConfig", "android", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reaching this point without having seen "android" fails as a missing property.
        return AndroidVersionResponse(
            versionAppConfig = versionAppConfig ?: throw
            Util.missingProperty("versionAppConfig", "android", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AndroidVersionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        versionAppConfigAdapter.toJson(writer, value.versionAppConfig)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length: 21 characters of prefix, 22 of class name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AndroidVersionResponse").append(')')
    }
}
