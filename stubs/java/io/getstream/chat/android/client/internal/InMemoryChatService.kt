// Part of the Stream Chat stand-in (the chat service and its client are not served by any registry):
// a small in-memory chat service that ChatClient and ChannelClient talk to. It keeps users,
// channels, members, messages, reactions, polls, reads, mutes, blocks and devices, and tells its
// subscribers of each new message.
package io.getstream.chat.android.client.internal

import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.client.utils.observable.Disposable
import io.getstream.chat.android.models.Answer
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.PollConfig
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.UploadedFile
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.Vote
import io.getstream.chat.android.models.querysort.QuerySorter
import java.io.File
import java.util.Date
import java.util.UUID

/** A request the service refuses (unknown channel, frozen channel, not a member, ...). */
class ChatServiceException(message: String) : Exception(message)

class InMemoryChatService {
    private class ChannelRecord(var channel: Channel) {
        val members = LinkedHashMap<String, Member>()
        val messages = mutableListOf<Message>()
        val reads = HashMap<String, Date>()
        val mutedBy = HashSet<String>()
        val hiddenFor = HashSet<String>()
    }

    private val lock = Any()
    private val users = HashMap<String, User>()
    private val channels = LinkedHashMap<String, ChannelRecord>()
    private val reactions = HashMap<String, MutableList<Reaction>>()
    private val polls = HashMap<String, Poll>()
    private val votes = HashMap<String, MutableList<Vote>>()
    private val answers = HashMap<String, MutableList<Answer>>()
    private val blocks = HashMap<String, MutableSet<String>>()
    private val flags = mutableListOf<io.getstream.chat.android.models.Flag>()
    private val devices = HashMap<String, MutableList<Device>>()
    private val files = HashMap<String, ByteArray>()
    private val listeners = java.util.concurrent.CopyOnWriteArrayList<(ChatEvent) -> Unit>()

    fun upsertUser(user: User): User = synchronized(lock) {
        val stored = (users[user.id]?.let { user.copy(createdAt = it.createdAt) } ?: user.copy(createdAt = Date()))
            .copy(updatedAt = Date())
        users[user.id] = stored
        stored
    }

    fun setOnline(userId: String, online: Boolean) = synchronized(lock) {
        users[userId]?.let { users[userId] = it.copy(online = online, lastActive = Date()) }
    }

    fun user(userId: String): User = synchronized(lock) { users[userId] ?: User(id = userId) }

    /**
     * Creates the channel, or returns it when it exists. An empty [id] with members makes a distinct
     * channel: the same member set always gives the same channel.
     */
    fun createChannel(type: String, id: String, creator: User, memberIds: List<String>, extraData: Map<String, Any>): Channel =
        synchronized(lock) {
            val allIds = (memberIds + creator.id).distinct()
            val channelId = id.ifEmpty { "!members-" + allIds.sorted().joinToString(",").hashCode().toUInt().toString(16) }
            val cid = "$type:$channelId"
            val record = channels.getOrPut(cid) {
                val now = Date()
                ChannelRecord(
                    Channel(
                        id = channelId, type = type, createdBy = creator, createdAt = now, updatedAt = now,
                        name = extraData["name"] as? String ?: "", image = extraData["image"] as? String ?: "",
                        extraData = extraData - "name" - "image",
                    ),
                ).also { rec -> allIds.forEach { rec.members[it] = Member(user(it), createdAt = now, channelRole = if (it == creator.id) "owner" else "member") } }
            }
            view(record, creator.id)
        }

    fun queryChannels(userId: String, filter: FilterObject, sort: QuerySorter<Channel>, offset: Int, limit: Int): List<Channel> =
        synchronized(lock) {
            channels.values.filter { userId !in it.hiddenFor }
                .map { view(it, userId) }
                .filter { filter.matches(it) }
                .sortedWith(sort.comparator)
                .drop(offset)
                .take(limit)
        }

    fun channel(cid: String, userId: String): Channel = synchronized(lock) { view(record(cid), userId) }

    fun updateChannelPartial(cid: String, userId: String, set: Map<String, Any>, unset: List<String>): Channel =
        synchronized(lock) {
            val record = record(cid)
            var channel = record.channel
            for ((key, value) in set) {
                channel = when (key) {
                    "name" -> channel.copy(name = value as String)
                    "image" -> channel.copy(image = value as String)
                    "frozen" -> channel.copy(frozen = value as Boolean)
                    else -> channel.copy(extraData = channel.extraData + (key to value))
                }
            }
            for (key in unset) {
                channel = when (key) {
                    "name" -> channel.copy(name = "")
                    "image" -> channel.copy(image = "")
                    "frozen" -> channel.copy(frozen = false)
                    else -> channel.copy(extraData = channel.extraData - key)
                }
            }
            record.channel = channel.copy(updatedAt = Date())
            view(record, userId)
        }

