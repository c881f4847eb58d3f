package co.landero.luzia.api.models

import Ad.A_2
import Ad.M_2
import Ad.t_2

import Bd.f_2

import com.squareup.moshi.JsonReader

import ni.y_2

class AppVersionResponseJsonAdapter(moshi: M_2) : com.squareup.moshi.JsonAdapter<AppVersionResponse>() {

    /**
     * The index of each name in this list is the number matched in fromJson's when branches.
     */
    private val options: t_2 = t_2.a("minimumSupportedVersion", "latestVersion", "bannedVersions")

    /**
     * One string adapter is shared by both string fields.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.b(String::class.java, y_2.a, "minimumSupportedVersion")

    private val listOfStringAdapter: com.squareup.moshi.JsonAdapter<List<String>> = moshi.b(H3.f_2.e(List::class.java, String::class.java), y_2.a, "bannedVersions")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("AppVersionResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): AppVersionResponse {
        var minimumSupportedVersion: String? = null
        var latestVersion: String? = null
        var bannedVersions: List<String>? = null

        reader.d()
        while (reader.m()) {
            when (reader.f0(this.options)) {
                -1 -> {
                    reader.t0()
                    // Unknown keys are skipped along with their values.
                    reader.y0()
                }
                // MinimumSupportedVersion
                0 -> minimumSupportedVersion = this.stringAdapter.fromJson(reader) ?: throw f_2.m("minimumSupportedVersion", "minimumSupportedVersion", reader)
                // LatestVersion
                1 -> latestVersion = this.stringAdapter.fromJson(reader) ?: throw f_2.m("latestVersion", "latestVersion", reader)
                // BannedVersions
                2 -> bannedVersions = this.listOfStringAdapter.fromJson(reader) ?: throw f_2.m("bannedVersions", "bannedVersions", reader)
            }
        }
        reader.j()
        // Every field is required; when several are missing, only the first missing one is
        // reported.
        return AppVersionResponse(
            minimumSupportedVersion = minimumSupportedVersion ?: throw f_2.g("minimumSupportedVersion", "minimumSupportedVersion", reader),
            latestVersion = latestVersion ?: throw f_2.g("latestVersion", "latestVersion", reader),
            bannedVersions = bannedVersions ?: throw f_2.g("bannedVersions", "bannedVersions", reader)
        )
    }

    override fun toJson(writer: A_2, value_: AppVersionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.o("minimumSupportedVersion")
        this.stringAdapter.toJson(writer, value_.minimumSupportedVersion)
        writer.o("latestVersion")
        this.stringAdapter.toJson(writer, value_.latestVersion)
        writer.o("bannedVersions")
        // An empty list is written as [] and is accepted on read; only null or absence fails.
        this.listOfStringAdapter.toJson(writer, value_.bannedVersions)
        writer.l()
    }
}
