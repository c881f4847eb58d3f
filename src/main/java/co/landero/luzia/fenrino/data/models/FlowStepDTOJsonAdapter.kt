/*
 * Reads and writes FlowStepDTO JSON with Moshi, using one adapter per property type, and body and
 * footer share the list adapter. fromJson records in a bit mask which of the five known keys
 * appeared. When all five appeared, it calls the primary constructor directly. Otherwise it calls
 * the Kotlin constructor that takes the mask and fills in declared defaults for the absent
 * properties. That constructor is found by reflection once and cached in constructorRef. toJson
 * always writes all five keys in a fixed order.
 */
package co.landero.luzia.fenrino.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

import com.squareup.moshi.Types

class FlowStepDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlowStepDTO>() {
    /**
     * Each position in this list is the selectName result handled by the matching when branch, and
     * index n maps to mask bit n.
     */
    private val options: Options = Options.of("stepId", "progress", "header", "body", "footer")

    private val stepIdAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet<Annotation>(),
            "stepId",
        )

    private val nullableFlowProgressDTOAdapter: JsonAdapter<FlowProgressDTO?> =
        moshi.adapter<FlowProgressDTO?>(
            FlowProgressDTO::class.java,
            emptySet<Annotation>(),
            "progress",
        )

    private val nullableFlowHeaderDTOAdapter: JsonAdapter<FlowHeaderDTO?> =
        moshi.adapter<FlowHeaderDTO?>(
            FlowHeaderDTO::class.java,
            emptySet<Annotation>(),
            "header",
        )

    private val listOfFlowComponentDTOAdapter: JsonAdapter<List<FlowComponentDTO>> =
        moshi.adapter<List<FlowComponentDTO>>(
            Types.newParameterizedType(
                List::class.java,
                FlowComponentDTO::class.java,
            ),
            emptySet<Annotation>(),
            "body",
        )

    /**
     * Marked volatile so a constructor cached by one thread is visible to others; a race only
     * repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FlowStepDTO>? = null

    override fun fromJson(reader: JsonReader): FlowStepDTO? {
        var stepId: String? = null
        var progress: FlowProgressDTO? = null
        var header: FlowHeaderDTO? = null
        var body: List<FlowComponentDTO>? = null
        var footer: List<FlowComponentDTO>? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // stepId, body and footer reject an explicit JSON null. progress and header accept
                // it and still count as present.
                0 -> {
                    stepId =
                        stepIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("stepId", "stepId", reader)

                    // 0xfffffffe clears bit 0 for stepId; the branches below clear bits 1 through
                    // 4 in options order.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    progress = nullableFlowProgressDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    header = nullableFlowHeaderDTOAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    body =
                        listOfFlowComponentDTOAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("body", "body", reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    footer =
                        listOfFlowComponentDTOAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("footer", "footer", reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // With all five keys present, bits 0-4 are cleared and leave 0xffffffe0, so every value
        // came from JSON and the casts hold. If only progress is missing, mask0 is 0xffffffe2 and
        // the else branch runs.
        return if (mask0 == 0xffffffe0.toInt()) {
            FlowStepDTO(
                stepId = stepId as String,
                progress = progress,
                header = header,
                body = body as List<FlowComponentDTO>,
                footer = footer as List<FlowComponentDTO>,
            )
        } else {
            // The trailing Int is the mask: a set bit tells the constructor to ignore the passed
            // value and use that property's default. The last parameter is Moshi's marker type,
            // passed as null.
            val localConstructor: Constructor<FlowStepDTO> =
                this.constructorRef ?: FlowStepDTO::class.java.getDeclaredConstructor(
                    String::class.java,
                    FlowProgressDTO::class.java,
                    FlowHeaderDTO::class.java,
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }

            // Absent properties are passed as null here; their set mask bits make the constructor
            // use the defaults instead.
            localConstructor.newInstance(
                stepId,
                progress,
                header,
                body,
                footer,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: FlowStepDTO?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stepId")
        stepIdAdapter.toJson(writer, value.stepId)

        // A null progress or header goes to its adapter; whether a JSON null is actually written
        // depends on the writer's serializeNulls setting.
        writer.name("progress")
        nullableFlowProgressDTOAdapter.toJson(writer, value.progress)

        writer.name("header")
        nullableFlowHeaderDTOAdapter.toJson(writer, value.header)

        writer.name("body")
        listOfFlowComponentDTOAdapter.toJson(writer, value.body)

        writer.name("footer")
        listOfFlowComponentDTOAdapter.toJson(writer, value.footer)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FlowStepDTO)"
}