    fun addMembers(cid: String, userId: String, memberIds: List<String>): Channel = synchronized(lock) {
        val record = record(cid)
        memberIds.forEach { id -> record.members.getOrPut(id) { Member(user(id), createdAt = Date(), channelRole = "member") } }
        view(record, userId)
    }

    fun removeMembers(cid: String, userId: String, memberIds: List<String>): Channel = synchronized(lock) {
        val record = record(cid)
        memberIds.forEach { record.members.remove(it) }
        view(record, userId)
    }

    fun deleteChannel(cid: String, userId: String): Channel = synchronized(lock) {
        val record = channels.remove(cid) ?: throw ChatServiceException("Channel $cid does not exist")
        record.messages.forEach { reactions.remove(it.id) }
        view(record, userId).copy(deletedAt = Date())
    }

    fun setMuted(cid: String, userId: String, muted: Boolean) = synchronized(lock) {
        val record = record(cid)
        if (muted) record.mutedBy += userId else record.mutedBy -= userId
        Unit
    }

    fun setHidden(cid: String, userId: String, hidden: Boolean) = synchronized(lock) {
        val record = record(cid)
        if (hidden) record.hiddenFor += userId else record.hiddenFor -= userId
        Unit
    }

    fun markRead(cid: String, userId: String) = synchronized(lock) {
        record(cid).reads[userId] = Date()
        Unit
    }

    fun sendMessage(cid: String, sender: User, message: Message): Message = synchronized(lock) {
        val record = record(cid)
        if (record.channel.frozen) throw ChatServiceException("Channel $cid is frozen")
        if (sender.id !in record.members) throw ChatServiceException("User ${sender.id} is not a member of $cid")
        val blockedBy = record.members.keys.filter { blocks[it]?.contains(sender.id) == true }
        if (blockedBy.isNotEmpty() && record.members.size == 2) throw ChatServiceException("User ${sender.id} is blocked")
        if (message.id.isNotEmpty() && record.messages.any { it.id == message.id }) {
            throw ChatServiceException("Message ${message.id} already exists")
        }
        val now = Date()
        val stored = message.copy(
            id = message.id.ifEmpty { UUID.randomUUID().toString() },
            cid = cid,
            user = user(sender.id),
            type = if (message.parentId != null && !message.showInChannel) "reply" else "regular",
            syncStatus = SyncStatus.COMPLETED,
            createdAt = now,
            replyTo = message.replyMessageId?.let { id -> record.messages.firstOrNull { it.id == id } },
        )
        record.messages += stored
        message.parentId?.let { parent -> replaceMessage(parent) { it.copy(replyCount = it.replyCount + 1) } }
        record.channel = record.channel.copy(lastMessageAt = now)
        record.reads[sender.id] = now
        stored
    }.also { stored ->
        val (type, id) = cid.split(':', limit = 2)
        listeners.forEach { it(NewMessageEvent("message.new", stored.createdAt!!, null, stored.user, cid, type, id, stored)) }
    }

    /** Hands [listener] each event the service makes (a new message, after it is stored) until it is disposed. */
    fun subscribe(listener: (ChatEvent) -> Unit): Disposable {
        listeners += listener
        return object : Disposable {
            override val isDisposed get() = listener !in listeners
            override fun dispose() { listeners -= listener }
        }
    }

    fun messages(cid: String, limit: Int): List<Message> = synchronized(lock) {
        record(cid).messages.takeLast(limit).map { withReactions(it) }
    }

    fun getMessage(messageId: String): Message = synchronized(lock) { withReactions(findMessage(messageId).second) }

    fun updateMessage(editor: User, message: Message): Message = synchronized(lock) {
        val (_, old) = findMessage(message.id)
        if (old.user.id != editor.id) throw ChatServiceException("Only the author can edit message ${message.id}")
        replaceMessage(message.id) { message.copy(cid = old.cid, user = old.user, createdAt = old.createdAt, updatedAt = Date(), syncStatus = SyncStatus.COMPLETED) }
    }

