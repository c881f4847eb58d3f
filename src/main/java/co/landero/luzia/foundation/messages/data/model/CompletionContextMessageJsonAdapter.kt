/*
 * Converts CompletionContextMessage to and from a JSON object. prompt may be null or absent, but
 * completion must be present and non-null.
 */
package co.landero.luzia.foundation.messages.data.model

import util.FormatUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

@Suppress("unused")
class CompletionContextMessageJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CompletionContextMessage>() {
	/**
	 * Order must match the when branches, since selectName returns the matching index or -1 for
	 * unknown keys.
	 */
	private val options: Options = Options.of(
        "prompt",
        "completion",
    )

	private val promptAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "prompt")

	private val completionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "completion")

	override fun fromJson(reader: JsonReader): CompletionContextMessage {
		var prompt: String? = null
		var completion: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
				0 -> prompt = promptAdapter.fromJson(reader)
				// A JSON null for completion throws immediately; a missing key is caught after the
				// object ends.
				1 -> completion = completionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "completion",
                    "completion",
                    reader
                )
			}
		}
		reader.endObject()
		// For example, an object with only completion set to hi yields a null prompt and
		// completion hi, while an object with only prompt throws missingProperty.
		return CompletionContextMessage(
			prompt = prompt,
			completion = completion ?: throw Util.missingProperty("completion", "completion", reader)
		)
	}

	/**
	 * A null value throws rather than writing JSON null; otherwise both keys are written, prompt
	 * first.
	 */
	override fun toJson(writer: JsonWriter, value: CompletionContextMessage?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("prompt")
		promptAdapter.toJson(writer, value.prompt)
		writer.name("completion")
		completionAdapter.toJson(writer, value.completion)
		writer.endObject()
	}

	/**
	 * 46 equals the character count of the label passed.
	 */
	override fun toString(): String = FormatUtil.build(46,"GeneratedJsonAdapter(CompletionContextMessage)")
}
