package user.profile

/**
 * The user's referral code and the link that shares it.
 */
data class ReferralShareModel(
    val code: String,
    val link: String,
)
