/*
 * Fetches proactive messages from the settings holder and, depending on a constructor flag, stores
 * the chat ones or also returns the in-app ones. Both paths share one routine: read every stored
 * message that carries a proactive payload, serialize each incoming CHAT item to JSON, and insert
 * it only if no stored payload parses to the same messageId. The in-app path then maps the IN_APP
 * items to InAppMessageItem, so calling it still writes chat messages to the database.
 */
package app.chat.proactive

import network.errors.Success
import result.AvatarSuccess
import app.chat.attachment.SourceType
import app.chat.inapp.InAppMessageItem
import app.message.MessageDao
import app.viewfinder.ListComposables
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages
import settings.AppSettingsHolder
import serialization.DispatcherProvider

class ProactiveMessageSync(
    private val repository : AppSettingsHolder,
    private val chatDao : MessageDao,
    private val moshi : DispatcherProvider,
    private val kind : Int
) {

   // Kind 0 stores the chat messages; any other kind returns the in-app items.
   suspend fun syncProactiveMessages() : Any =
        if (kind == 0) when (val result = repository.getProactiveMessages()) {
            is Success -> Unit
            is AvatarSuccess -> sendChatMessages(result.value)
        } else when (val result = repository.getProactiveMessages()) {
            is Success -> emptyList<InAppMessageItem>()
            is AvatarSuccess -> toInAppMessages(result.value)
        }

    suspend fun sendChatMessages(proactiveMessages : List<ProactiveMessages>) {
        // The stored messages are read once before the loop, so two incoming items with the same
        // messageId both reach insertMessage.
        val existingMessages = chatDao.getAllMessages().filter { !it.proactivePayload.isNullOrEmpty() }
        proactiveMessages.filter { it.type == SourceType.CHAT }
            .forEach { proactiveMessage ->
                val jsonMsg = moshi.adapter(ProactiveMessages::class.java).toJson(proactiveMessage)
                // The entity carries the JSON payload, which later runs parse back to compare
                // messageIds.
                val messageEntity =
                    ListComposables.createProactiveMessageEntity(jsonMsg, proactiveMessage.destination)

                val doesAlreadyExist = existingMessages.firstOrNull {
                    // check the payloads to see if these are already sent in the database
                    val currentMessage =
                        moshi.adapter(ProactiveMessages::class.java)
                            .fromJson(it.proactivePayload ?: "")
                    currentMessage?.messageId == proactiveMessage.messageId
                } != null

                if (!doesAlreadyExist) {
                    chatDao.insertMessage(messageEntity)


                }
            }
    }

    /**
     * Runs the same chat insertion as sendChatMessages before it builds its result.
     */
    suspend fun toInAppMessages(proactiveMessages : List<ProactiveMessages>) : List<InAppMessageItem> {
        val existingMessages = chatDao.getAllMessages().filter { !it.proactivePayload.isNullOrEmpty() }

        proactiveMessages.filter { it.type ==
                SourceType.CHAT}.forEach {proactiveMessage ->
            val jsonMsg = moshi.adapter(ProactiveMessages::class.java).toJson(proactiveMessage)
            val messageEntity = ListComposables.createProactiveMessageEntity(jsonMsg, proactiveMessage.destination)

            val doesAlreadyExist = existingMessages.firstOrNull {
                //check the payloads to see if these are already sent in the database
                val currentMessage = moshi.adapter(ProactiveMessages::class.java).fromJson(it?.proactivePayload ?: "")

                currentMessage?.messageId == proactiveMessage.messageId
            } != null

            if (!doesAlreadyExist) {
                chatDao.insertMessage(messageEntity)


            }

        }

        // Example: incoming [A chat id 1, B in-app id 2] with id 1 already stored inserts nothing
        // and returns [InAppMessageItem(B)].
        return proactiveMessages.filter { it.type ==
                SourceType.IN_APP}.map { InAppMessageItem(it) }

    }



}
