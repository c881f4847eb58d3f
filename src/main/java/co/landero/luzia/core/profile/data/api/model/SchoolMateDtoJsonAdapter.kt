/*
 * Converts SchoolMateDto to and from JSON, where dorreRel is the only required value and the other
 * five fields may be null or absent. fromJson collects each field in a nullable local, matched by
 * index through options. It checks dorreRel only after the object closes. toJson writes all six
 * keys in the same order as options.
 */
package co.landero.luzia.core.profile.data.api.model

import util.FormatUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import user.profile.ProfileVisibility

public class SchoolMateDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SchoolMateDto>() {
    /**
     * Index order is nickname 0, username 1, avatarURL 2, dorreRel 3, masterUserId 4, privacy
     * 5.
     */
    private val options: Options = Options.of(
        "nickname", "username",
            "avatarURL", "dorreRel", "masterUserId", "privacy")

    /**
     * One nullable string adapter reads nickname, username, avatarURL and masterUserId, so a JSON
     * null for any of them simply stays null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "nickname"
    )

    /**
     * Boxed Int adapter; a JSON null comes back as null and is rejected at the dorreRel
     * branch.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "dorreRel"
    )

    /**
     * Its result is stored without a null check, so a null or absent privacy key gives a DTO whose
     * privacy is null.
     */
    private val privacyAdapter: JsonAdapter<ProfileVisibility?> =
            moshi.adapter<ProfileVisibility>(ProfileVisibility::class.java, emptySet(),
        "privacy")

    /**
     * A null value or an absent key leaves a nullable field null; only dorreRel throws.
     */
    override fun fromJson(reader: JsonReader): SchoolMateDto {
        var nickname: String? = null
        var username: String? = null
        var avatarURL: String? = null
        var dorreRel: Int? = null
        var masterUserId: String? = null
        var privacy: ProfileVisibility? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> nickname = stringAdapter.fromJson(reader)
                1 -> username = stringAdapter.fromJson(reader)
                2 -> avatarURL = stringAdapter.fromJson(reader)
                // There are two distinct failures: {"dorreRel":null} throws here as an unexpected
                // null, while an object lacking the key passes the loop and throws at construction
                // as a missing property.
                3 -> dorreRel = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("dorreRel",
                    "dorreRel", reader)

                4 -> masterUserId = stringAdapter.fromJson(reader)
                5 -> privacy = privacyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"dorreRel":2,"nickname":null,"foo":1} yields dorreRel 2 and every other field
        // null, and foo is skipped.
        return SchoolMateDto(
            nickname = nickname,
            username = username,
            avatarURL = avatarURL,
            dorreRel = dorreRel ?: throw Util.missingProperty("dorreRel",
                    "dorreRel", reader),
            masterUserId = masterUserId,
            privacy = privacy
        )
    }

    override fun toJson(writer: JsonWriter, value: SchoolMateDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are passed through as they are; whether a null one keeps its key in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("nickname")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("avatarURL")
        stringAdapter.toJson(writer, value.avatarURL)
        writer.name("dorreRel")
        intAdapter.toJson(writer, value.dorreRel)
        writer.name("masterUserId")
        stringAdapter.toJson(writer, value.masterUserId)
        writer.name("privacy")
        privacyAdapter.toJson(writer, value.privacy)
        writer.endObject()
    }

    public override fun toString(): String = FormatUtil.build(35,
            "GeneratedJsonAdapter(SchoolMateDto)")
}
