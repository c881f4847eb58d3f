/*
 * Concrete ChannelFlowBase that adds nothing beyond passing its ChannelSource to the base
 * constructor.
 */
package coroutine.flow;

import channel.ChannelSource;
import channelflow.ChannelFlowBase;

public final class ChannelFlowAdapter extends ChannelFlowBase {
   public ChannelFlowAdapter(ChannelSource channel) {
      super(channel);
   }
}
