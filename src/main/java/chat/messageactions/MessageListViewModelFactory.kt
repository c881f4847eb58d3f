/*
 * Builds the chat screen's view models for one channel from one shared set of dependencies. On
 * construction it takes the chat client from CloseableUtils and its client state, then builds a
 * voice recorder, a user lookup handler, a clipboard helper and the paging and display settings.
 * create finds the requested class in the factories map and runs its builder. MessageFilter and
 * AttachmentPickerViewModel are built anew on each call, while MessageList is read from a
 * delegated property. All three share the same client, client state and channel id.
 */
package chat.messageactions

import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.b_2
import app.core2.GamificationRepository
import app.feature.MultiLambda
import app.feature2.SharingRepository
import app.network.multipart.FuzzyMatcherHolder
import app.serialization.ActionRunnable
import app.typing.chat.ChannelCid
import app.util3.CloseableUtils
import chat.state.ClientStateHolder
import delegates.Lazies
import functions.FieldSelector
import items.DeletedMessageVisibility
import items.MessageFooterVisibility
import message.DateSeparatorHandler
import message.DateSeparatorHandlers
import message.MessagePositionHandler
import recorder.VoiceRecorder
import remote.RemoteMessageHandler
import transliteration.DefaultTransliterator

class MessageListViewModelFactory(
    context: Context,
    private val channelId: String,
) : ViewModelProvider.Factory {

    private val context = context
    private val chatDomain: ChannelCid = CloseableUtils.getChatClientInstance()
    private val clientState: ClientStateHolder = chatDomain.clientState

    /**
     * The recorder is given the application context, not the context passed to this factory.
     */
    private val mediaRecorder = VoiceRecorder(context.applicationContext)

    /**
     * Combines a local handler, which filters through FuzzyMatcherHolder, with a remote handler;
     * both are bound to the same chat client and channel id.
     */
    private val userLookupHandler = GamificationRepository(
        localHandler = SharingRepository(
            chatClient = chatDomain,
            channelCid = channelId,
            localFilter = FuzzyMatcherHolder(
                target = FieldSelector(14),
                transliterator = DefaultTransliterator(17),
            )
        ),
        remoteHandler = RemoteMessageHandler(
            chatDomain,
            channelId,
        ),
    )

    private val fileToUriConverter = MultiLambda(23, 0)

    /**
     * The cast fails with an exception if the system returns no ClipboardManager, so construction
     * of the factory fails too.
     */
    private val clipboardHandler = b_2(
        context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager,
        ActionRunnable(chatDomain, 12)
    )

    /**
     * These sizes reach MessageList as messageLimit and threadMessageLimit.
     */
    internal val messagePageSize: Int = 30
    internal val threadPageSize: Int = 30
    internal val canLoadNewer = true
    internal val canLoadOlder = true
    internal val deletedMessageVisibility = DeletedMessageVisibility.ALWAYS_VISIBLE
    internal val messageFooterVisibility = MessageFooterVisibility()
    internal val dateSeparatorHandler: DateSeparatorHandler = DateSeparatorHandlers.defaultHandler
    internal val threadDateSeparatorHandler: DateSeparatorHandler = DateSeparatorHandler(1)
    internal val messagePositionHandler = MessagePositionHandler()

    /**
     * Delegated to Lazies.create, so a MessageList request reads this property instead of
     * constructing a new object as the other factory entries do.
     */
    private val messageList: MessageList by Lazies.create {
        MessageList(
            channelId = channelId,
            messageLimit = messagePageSize,
            threadMessageLimit = threadPageSize,
            chatDomain = chatDomain,
            userLookupHandler = userLookupHandler,
            fileToUriConverter = fileToUriConverter,
            clientState = clientState,
            mediaRecorder = mediaRecorder,
            clipboardHandler = clipboardHandler,
            initialMessageId = null,
            parentMessageId = null,
            isJumpingToUnread = false,
            isJumpingToMessage = false,
            reads = true,
            error = true,
            dateSeparatorHandler = dateSeparatorHandler,
            threadDateSeparatorHandler = threadDateSeparatorHandler,
            messageFooterVisibility = messageFooterVisibility,
            deletedMessageVisibility = deletedMessageVisibility,
            messagePositionHandler = messagePositionHandler,
            shouldShowTypingIndicator = true,
            showSystemMessages = true,
            isInThread = false,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The lookup matches the exact class only, so a subclass or any other ViewModel fails. For
        // example, an unknown class produces a message listing "MessageFilter, MessageList,
        // AttachmentPickerViewModel".
        val viewModel = factories[modelClass]?.invoke()
            ?: throw IllegalArgumentException(
                "MessageListViewModelFactory can only create instances of the following classes: " +
                        factories.keys.joinToString {
                            it.simpleName
                        },
            )
        // The unchecked cast matches because each key is paired with a builder of that same class.
        return viewModel as T
    }

    /**
     * The builders run only when create is called, after every property above has been
     * initialized.
     */
    private val factories: Map<Class<*>, () -> ViewModel> = mapOf(
        MessageFilter::class.java to {
            MessageFilter(
                channelId = channelId,
                userLookupHandler = userLookupHandler,
                clientState = clientState
            )
        },
        MessageList::class.java to {
            messageList
        },
        AttachmentPickerViewModel::class.java to {
            AttachmentPickerViewModel(
                chatDomain = chatDomain,
                channelId = channelId,
                clientState = clientState
            )
        }
    )
}
