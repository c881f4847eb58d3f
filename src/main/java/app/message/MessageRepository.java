/*
 * Declares message reads and writes keyed by personality or message id. The two reads return a
 * paging source or a value stream directly, while the other five return Object and take a context
 * object last, which is a SuspendContinuation for three of them.
 */
package app.message;

import app.display.MessagePagingSource;

import app.chat.ClearMathToolSession;

import app.home.CacheExpiryEffect;

import coroutine.SuspendContinuation;

import state.ValueStream;

public interface MessageRepository {

    MessagePagingSource messagesFor(String personalityId);
    ValueStream observeMessages(String personalityId);

    Object findMessageById(String messageId, SuspendContinuation continuation);

    Object updateMessageStatus(String messageId, int status, SuspendContinuation continuation);

    Object saveMessage(MessageEntity message, SuspendContinuation continuation);
    Object clearHistory(ClearMathToolSession session);

    Object loadMessagesSince(long since, CacheExpiryEffect cacheExpiryEffect);

}
