package solvilia

import network.errors.ApiError

/** Errors of the chat service's (Stream) channel calls. */
enum class SolviLiaErrorType : ApiError {
    /** The channels could not be listed: no connected client, no chat user id, or the query failed. */
    FetchChannelsFailed,
}
