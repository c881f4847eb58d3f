/*
 * Render event asking the screen to open the external profile for userId.
 */
package pagerender

internal data class OnNavigateToSchoolMateProfile(val userId: String) : RenderBase()
