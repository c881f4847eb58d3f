// Stand-in for Stream Chat's wire responses (not served by any registry): what the chat service
// answers to the requests this app names.
package io.getstream.chat.android.client.api2.model.response

import io.getstream.chat.android.client.api2.model.dto.DownstreamChannelDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamChannelUserRead
import io.getstream.chat.android.client.api2.model.dto.DownstreamMemberDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamMessageDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamPollDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamReactionDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamVoteDto

data class ChannelResponse(
    val channel: DownstreamChannelDto,
    val messages: List<DownstreamMessageDto> = emptyList(),
    val members: List<DownstreamMemberDto> = emptyList(),
    val read: List<DownstreamChannelUserRead> = emptyList(),
    val membership: DownstreamMemberDto? = null,
    val hidden: Boolean? = null,
)

data class QueryChannelsResponse(val channels: List<ChannelResponse>)

data class PollResponse(val poll: DownstreamPollDto)

data class PollVoteResponse(val vote: DownstreamVoteDto)

data class ReactionResponse(val reaction: DownstreamReactionDto)
