/*
 * Returns one constant, so every call gives the same flow id.
 */
package app.domain

/** The id of the server-described flow (flows/{flowId}) that creates and edits a custom bestie. */
class GetCustomBestieFlowIdUseCase {
    operator fun invoke(): String = CUSTOM_BESTIE_FLOW_ID

    companion object {
        /**
         * Because it is const, callers can read it without creating an instance.
         */
        const val CUSTOM_BESTIE_FLOW_ID = "custom-bestie-creation"
    }
}
