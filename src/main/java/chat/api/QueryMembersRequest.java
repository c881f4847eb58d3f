/*
 * Single-method contract for querying the members of a channel by type and id. It takes a filter,
 * a field sort and a builder argument, and returns a ChatViewModel2.
 */
package chat.api;

import flow.ChatViewModel2;
import flow.CallResult;

import io.getstream.chat.android.models.FilterObject;
import io.getstream.chat.android.models.querysort.QuerySortByField;

import kotlin.collections.N_2;

public interface QueryMembersRequest {
    
    ChatViewModel2 queryMembers(CallResult cid,String channelType, String channelId, FilterObject filter, QuerySortByField sort, N_2 builder);
}
