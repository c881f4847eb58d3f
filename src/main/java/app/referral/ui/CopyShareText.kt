/*
 * Action carrying the referral code and link to copy as share text.
 */
package app.referral.ui

data class CopyShareText(val code: String, val link: String) : ReferralAction()
