/*
 * Single-method contract for querying channels by filter, limit, sort list and extra data,
 * returning a ChatViewModel2.
 */
package chat.api;

import flow.ChatViewModel2;
import flow.CallResult;

import java.util.ArrayList;
import java.util.Map;

public interface QueryChannelsRequest2 {
    
    
     ChatViewModel2 queryChannels(CallResult result, String filter, String limit,  ArrayList sort, Map extraData);
}
