/*
 * Pairs one payload with a Long timestamp and passes both to a helper chosen by kind; the last
 * kind instead builds a live query over chat messages. The payload is cast to the type its kind
 * expects only at invoke time.
 */
package app.callbacks

import com.braze.Braze
import com.braze.BrazeUser
import com.braze.managers.a0_2
import livedata.LiveQuery
import query.SqlStatementFactory
import app.chat.messages.ChatRepository

class LongArgTaskRunner(
    val payload: Any?,
    val timestamp: Long,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val p = payload
        val ts = timestamp

        return when (kind) {
            0 -> a0_2.a(p as a0_2, ts)
            1 -> com.braze.storage.y_2.a(p as Map.Entry<String?, Any?>, ts)
            2 -> com.braze.triggers.managers.g_2.a(
                p as com.braze.triggers.actions.h_2,
                ts
            )
            3 -> Braze.o0(p as Braze, ts)
            4 -> BrazeUser.f0(p as String, ts)
            else -> {
                val repo = (p as ChatRepository).dataSource
                // Messages of the default personality newer than the given timestamp
                val stmt = SqlStatementFactory.create(
                    2,
                    "\n        SELECT * FROM messages where personalityId=? \n            and deleted=0 and timeStamp>? order by timeStamp desc\n    "
                ).also {
                    // Parameter indexes start at 1: index 1 fills personalityId and index 2 fills
                    // the strict timeStamp> bound, so a message stamped exactly ts is left out.
                    it.bindString(1, "LuzIA")
                    it.bindLong(2, ts)
                }
                // The query is given the messages table name together with the repository's
                // tracker.
                LiveQuery(stmt, repo, repo.tracker, arrayOf("messages"), 2)
            }
        }
    }
}
