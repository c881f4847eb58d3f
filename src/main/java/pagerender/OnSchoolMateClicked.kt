/*
 * Action sent when a school mate is tapped, carrying their masterUserId.
 */
package pagerender

internal data class OnSchoolMateClicked(val masterUserId: String) : SchoolMateAction()
