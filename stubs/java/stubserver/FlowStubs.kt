package stubserver

/**
 * The server-described flows (FenriNo, FenriNoDTO shape) that GET flows lists and GET
 * flows/{flowId} serves: the custom bestie's creation flow, its steps with the step and component ids
 * the edit reads back (s1 cb_name and cb_pronouns, s2 cb_vibe, s5 cb_free_text) and a last summary step.
 */
internal object FlowStubs {
    const val CUSTOM_BESTIE = "custom-bestie-creation"

    private fun step(id: String, n: Int, title: String, body: List<Map<String, Any?>>, action: String = "next") = mapOf(
        "stepId" to id,
        "progress" to mapOf("currentStep" to n, "totalSteps" to 4),
        "header" to mapOf("title" to title, "navigation" to mapOf("backEnabled" to true, "skipEnabled" to false, "cancelEnabled" to (n > 1))),
        "body" to body,
        "footer" to listOf(mapOf("type" to "button", "id" to "$id-button", "title" to if (action == "next") "Next" else "Create", "action" to action)),
    )

    private fun options(vararg titles: String) = titles.map { mapOf("id" to it.lowercase(), "title" to it) }

    val flows: Map<String, Map<String, Any?>> = mapOf(
        CUSTOM_BESTIE to mapOf("flowId" to CUSTOM_BESTIE, "flowVersion" to "1", "steps" to listOf(
            step("s1", 1, "Create your bestie", listOf(
                mapOf("type" to "compositeHeader", "title" to "Who is your bestie?", "subheader" to "Give them a name"),
                mapOf("type" to "textInput", "id" to "cb_name", "placeholder" to "Name", "maxLength" to 30),
                mapOf("type" to "selectorButtons", "id" to "cb_pronouns", "title" to "Pronouns", "items" to options("She", "He", "They")),
            )),
            step("s2", 2, "Vibe", listOf(
                mapOf("type" to "compositeHeader", "title" to "What's their vibe?", "subheader" to "Pick up to 3"),
                mapOf("type" to "selectorButtons", "id" to "cb_vibe", "title" to "", "maxSelections" to 3, "items" to options("Calm", "Fun", "Curious", "Bold")),
            )),
            step("s5", 3, "Anything else", listOf(
                mapOf("type" to "compositeHeader", "title" to "Anything else?", "subheader" to "Tell us more about your bestie"),
                mapOf("type" to "textInput", "id" to "cb_free_text", "placeholder" to "Free text", "maxLength" to 500),
            )),
            step("s4", 4, "Summary", listOf(mapOf("type" to "summarySelector", "id" to "summary", "stepIds" to listOf("s1", "s2", "s5"))), "submit"),
        )),
    )
}
