/*
 * Single-method contract for sending a Reaction as a given User, with an enforceUnique flag,
 * returning a ChatViewModel2.
 */
package chat.api;

import flow.ChatViewModel2;
import flow.CallResult;

import io.getstream.chat.android.models.Reaction;
import io.getstream.chat.android.models.User;

public interface SendReactionRequest {
    
    ChatViewModel2 sendReaction(CallResult call, Reaction reaction, boolean enforceUnique, User user);
}
