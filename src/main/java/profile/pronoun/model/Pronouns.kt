/*
 * A closed set of four singleton choices, so a when over them needs no else branch.
 */
package profile.pronoun.model

/**
 * The pronoun options shown on the pronoun step, in screen order.
 */
sealed class Pronouns

data object HeHimPronoun : Pronouns()

data object SheHerPronoun : Pronouns()

data object TheyThemPronoun : Pronouns()

data object OtherPronoun : Pronouns()
