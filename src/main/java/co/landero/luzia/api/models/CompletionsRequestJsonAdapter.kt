package co.landero.luzia.api.models

import Ad.A_2
import Ad.M_2
import Ad.t_2

import Bd.f_2

import com.squareup.moshi.JsonReader

import ni.y_2

class CompletionsRequestJsonAdapter(moshi: M_2) : com.squareup.moshi.JsonAdapter<CompletionsRequest>() {

    private val options: t_2 = t_2.a("content", "personalityId", "context")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.b(String::class.java, y_2.a, "content")

    /**
     * This list holds MessageList items and its adapter is resolved through moshi.
     */
    private val listOfMessageListAdapter: com.squareup.moshi.JsonAdapter<List<CompletionsRequest.MessageList>> = moshi.b(H3.f_2.e(List::class.java, CompletionsRequest.MessageList::class.java), y_2.a, "messages")

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("CompletionsRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): CompletionsRequest {
        var content: String? = null
        var personalityId: String? = null
        var messages: List<CompletionsRequest.MessageList>? = null

        reader.d()
        while (reader.m()) {
            when (reader.f0(this.options)) {
                -1 -> {
                    reader.t0()
                    reader.y0()
                }
                // Content
                0 -> content = this.stringAdapter.fromJson(reader) ?: throw f_2.m("content", "content", reader)
                // PersonalityId
                1 -> personalityId = this.stringAdapter.fromJson(reader) ?: throw f_2.m("personalityId", "personalityId", reader)
                // Messages
                2 -> messages = this.listOfMessageListAdapter.fromJson(reader) ?: throw f_2.m("messages", "context", reader)
            }
        }
        reader.j()
        return CompletionsRequest(
            content = content ?: throw f_2.g("content", "content", reader),
            personalityId = personalityId ?: throw f_2.g("personalityId", "personalityId", reader),
            messages = messages ?: throw f_2.g("messages", "context", reader)
        )
    }

    override fun toJson(writer: A_2, value_: CompletionsRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.d()
        writer.o("content")
        this.stringAdapter.toJson(writer, value_.content)
        writer.o("personalityId")
        this.stringAdapter.toJson(writer, value_.personalityId)
        // Written under "context", which must match the key in options for reading back.
        writer.o("context")
        this.listOfMessageListAdapter.toJson(writer, value_.messages)
        writer.l()
    }
}
