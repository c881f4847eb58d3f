/*
 * Converts UserProfileUpdateRequest to and from JSON with Moshi. Reading walks the object once and
 * matches each key against the options table by index. Each value is decoded with a per-type
 * delegate adapter, and that field's bit is cleared in a presence mask. When all thirteen keys
 * arrived, it calls the public constructor; otherwise it passes the mask to Kotlin's
 * default-arguments constructor, which is looked up by reflection and cached. Writing emits the
 * same keys in the same order through the same delegates.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import user.profile.ProfileVisibility
import user.profile.Pronouns
import java.lang.reflect.Constructor

class UserProfileUpdateRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserProfileUpdateRequest>() {

    /**
     * Index order here is the contract for fromJson's branches and bit positions: key i clears bit
     * 1 shl i. Inserting or reordering a name shifts every later branch and mask constant.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nickname",
        "username",
        "preferredLanguage",
        "utcOffset",
        "birthdate",
        "pronouns",
        "schoolId",
        "avatarURL",
        "backgroundURL",
        "privacy",
        "isStudent",
        "onboardingIntentId",
        "selfDescription",
    )

    /**
     * One adapter decodes every String field; the label names only its first user, displayName.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayName")

    /**
     * javaObjectType requests the boxed java.lang.Integer, matching the nullable Int? property.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "utcOffset")

    private val pronounsAdapter: JsonAdapter<Pronouns?> =
        moshi.adapter(Pronouns::class.java, emptySet(), "pronouns")

    private val privacyAdapter: JsonAdapter<ProfileVisibility?> =
        moshi.adapter(ProfileVisibility::class.java, emptySet(), "privacy")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isStudent")

    @Volatile private var constructorCache: Constructor<UserProfileUpdateRequest>? = null

    override fun fromJson(reader: JsonReader): UserProfileUpdateRequest {
        var displayName: String? = null
        var username: String? = null
        var preferredLanguage: String? = null
        var utcOffset: Int? = null
        var birthdate: String? = null
        var pronouns: Pronouns? = null
        var schoolId: String? = null
        var avatarURL: String? = null
        var backgroundURL: String? = null
        var privacy: ProfileVisibility? = null
        var isStudent: Boolean? = null
        var onboardingIntentId: String? = null
        var selfDescription: String? = null
        // Bits still set mark absent fields, which the synthetic constructor fills with defaults
        var presentMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option's index, or -1 for a key not in options. A repeated
            // key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> {
                    displayName = stringAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present, because the bit is cleared
                    // whatever value was decoded.
                    presentMask = presentMask and 0x00000001.inv()
                }
                1 -> {
                    username = stringAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000002.inv()
                }
                2 -> {
                    preferredLanguage = stringAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000004.inv()
                }
                3 -> {
                    utcOffset = nullableIntAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000008.inv()
                }
                4 -> {
                    birthdate = stringAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000010.inv()
                }
                5 -> {
                    pronouns = pronounsAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000020.inv()
                }
                6 -> {
                    schoolId = stringAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000040.inv()
                }
                7 -> {
                    avatarURL = stringAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000080.inv()
                }
                8 -> {
                    backgroundURL = stringAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000100.inv()
                }
                9 -> {
                    privacy = privacyAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000200.inv()
                }
                10 -> {
                    isStudent = nullableBooleanAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000400.inv()
                }
                11 -> {
                    onboardingIntentId = stringAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00000800.inv()
                }
                12 -> {
                    selfDescription = stringAdapter.fromJson(reader)
                    presentMask = presentMask and 0x00001000.inv()
                }
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the body don't
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffe000 is -1 with the low 13 bits cleared, meaning every key was seen. For example,
        // a body with only username and utcOffset leaves the mask at 0xfffffff5, so control falls
        // through to the reflective path.
        if (presentMask == 0xffffe000.toInt()) {
            return UserProfileUpdateRequest(
                displayName = displayName,
                username = username,
                preferredLanguage = preferredLanguage,
                utcOffset = utcOffset,
                birthdate = birthdate,
                pronouns = pronouns,
                schoolId = schoolId,
                avatarURL = avatarURL,
                backgroundURL = backgroundURL,
                privacy = privacy,
                isStudent = isStudent,
                onboardingIntentId = onboardingIntentId,
                selfDescription = selfDescription,
            )
        }
        val currentCtor = constructorCache
        // The parameter list mirrors the thirteen properties in declaration order, then the int
        // mask and the DefaultConstructorMarker that Kotlin appends to its default-arguments
        // constructor. If it no longer matches the class, getDeclaredConstructor throws
        // NoSuchMethodException.
        val ctor = currentCtor
            ?: UserProfileUpdateRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                Pronouns::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                ProfileVisibility::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorCache = it }
        // Arguments for absent fields are null here and are replaced by the declared defaults
        // wherever the mask bit is set; the trailing null fills the marker slot.
        return ctor.newInstance(
            displayName,
            username,
            preferredLanguage,
            utcOffset,
            birthdate,
            pronouns,
            schoolId,
            avatarURL,
            backgroundURL,
            privacy,
            isStudent,
            onboardingIntentId,
            selfDescription,
            presentMask,
            null,
        )
    }

    /**
     * Every property's name is written in options order, including those holding null; the
     * writer's serializeNulls setting decides whether the null pairs appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: UserProfileUpdateRequest?) {
        // A null request is rejected rather than written as JSON null; wrapping with nullSafe()
        // adds that handling.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nickname")
        stringAdapter.toJson(writer, value_.displayName)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("preferredLanguage")
        stringAdapter.toJson(writer, value_.preferredLanguage)
        writer.name("utcOffset")
        nullableIntAdapter.toJson(writer, value_.utcOffset)
        writer.name("birthdate")
        stringAdapter.toJson(writer, value_.birthdate)
        writer.name("pronouns")
        pronounsAdapter.toJson(writer, value_.pronouns)
        writer.name("schoolId")
        stringAdapter.toJson(writer, value_.schoolId)
        writer.name("avatarURL")
        stringAdapter.toJson(writer, value_.avatarURL)
        writer.name("backgroundURL")
        stringAdapter.toJson(writer, value_.backgroundURL)
        writer.name("privacy")
        privacyAdapter.toJson(writer, value_.privacy)
        writer.name("isStudent")
        nullableBooleanAdapter.toJson(writer, value_.isStudent)
        writer.name("onboardingIntentId")
        stringAdapter.toJson(writer, value_.onboardingIntentId)
        writer.name("selfDescription")
        stringAdapter.toJson(writer, value_.selfDescription)
        writer.endObject()
    }

    /**
     * Identifies the adapter by the model's simple name, e.g.
     * GeneratedJsonAdapter(UserProfileUpdateRequest).
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(${UserProfileUpdateRequest::class.java.simpleName})"
}