    fun deleteMessage(userId: String, messageId: String, hard: Boolean): Message = synchronized(lock) {
        val (record, old) = findMessage(messageId)
        if (old.user.id != userId) throw ChatServiceException("Only the author can delete message $messageId")
        val deleted = old.copy(deletedAt = Date(), type = "deleted", text = "", attachments = emptyList())
        if (hard) {
            record.messages.removeAll { it.id == messageId }
            reactions.remove(messageId)
        } else {
            replaceMessage(messageId) { deleted }
        }
        deleted
    }

    fun sendReaction(userId: String, reaction: Reaction, enforceUnique: Boolean): Reaction = synchronized(lock) {
        findMessage(reaction.messageId)
        val list = reactions.getOrPut(reaction.messageId) { mutableListOf() }
        list.removeAll { it.userId == userId && (enforceUnique || it.type == reaction.type) }
        val stored = reaction.copy(user = user(userId), userId = userId, createdAt = Date(), syncStatus = SyncStatus.COMPLETED, enforceUnique = enforceUnique)
        list += stored
        stored
    }

    fun deleteReaction(userId: String, messageId: String, type: String): Message = synchronized(lock) {
        reactions[messageId]?.removeAll { it.userId == userId && it.type == type }
        getMessage(messageId)
    }

    fun createPoll(creator: User, config: PollConfig): Poll = synchronized(lock) {
        val now = Date()
        val poll = Poll(
            id = UUID.randomUUID().toString(),
            name = config.name,
            description = config.description,
            options = config.options.map { Option(UUID.randomUUID().toString(), it) },
            votingVisibility = config.votingVisibility,
            enforceUniqueVote = config.enforceUniqueVote,
            maxVotesAllowed = config.maxVotesAllowed,
            allowUserSuggestedOptions = config.allowUserSuggestedOptions,
            allowAnswers = config.allowAnswers,
            createdAt = now, updatedAt = now, createdBy = user(creator.id),
        )
        polls[poll.id] = poll
        poll
    }

    fun castVote(userId: String, pollId: String, optionId: String): Vote = synchronized(lock) {
        val poll = polls[pollId] ?: throw ChatServiceException("Poll $pollId does not exist")
        if (poll.closed) throw ChatServiceException("Poll $pollId is closed")
        if (poll.options.none { it.id == optionId }) throw ChatServiceException("Poll $pollId has no option $optionId")
        val list = votes.getOrPut(pollId) { mutableListOf() }
        val mine = list.filter { it.user?.id == userId }
        if (poll.enforceUniqueVote) list.removeAll(mine)
        else if (mine.size >= poll.maxVotesAllowed) throw ChatServiceException("No votes left in poll $pollId")
        val now = Date()
        val vote = Vote(UUID.randomUUID().toString(), pollId, optionId, now, now, user(userId))
        list += vote
        vote
    }

    fun removeVote(userId: String, pollId: String, voteId: String): Vote = synchronized(lock) {
        val list = votes[pollId] ?: throw ChatServiceException("Poll $pollId has no votes")
        val vote = list.firstOrNull { it.id == voteId && it.user?.id == userId }
            ?: throw ChatServiceException("Vote $voteId not found")
        list.remove(vote)
        vote
    }

    fun addAnswer(userId: String, pollId: String, text: String): Answer = synchronized(lock) {
        val poll = polls[pollId] ?: throw ChatServiceException("Poll $pollId does not exist")
        if (!poll.allowAnswers || poll.closed) throw ChatServiceException("Poll $pollId takes no answers")
        val now = Date()
        val list = answers.getOrPut(pollId) { mutableListOf() }
        list.removeAll { it.user?.id == userId }
        Answer(UUID.randomUUID().toString(), pollId, text, now, now, user(userId)).also { list += it }
    }

    fun closePoll(pollId: String, userId: String): Poll = synchronized(lock) {
        val poll = polls[pollId] ?: throw ChatServiceException("Poll $pollId does not exist")
        polls[pollId] = poll.copy(closed = true, updatedAt = Date())
        poll(pollId, userId)
    }

    /** The poll with its votes counted and [userId]'s own votes picked out. */
    fun poll(pollId: String, userId: String): Poll = synchronized(lock) {
        val poll = polls[pollId] ?: throw ChatServiceException("Poll $pollId does not exist")
        val all = votes[pollId].orEmpty()
        poll.copy(
            votes = all.toList(),
            ownVotes = all.filter { it.user?.id == userId },
            voteCountsByOption = all.groupingBy { it.optionId }.eachCount(),
            answers = answers[pollId].orEmpty().toList(),
        )
    }

