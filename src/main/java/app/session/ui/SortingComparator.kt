/*
 * Compares two items by a rule chosen by kind, each branch casting both arguments to one type and
 * comparing one key. Branches that pass b before a give a descending order. Any kind above 28, or
 * below 0, compares ChatModel sortOrder. Nulls or items of the wrong type throw from the casts.
 * Several kinds share the same rule, so callers can pick either number.
 */
package app.session.ui

import app.personality.ToolEntity
import chat.message.ChatModel
import user.profile.UserProfileEntry
import app.feed.ChatEvent
import app.feed.ChatViewModel3
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import layout.ViewHeightMeasurer
import app.recognition.RecognitionConfig
import app.message.MessageEntity
import app.messages.MessageDates
import app.dates.DateDefaults
import app.queue.PriorityEntry
import app.ordering.OrderedItem
import app.scoring.ScoredItem
import app.scoring.SortableItem
import app.ranking.RankedEntry
import java.io.File
import java.util.Date
import kotlin.comparisons.compareValues

internal class SortingComparator(
    private val kind: Int,
) : Comparator<Any?> {
    /**
     * compareValues treats null as smaller than any value, so a branch that passes a first puts
     * null keys first.
     */
    override fun compare(a: Any?, b: Any?): Int =
        when (kind) {
            // Passing b first sorts featured tools (true) ahead of the others, because false sorts
            // before true.
            0 -> compareValues((b as ToolEntity).isFeatured, (a as ToolEntity).isFeatured)
            1 -> compareValues((a as User).name, (b as User).name)
            2 -> {
                val first = a as PriorityEntry
                val second = b as PriorityEntry
                // Lower priority values sort first.
                val compare = first.priority.compareTo(second.priority)
                // Equal priorities fall back to the identity hash so distinct entries never compare as equal.
                if (compare == 0) first.hashCode().compareTo(second.hashCode()) else compare
            }
            3 -> {
                val v1 = (a as ViewHeightMeasurer).measureHeight()
                val v2 = (b as ViewHeightMeasurer).measureHeight()
                // Taller views come first: with heights 120 and 80 the result is -1. Each
                // comparison measures both views again.
                if (v1 > v2) -1 else if (v1 < v2) 1 else 0
            }
            4 -> {
                // Entries sort by ascending Int value, and every value must be a non-null Int.
                @Suppress("UNCHECKED_CAST") val entryA = a as Map.Entry<*, *>
                @Suppress("UNCHECKED_CAST") val entryB = b as Map.Entry<*, *>
                val options = RecognitionConfig.options
                (entryA.value as Int).compareTo(entryB.value as Int)
            }
            // The sign of the difference sets the order: orders 3 and 7 give -4, so the item with
            // order 3 comes first.
            5 -> (a as OrderedItem).order - (b as OrderedItem).order
            // Kinds 6 and 7 are the same and sort ascending by the date MessageDates gives each
            // message.
            6 -> compareValues(MessageDates.sortDate(a as Message, DateDefaults.fallback), MessageDates.sortDate(b as Message, DateDefaults.fallback))
            7 -> compareValues(MessageDates.sortDate(a as Message, DateDefaults.fallback), MessageDates.sortDate(b as Message, DateDefaults.fallback))
            8 -> compareValues((a as ChatViewModel3).position, (b as ChatViewModel3).position)
            9 -> compareValues((a as Message).createdAt, (b as Message).createdAt)
            // The order is descending by value and nulls go last: with a null and b 5,
            // compareValues(5, null) is 1, so a sorts after b.
            10 -> compareValues((b as Map.Entry<*, *>).value as Int?, (a as Map.Entry<*, *>).value as Int?)
            // The highest score sorts first.
            11 -> compareValues((b as ScoredItem).score(), (a as ScoredItem).score())
            12 -> {
                // Both items share the same constant sort key, so they always compare as equal.
                b as SortableItem
                a as SortableItem
                compareValues(0, 0)
            }
            // Members with a null createdAt sort first.
            13 -> compareValues((a as Member).createdAt, (b as Member).createdAt)
            // Kinds 14, 16, 17, 19, 22 and 23 are the same: createdAt, or else createdLocallyAt,
            // ascending, and messages with neither date sort first.
            14 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            // Reads sort by ascending lastRead.
            15 -> compareValues((a as ChannelUserRead).lastRead, (b as ChannelUserRead).lastRead)
            16 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            17 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            18 -> compareValues((a as User).createdAt, (b as User).createdAt)
            19 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            20 -> compareValues((a as ChatEvent).sortKey(), (b as ChatEvent).sortKey())
            21 -> {
                // Passing b first puts the highest priority first.
                compareValues(
                    (b as UserProfileEntry).priority,
                    (a as UserProfileEntry).priority,
                )
            }
            22 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            23 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            // Kinds 24 and 25 put the newest files first, and a file whose lastModified is 0 sorts
            // last.
            24 -> (b as File).lastModified().compareTo((a as File).lastModified())
            25 -> (b as File).lastModified().compareTo((a as File).lastModified())
            // Ascending by rank through the sign of the difference.
            26 -> (a as RankedEntry).rank - (b as RankedEntry).rank
            // The newest timeStamp sorts first.
            27 -> compareValues((b as MessageEntity).timeStamp, (a as MessageEntity).timeStamp)
            // Like kind 14, except that a message with neither date sorts as Date(0) rather than
            // as null.
            28 -> compareValues(
                (a as Message).createdAt ?: a.createdLocallyAt ?: Date(0),
                (b as Message).createdAt ?: b.createdLocallyAt ?: Date(0),
            )
            else -> compareValues((a as ChatModel).sortOrder, (b as ChatModel).sortOrder)
        }
}
