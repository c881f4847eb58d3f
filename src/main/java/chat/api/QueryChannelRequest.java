/*
 * Single-method contract turning a CallResult and two strings into a ChatViewModel2.
 */
package chat.api;

import flow.ChatViewModel2;
import flow.CallResult;

public interface QueryChannelRequest {
    
    ChatViewModel2 queryChannelRequest(CallResult cid, String receipts, String query);
}
