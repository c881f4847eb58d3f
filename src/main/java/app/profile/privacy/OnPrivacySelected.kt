/*
 * A profile action that carries the privacy option the user picked.
 */
package app.profile.privacy

data class OnPrivacySelected(val option: PrivacyOption) : ProfileAction()