    fun blockUser(userId: String, targetId: String) = synchronized(lock) {
        blocks.getOrPut(userId) { HashSet() } += targetId
        users[userId]?.let { users[userId] = it.copy(blockedUserIds = blocks[userId]!!.toList()) }
        Unit
    }

    /** Records that [userId] reported [targetId]; reporting the same user twice keeps the first report. */
    fun flagUser(userId: String, targetId: String, reason: String?, customData: Map<String, String>): io.getstream.chat.android.models.Flag = synchronized(lock) {
        flags.firstOrNull { it.user.id == userId && it.targetUser?.id == targetId } ?: io.getstream.chat.android.models.Flag(
            user = user(userId), targetUser = user(targetId), reason = reason, customData = customData, createdAt = java.util.Date(),
        ).also { flags += it }
    }

    /** The reports [userId] made. */
    fun flagsBy(userId: String): List<io.getstream.chat.android.models.Flag> = synchronized(lock) { flags.filter { it.user.id == userId } }

    fun unblockUser(userId: String, targetId: String) = synchronized(lock) {
        blocks[userId]?.remove(targetId)
        users[userId]?.let { users[userId] = it.copy(blockedUserIds = blocks[userId].orEmpty().toList()) }
        Unit
    }

    fun addDevice(userId: String, device: Device) = synchronized(lock) {
        val list = devices.getOrPut(userId) { mutableListOf() }
        list.removeAll { it.token == device.token }
        list += device
        Unit
    }

    fun removeDevice(userId: String, token: String) = synchronized(lock) {
        devices[userId]?.removeAll { it.token == token }
        Unit
    }

    fun devices(userId: String): List<Device> = synchronized(lock) { devices[userId].orEmpty().toList() }

    /** Keeps the file's bytes and returns the address they are served under. */
    fun uploadFile(cid: String, file: File): UploadedFile = synchronized(lock) {
        record(cid)
        // Stream Chat's real uploads give an HTTPS address, but this memory address can be read
        // only through download in this stub.
        val url = "memory://$cid/${UUID.randomUUID()}/${file.name}"
        files[url] = file.readBytes()
        UploadedFile(url, null)
    }

    fun download(url: String): ByteArray = synchronized(lock) { files[url] ?: throw ChatServiceException("No file at $url") }

    private fun record(cid: String): ChannelRecord = channels[cid] ?: throw ChatServiceException("Channel $cid does not exist")

    private fun findMessage(messageId: String): Pair<ChannelRecord, Message> {
        for (record in channels.values) {
            record.messages.firstOrNull { it.id == messageId }?.let { return record to it }
        }
        throw ChatServiceException("Message $messageId does not exist")
    }

    private fun replaceMessage(messageId: String, change: (Message) -> Message): Message {
        val (record, old) = findMessage(messageId)
        val updated = change(old)
        record.messages[record.messages.indexOf(old)] = updated
        return updated
    }

    private fun withReactions(message: Message): Message {
        val list = reactions[message.id].orEmpty()
        return message.copy(
            latestReactions = list.toList(),
            reactionCounts = list.groupingBy { it.type }.eachCount(),
            poll = message.poll?.let { p -> if (polls.containsKey(p.id)) poll(p.id, message.user.id) else p },
        )
    }

    /** The channel as [userId] sees it: members, messages, reads, unread count, own membership. */
    private fun view(record: ChannelRecord, userId: String): Channel {
        val members = record.members.values.map { it.copy(user = users[it.userId] ?: it.user, notificationsMuted = it.userId in record.mutedBy) }
        val reads = members.map { m ->
            val lastRead = record.reads[m.userId] ?: Date(0)
            ChannelUserRead(m.user, lastRead, record.messages.count { (it.createdAt ?: Date(0)) > lastRead && it.user.id != m.userId }, lastRead)
        }
        val membership = members.firstOrNull { it.userId == userId }
        return record.channel.copy(
            members = members,
            memberCount = members.size,
            messages = record.messages.map { withReactions(it) },
            read = reads,
            membership = membership,
            unreadCount = reads.firstOrNull { it.user.id == userId }?.unreadMessages ?: 0,
            hidden = userId in record.hiddenFor,
            ownCapabilities = when {
                membership == null -> setOf("read-events")
                record.channel.frozen -> setOf("read-events", "delete-own-message")
                else -> setOf(
                    "send-message", "send-links", "send-reaction", "send-reply", "quote-message", "upload-file",
                    "update-own-message", "delete-own-message", "flag-message", "pin-message", "mute-channel",
                    "leave-channel", "cast-poll-vote", "send-poll", "read-events",
                )
            },
        )
    }
}
