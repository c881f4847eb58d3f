/*
 * A SchoolOption keyed "other_specify" that also carries a reasonText string.
 */
package onboarding.school

data class OtherSpecify(
    val reasonText: String,
) : SchoolOption(
    "other_specify",
    2132018228,
)
