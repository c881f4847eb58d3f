/*
 * Each name goes lower-cased into the request's groupId field.
 */
package app.ai.tools

/** Feature group a feedback record belongs to. */
enum class FeedbackGroup {
    GENERIC_PRR, GENERIC_TUTD, DYNAMIC_TOOL_PRR, IMAGE_GENERATION_PRR,
}
