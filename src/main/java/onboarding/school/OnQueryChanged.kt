/*
 * An action carrying the raw search text, which onAction stores as the query untrimmed.
 */
package onboarding.school

data class OnQueryChanged(
    val text: String,
) : ProfileSchoolAction()
