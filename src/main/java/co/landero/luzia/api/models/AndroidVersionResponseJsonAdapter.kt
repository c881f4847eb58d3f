/*
 * Moshi adapter that reads and writes AndroidVersionResponse as an object with one android key. It
 * hands that nested object to an AppVersionResponse adapter taken from the Moshi instance.
 * fromJson walks the keys, keeps the nested value, and builds the model only after the object
 * closes. toJson writes the same single key back.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader


class AndroidVersionResponseJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<AndroidVersionResponse>() {

    /**
     * selectName returns index 0 for the android key and -1 for any other key.
     */
    private val options: Options = Options.of("android")

    /**
     * Fetched once at construction and reused for every read and write.
     */
    private val appVersionResponseAdapter: com.squareup.moshi.JsonAdapter<AppVersionResponse> = moshi.adapter(AppVersionResponse::class.java, emptySet(), "versionAppConfig")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("AndroidVersionResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): AndroidVersionResponse {
        var versionAppConfig: AppVersionResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // On -1 the name and value are skipped, so unknown keys are ignored.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // VersionAppConfig
                0 -> versionAppConfig = this.appVersionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionAppConfig", "android", reader)
            }
        }
        reader.endObject()
        // A missing android key leaves the local null and throws here. An explicit JSON null has
        // already thrown inside the loop.
        return AndroidVersionResponse(
            versionAppConfig = versionAppConfig ?: throw Util.missingProperty("versionAppConfig", "android", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AndroidVersionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The object is written with exactly one key, android.
        writer.beginObject()
        writer.name("android")
        this.appVersionResponseAdapter.toJson(writer, value_.versionAppConfig)
        writer.endObject()
    }
}
