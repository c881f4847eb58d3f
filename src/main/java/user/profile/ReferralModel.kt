/*
 * Holds a referral code together with its link, both as strings.
 */
package user.profile

data class ReferralModel(
    val code: String,
    val link: String,
)
