package co.landero.luzia.api.models

import Ad.A_2
import Ad.M_2
import Ad.t_2

import Bd.f_2

import com.squareup.moshi.JsonReader

import ni.y_2

class AndroidVersionResponseJsonAdapter(moshi: M_2) : com.squareup.moshi.JsonAdapter<AndroidVersionResponse>() {

    private val options: t_2 = t_2.a("android")

    /**
     * The name versionAppConfig is the property name used in error messages, not the JSON key.
     */
    private val appVersionResponseAdapter: com.squareup.moshi.JsonAdapter<AppVersionResponse> = moshi.b(AppVersionResponse::class.java, y_2.a, "versionAppConfig")

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("AndroidVersionResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): AndroidVersionResponse {
        var versionAppConfig: AppVersionResponse? = null

        // The JSON must be an object; the loop reads keys until the closing brace.
        reader.d()
        while (reader.m()) {
            when (reader.f0(this.options)) {
                -1 -> {
                    // Keys outside the options list are skipped together with their values, so
                    // extra server fields are tolerated.
                    reader.t0()
                    reader.y0()
                }
                // VersionAppConfig
                0 -> versionAppConfig = this.appVersionResponseAdapter.fromJson(reader) ?: throw f_2.m("versionAppConfig", "android", reader)
            }
        }
        // This closes the object before checking that required fields are present.
        reader.j()
        return AndroidVersionResponse(
            versionAppConfig = versionAppConfig ?: throw f_2.g("versionAppConfig", "android", reader)
        )
    }

    override fun toJson(writer: A_2, value_: AndroidVersionResponse?) {
        if (value_ == null) {
            // A null top-level value is rejected here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.o("android")
        this.appVersionResponseAdapter.toJson(writer, value_.versionAppConfig)
        writer.l()
    }
}
