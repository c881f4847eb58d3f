/*
 * Converts `UserProfileDto` to and from JSON through Moshi's streaming reader and writer. Per-type
 * child adapters are created once from the supplied `Moshi` and shared by every property of that
 * type. Reading matches keys against a fixed name table, collects values into locals, and records
 * which defaultable properties appeared in a bit mask. When every defaultable property appeared,
 * it calls the primary constructor directly. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, and caches that constructor after the first lookup. Writing
 * emits every property in declaration order and rejects a null object.
 */
package co.landero.luzia.core.profile.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import user.profile.ProfileVisibility
import user.profile.Pronouns
import user.profile.UserRole
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserProfileDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UserProfileDto>() {
  /**
   * `selectName` returns the position of a key in this list, or -1 if the key is unknown. The
   * `when` branches in `fromJson` are keyed to these exact positions, so inserting or reordering a
   * name shifts every later index.
   */
  private val options: Options = Options.of("preferredLanguage", "nickname", "username",
      "avatarURL", "backgroundURL", "phoneNumber", "email", "utcOffset", "birthdate", "pronouns",
      "privacy", "schoolName", "schoolMates", "isStudent", "userType", "dorreRel",
      "referralCode", "referralURL", "streamToken", "streamUserId", "masterUserId", "country",
      "blockedByMe", "onboardingIntentId", "selfDescription")

  /**
   * Each child adapter serves every property of its type. For example, `stringAdapter` handles all
   * seventeen String properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "preferredLanguage")

  /**
   * Uses the boxed `Integer` type so a JSON null becomes Kotlin null. `utcOffset`, `schoolMates`
   * and `dorreRel` all share this adapter.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "utcOffset")

  private val pronounsAdapter: JsonAdapter<Pronouns?> = moshi.adapter(Pronouns::class.java, emptySet(),
      "pronouns")

  private val privacyAdapter: JsonAdapter<ProfileVisibility?> =
      moshi.adapter(ProfileVisibility::class.java, emptySet(), "privacy")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isStudent")

  private val userTypeAdapter: JsonAdapter<UserRole?> = moshi.adapter(UserRole::class.java, emptySet(),
      "userType")

  @Volatile
  private var constructorCache: Constructor<UserProfileDto>? = null

  public override fun fromJson(reader: JsonReader): UserProfileDto? {
    reader.beginObject()
    // All bits start set, and a set bit `i` means "constructor parameter `i` takes its default".
    // Each branch below clears the bit at its property's constructor position once that key is
    // read.
    var mask0 = -1
    var preferredLanguage: String? = null
    var nickname: String? = null
    var username: String? = null
    var avatarURL: String? = null
    var backgroundURL: String? = null
    var phoneNumber: String? = null
    var email: String? = null
    var utcOffset: Int? = null
    var birthdate: String? = null
    var pronouns: Pronouns? = null
    var privacy: ProfileVisibility? = null
    var schoolName: String? = null
    var schoolMates: Int? = null
    var isStudent: Boolean? = null
    var userType: UserRole? = null
    var dorreRel: Int? = null
    var referralCode: String? = null
    var referralURL: String? = null
    var streamToken: String? = null
    var streamUserId: String? = null
    var masterUserId: String? = null
    var country: String? = null
    var blockedByMe: Boolean? = null
    var onboardingIntentId: String? = null
    var selfDescription: String? = null
    // Consumes every name/value pair of the object. If a key appears twice, the later value
    // overwrites the earlier one, and its bit is simply cleared again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // For an unknown key, both the name and its value are skipped, so the reader stays
          // aligned on the next pair.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          preferredLanguage = stringAdapter.fromJson(reader)
          // `0xFFFFFFFE` clears bit 0. `nickname` clears bit 1 with `0xFFFFFFFD`, `username`
          // clears bit 2, and so on, following the parameter positions.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          nickname = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          username = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          avatarURL = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          backgroundURL = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        // `phoneNumber`, `email` and `utcOffset` have no default, so they clear no bit. If they
        // are absent they stay null and are passed as null; no missing-property error is raised.
        5 -> phoneNumber = stringAdapter.fromJson(reader)
        6 -> email = stringAdapter.fromJson(reader)
        7 -> utcOffset = intAdapter.fromJson(reader)
        8 -> {
          birthdate = stringAdapter.fromJson(reader)
          // Bit 8 matches parameter index 8. Bits 5–7 belong to the three parameters above without
          // defaults and remain set.
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
          pronouns = pronounsAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
          privacy = privacyAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
          schoolName = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
          schoolMates = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        13 -> {
          isStudent = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
        14 -> {
          userType = userTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFBFFF.toInt()
        }
        15 -> {
          dorreRel = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFF7FFF.toInt()
        }
        16 -> {
          referralCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFEFFFF.toInt()
        }
        17 -> {
          referralURL = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFDFFFF.toInt()
        }
        18 -> {
          streamToken = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFBFFFF.toInt()
        }
        19 -> {
          streamUserId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFF7FFFF.toInt()
        }
        20 -> {
          masterUserId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFEFFFFF.toInt()
        }
        21 -> {
          country = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFDFFFFF.toInt()
        }
        22 -> {
          blockedByMe = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFBFFFFF.toInt()
        }
        23 -> {
          onboardingIntentId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFF7FFFFF.toInt()
        }
        24 -> {
          selfDescription = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFEFFFFFF.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Every defaultable property was present: the primary constructor can be used directly.
    if (mask0 == 0xFE0000E0.toInt()) {
      // `0xFE0000E0` is the mask with every defaultable bit cleared. Bits 5–7 are never touched,
      // and bits 25–31 lie past the 25 parameters. If only `preferredLanguage` were missing,
      // `mask0` would be `0xFE0000E1` and the else branch would run.
      return UserProfileDto(
        preferredLanguage = preferredLanguage,
        nickname = nickname,
        username = username,
        avatarURL = avatarURL,
        backgroundURL = backgroundURL,
        phoneNumber = phoneNumber,
        email = email,
        utcOffset = utcOffset,
        birthdate = birthdate,
        pronouns = pronouns,
        privacy = privacy,
        schoolName = schoolName,
        schoolMates = schoolMates,
        isStudent = isStudent,
        userType = userType,
        dorreRel = dorreRel,
        referralCode = referralCode,
        referralURL = referralURL,
        streamToken = streamToken,
        streamUserId = streamUserId,
        masterUserId = masterUserId,
        country = country,
        blockedByMe = blockedByMe,
        onboardingIntentId = onboardingIntentId,
        selfDescription = selfDescription,
      )
    } else {
      // The synthetic constructor takes the 25 property types in declaration order, then the mask
      // as a primitive int, then the marker type. If this list drifts from the data class,
      // `getDeclaredConstructor` throws `NoSuchMethodException`.
      @Suppress("UNCHECKED_CAST", "RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
      val localConstructor: Constructor<UserProfileDto> =
          this.constructorCache ?:
          UserProfileDto::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          Pronouns::class.java, ProfileVisibility::class.java, String::class.java,
          Int::class.javaObjectType, Boolean::class.javaObjectType, UserRole::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Two threads reading at the same moment may each perform the lookup. Either stored
        // constructor is equivalent, so later reads still find one cached.
        this.constructorCache = it
      }
      // For each parameter whose bit is still set in `mask0`, the constructor substitutes that
      // parameter's default for the passed null. The trailing null fills the marker parameter.
      return localConstructor.newInstance(preferredLanguage, nickname, username, avatarURL,
          backgroundURL, phoneNumber, email, utcOffset, birthdate, pronouns, privacy, schoolName,
          schoolMates, isStudent, userType, dorreRel, referralCode, referralURL, streamToken,
          streamUserId, masterUserId, country, blockedByMe, onboardingIntentId, selfDescription,
          mask0, null)
    }
  }

  /**
   * Writes all 25 properties in declaration order with the same child adapters used for reading.
   * Null-valued properties are handed to those adapters as null.
   */
  public override fun toJson(writer: JsonWriter, value_: UserProfileDto?): Unit {
    if (value_ !== null) {
      writer.beginObject()
      writer.name("preferredLanguage")
      stringAdapter.toJson(writer, value_.preferredLanguage)
      writer.name("nickname")
      stringAdapter.toJson(writer, value_.nickname)
      writer.name("username")
      stringAdapter.toJson(writer, value_.username)
      writer.name("avatarURL")
      stringAdapter.toJson(writer, value_.avatarURL)
      writer.name("backgroundURL")
      stringAdapter.toJson(writer, value_.backgroundURL)
      writer.name("phoneNumber")
      stringAdapter.toJson(writer, value_.phoneNumber)
      writer.name("email")
      stringAdapter.toJson(writer, value_.email)
      writer.name("utcOffset")
      intAdapter.toJson(writer, value_.utcOffset)
      writer.name("birthdate")
      stringAdapter.toJson(writer, value_.birthdate)
      writer.name("pronouns")
      pronounsAdapter.toJson(writer, value_.pronouns)
      writer.name("privacy")
      privacyAdapter.toJson(writer, value_.privacy)
      writer.name("schoolName")
      stringAdapter.toJson(writer, value_.schoolName)
      writer.name("schoolMates")
      intAdapter.toJson(writer, value_.schoolMates)
      writer.name("isStudent")
      booleanAdapter.toJson(writer, value_.isStudent)
      writer.name("userType")
      userTypeAdapter.toJson(writer, value_.userType)
      writer.name("dorreRel")
      intAdapter.toJson(writer, value_.dorreRel)
      writer.name("referralCode")
      stringAdapter.toJson(writer, value_.referralCode)
      writer.name("referralURL")
      stringAdapter.toJson(writer, value_.referralURL)
      writer.name("streamToken")
      stringAdapter.toJson(writer, value_.streamToken)
      writer.name("streamUserId")
      stringAdapter.toJson(writer, value_.streamUserId)
      writer.name("masterUserId")
      stringAdapter.toJson(writer, value_.masterUserId)
      writer.name("country")
      stringAdapter.toJson(writer, value_.country)
      writer.name("blockedByMe")
      booleanAdapter.toJson(writer, value_.blockedByMe)
      writer.name("onboardingIntentId")
      stringAdapter.toJson(writer, value_.onboardingIntentId)
      writer.name("selfDescription")
      stringAdapter.toJson(writer, value_.selfDescription)
    } else {
      // This adapter accepts only a non-null `UserProfileDto`. Callers that need to write null
      // must use the adapter's `nullSafe()` wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Closes the object opened by `beginObject`. This line is reached only on the non-null path,
    // because the else branch throws first.
    writer.endObject()
  }

  /**
   * The capacity of 36 equals the length of "GeneratedJsonAdapter(UserProfileDto)" (21 + 14 + 1
   * characters), so the builder never grows.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UserProfileDto").append(')') }
}
