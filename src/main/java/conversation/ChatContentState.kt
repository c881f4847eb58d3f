package conversation

import app.message.MessageEntity
import kotlinx.coroutines.flow.Flow

/** One page of a chat's messages. */
class MessagePage(val messages: List<MessageEntity>)

/** The pages of messages a chat screen shows. */
class ChatContentState(val pages: Flow<MessagePage>)
