/*
 * Maps TextToSpeechRequestDto to a one-key JSON object and back. fromJson ignores other keys and
 * fails when message is null or absent. toJson writes only message.
 */
package co.landero.luzia.foundation.messages.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextToSpeechRequestDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TextToSpeechRequestDto>() {

    private val options: Options =
        Options.of("message")

    private val messageAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): TextToSpeechRequestDto {

        // Stays null until the key is seen; if the key repeats, the last value wins.
        var message: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    message = messageAdapter.fromJson(reader)
                    // An explicit null fails here; a missing key fails after endObject with
                    // missingProperty.
                    if (message == null) {
                        throw Util.unexpectedNull(
                            "message",
                            "message",
                            reader
                        )
                    }
                }
            }
        }

        reader.endObject()

        if (message == null) {
            throw Util.missingProperty(
                "message",
                "message",
                reader
            )
        }

        return TextToSpeechRequestDto(message)
    }

    override fun toJson(writer: JsonWriter, value: TextToSpeechRequestDto?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter")
            append('(')
            append("TextToSpeechRequestDto")
            append(')')
        }
}
