/*
 * An action carrying the chosen school id, which onAction stores as selectedSchoolId for saving.
 */
package onboarding.school

data class OnSchoolSelected(
    val id: String,
) : ProfileSchoolAction()
