/*
 * Moshi adapter that reads and writes AppVersionResponse as an object with three required keys.
 * fromJson gathers each field into a nullable local while walking the keys, then checks that all
 * three were present once the object closes. String fields share one String adapter, and the
 * banned list uses a List<String> adapter. Both are taken from Moshi at construction. toJson
 * writes the keys in a fixed order.
 */
package co.landero.luzia.api.models

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import com.squareup.moshi.Types

class AppVersionResponseJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<AppVersionResponse>() {

    /**
     * The table order sets the selectName result: minimumSupportedVersion is 0, latestVersion is
     * 1, bannedVersions is 2.
     */
    private val options: Options = Options.of("minimumSupportedVersion", "latestVersion", "bannedVersions")

    /**
     * A single String adapter serves both minimumSupportedVersion and latestVersion.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "minimumSupportedVersion")

    /**
     * The parameterized type keeps the String element type, so list items are read and written as
     * strings.
     */
    private val listOfStringAdapter: com.squareup.moshi.JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "bannedVersions")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("AppVersionResponse").append(')')
        }

    /**
     * Repeated keys overwrite earlier values, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): AppVersionResponse {
        // These locals stay null until their key is read. The final check relies on that to find
        // absent keys.
        var minimumSupportedVersion: String? = null
        var latestVersion: String? = null
        var bannedVersions: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears with a JSON null value throws unexpectedNull at once, before the
            // object is finished.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not fail
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // MinimumSupportedVersion
                0 -> minimumSupportedVersion = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minimumSupportedVersion", "minimumSupportedVersion", reader)
                // LatestVersion
                1 -> latestVersion = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latestVersion", "latestVersion", reader)
                // BannedVersions
                2 -> bannedVersions = this.listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannedVersions", "bannedVersions", reader)
            }
        }
        reader.endObject()
        // For example, an object with only latestVersion and bannedVersions fails here with
        // missingProperty for minimumSupportedVersion.
        return AppVersionResponse(
            minimumSupportedVersion = minimumSupportedVersion ?: throw Util.missingProperty("minimumSupportedVersion", "minimumSupportedVersion", reader),
            latestVersion = latestVersion ?: throw Util.missingProperty("latestVersion", "latestVersion", reader),
            bannedVersions = bannedVersions ?: throw Util.missingProperty("bannedVersions", "bannedVersions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppVersionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in table order, and all three are always present.
        writer.beginObject()
        writer.name("minimumSupportedVersion")
        this.stringAdapter.toJson(writer, value_.minimumSupportedVersion)
        writer.name("latestVersion")
        this.stringAdapter.toJson(writer, value_.latestVersion)
        writer.name("bannedVersions")
        this.listOfStringAdapter.toJson(writer, value_.bannedVersions)
        writer.endObject()
    }
}
