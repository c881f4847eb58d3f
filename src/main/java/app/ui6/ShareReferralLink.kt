/*
 * GroupChatBase subtype wrapping one referral share model as its only value.
 */
package app.ui6

import user.profile.ReferralShareModel

data class ShareReferralLink(
    val model: ReferralShareModel
) : GroupChatBase()
