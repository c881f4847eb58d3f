// Stand-in for Stream Chat's poll models (Poll, Option, Vote, Answer, PollConfig, VotingVisibility;
// not served by any registry): only the members this app uses.
package io.getstream.chat.android.models

import java.util.Date

enum class VotingVisibility { PUBLIC, ANONYMOUS }

data class Option(
    val id: String,
    val text: String,
    val extraData: Map<String, Any> = emptyMap(),
)

data class Vote(
    val id: String,
    val pollId: String,
    val optionId: String,
    val createdAt: Date,
    val updatedAt: Date,
    val user: User? = null,
)

data class Answer(
    val id: String,
    val pollId: String,
    val text: String,
    val createdAt: Date,
    val updatedAt: Date,
    val user: User? = null,
)

data class Poll(
    val id: String,
    val name: String,
    val description: String = "",
    val options: List<Option> = emptyList(),
    val votingVisibility: VotingVisibility = VotingVisibility.PUBLIC,
    val enforceUniqueVote: Boolean = true,
    val maxVotesAllowed: Int = 1,
    val allowUserSuggestedOptions: Boolean = false,
    val allowAnswers: Boolean = false,
    val voteCountsByOption: Map<String, Int> = emptyMap(),
    val votes: List<Vote> = emptyList(),
    val ownVotes: List<Vote> = emptyList(),
    val answers: List<Answer> = emptyList(),
    val closed: Boolean = false,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val createdBy: User? = null,
)

/** What a new poll is made from. */
data class PollConfig(
    val name: String,
    val options: List<String>,
    val description: String = "",
    val votingVisibility: VotingVisibility = VotingVisibility.PUBLIC,
    val enforceUniqueVote: Boolean = true,
    val maxVotesAllowed: Int = 1,
    val allowUserSuggestedOptions: Boolean = false,
    val allowAnswers: Boolean = false,
)
