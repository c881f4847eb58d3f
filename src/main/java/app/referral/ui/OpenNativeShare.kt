/*
 * Action carrying the referral code and link for the system share sheet.
 */
package app.referral.ui

data class OpenNativeShare(val code: String, val link: String) : ReferralAction()
