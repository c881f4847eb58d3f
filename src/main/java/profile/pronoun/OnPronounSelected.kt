/*
 * Profile action carrying the pronoun option the user tapped on screen.
 */
package profile.pronoun

import profile.pronoun.model.Pronouns

data class OnPronounSelected(val pronoun: Pronouns) : ProfileAction()
