/*
 * Reads and writes LannoTorDTO as a JSON object with ten named properties. fromJson gathers each
 * recognized property into a local variable and skips unknown ones. Once the object closes, it
 * builds the DTO: absent string fields become empty strings, and absent option, list and text
 * fields stay null. Four child adapters, fetched once in the constructor, do the per-value work,
 * and toJson writes all ten names in the same order as options.
 */
package co.landero.luzia.features.personality.data.models.lannotor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

class LannoTorDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LannoTorDTO>() {
    /**
     * selectName returns a name's position in this list, so the when branches 0 to 9 in fromJson
     * depend on this exact order. Inserting a name shifts every later branch.
     */
    private val options: Options =
        Options.of(
            "lannoTorId",
            "name",
            "description",
            "imageURL",
            "pronouns",
            "backgroundURL",
            "responseStyle",
            "humour",
            "vibe",
            "freeText",
        )

    /**
     * This one String adapter also serves name and description. The last argument only labels
     * errors raised while looking the adapter up.
     */
    private val lannoTorIdAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "lannoTorId",
    )

    /**
     * Shared by imageURL, pronouns, responseStyle and humour. A null result is kept as is for all
     * four.
     */
    private val optionAdapter: JsonAdapter<co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO?> =
        moshi.adapter(
            co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO::class.java,
            emptySet(),
            "imageURL",
        )

    /**
     * Shared by backgroundURL and freeText.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "backgroundURL",
    )

    /**
     * The element type is needed here because a raw List would lose LannoTorOptionDTO for the
     * items.
     */
    private val vibeAdapter: JsonAdapter<List<co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO::class.java,
            ),
            emptySet(),
            "vibe",
        )

    override fun fromJson(reader: JsonReader): LannoTorDTO {
        var lannoTorId: String? = null
        var name: String? = null
        var description: String? = null
        var imageURL: co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO? = null
        var pronouns: co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO? = null
        var backgroundURL: String? = null
        var responseStyle: co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO? = null
        var humour: co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO? = null
        var vibe: List<co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO>? = null
        var freeText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 match leaves the name unread, hence skipName before skipValue. A name seen
            // twice is assigned twice and the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // For the three required strings a JSON null throws, as with {"name":null}. An
                // absent one is only settled after the loop, where it becomes "".
                0 ->
                    lannoTorId =
                        lannoTorIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("lannoTorId", "lannoTorId", reader)

                1 ->
                    name =
                        lannoTorIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)

                2 ->
                    description =
                        lannoTorIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)

                // There is no null check here, so {"imageURL":null} and a missing imageURL both
                // leave the field null.
                3 ->
                    imageURL =
                        optionAdapter.fromJson(reader)

                4 ->
                    pronouns =
                        optionAdapter.fromJson(reader)

                5 ->
                    backgroundURL =
                        nullableStringAdapter.fromJson(reader)

                6 ->
                    responseStyle =
                        optionAdapter.fromJson(reader)

                7 ->
                    humour =
                        optionAdapter.fromJson(reader)

                // An empty array gives an empty list, which stays distinct from the null left by a
                // missing or null vibe.
                8 ->
                    vibe =
                        vibeAdapter.fromJson(reader)

                9 ->
                    freeText =
                        nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For example, {"name":"A","extra":true} yields lannoTorId "", name "A", description ""
        // and every other field null.
        return LannoTorDTO(
            lannoTorId = lannoTorId ?: "",
            name = name ?: "",
            description = description ?: "",
            imageURL = imageURL,
            pronouns = pronouns,
            backgroundURL = backgroundURL,
            responseStyle = responseStyle,
            humour = humour,
            vibe = vibe,
            freeText = freeText,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LannoTorDTO?,
    ) {
        // The parameter is nullable only because of the JsonAdapter signature; this adapter
        // refuses a null DTO instead of writing it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each of the ten properties goes to its child adapter on every call, following the order
        // of options.
        writer.beginObject()
        writer.name("lannoTorId")
        lannoTorIdAdapter.toJson(writer, value_.lannoTorId)
        writer.name("name")
        lannoTorIdAdapter.toJson(writer, value_.name)
        writer.name("description")
        lannoTorIdAdapter.toJson(writer, value_.description)
        writer.name("imageURL")
        optionAdapter.toJson(writer, value_.imageURL)
        writer.name("pronouns")
        optionAdapter.toJson(writer, value_.pronouns)
        writer.name("backgroundURL")
        nullableStringAdapter.toJson(writer, value_.backgroundURL)
        writer.name("responseStyle")
        optionAdapter.toJson(writer, value_.responseStyle)
        writer.name("humour")
        optionAdapter.toJson(writer, value_.humour)
        writer.name("vibe")
        vibeAdapter.toJson(writer, value_.vibe)
        writer.name("freeText")
        nullableStringAdapter.toJson(writer, value_.freeText)
        writer.endObject()
    }

    /**
     * 37 is only a starting capacity; the built text is 33 characters long.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("LannoTorDTO").append(')')
        }
}
