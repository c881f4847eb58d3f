/*
 * Turns one callback value into a navigation request. The integer fixed at construction picks a
 * branch, and invoke casts the argument to what that branch needs before opening a route or going
 * back. Codes 0 and 2 take a Boolean, 1 takes a WizardScreen and 4 takes an Int, while 3 ignores
 * its argument. Any other code expects a UserAction and goes back only on RetryAction.
 */
package app.chat.ui

import co.landero.luzia.core.navigation.camera.CameraAnalysisModel
import co.landero.luzia.core.navigation.usersession.model.WizardScreen
import co.landero.luzia.core.navigation.usersession.Signup as SignupRoute
import co.landero.luzia.core.navigation.usersession.ProfileEditItem as WizardRoute
import co.landero.luzia.core.navigation.usersession.Camera as CameraRoute
import co.landero.luzia.core.navigation.usersession.ImagineGalleryDetail as ImagineGalleryDetailRoute
import app.navigation.bottomsheet.NavigationActions
import app.flow2.UserAction
import app.flow2.RetryAction

/**
 * Maps a callback value to a navigator call; [target] selects the kind of callback.
 */
class SessionNavigationHandler(
  private val navigator: NavigationActions,
  private val target: Int
) : (Any) -> Unit {

  /**
   * These codes are compared with target. A target matching none of them falls to the UserAction
   * branch.
   */
  private val NAVIGATE_TO_SIGN_IN = 0
  private val NAVIGATE_TO_WIZARD = 1
  private val NAVIGATE_TO_CAMERA = 2
  private val GO_BACK = 3
  private val NAVIGATE_TO_IMAGINE_DETAIL = 4

  override fun invoke(p1: Any) {
    when (target) {
      NAVIGATE_TO_SIGN_IN -> {
        val isTricky = p1 as Boolean
        navigator.openRoute(SignupRoute(isTricky), null)
      }

      NAVIGATE_TO_WIZARD -> {
        val screen = p1 as WizardScreen
        navigator.openRoute(WizardRoute(screen), null)
      }

      NAVIGATE_TO_CAMERA -> {
        val isTricky = p1 as Boolean
        // The camera route always opens with the fixed "math" label and the Math analysis model;
        // only the Boolean varies.
        navigator.openRoute(CameraRoute("math", CameraAnalysisModel.Math, isTricky), null)
      }

      GO_BACK -> {
        navigator.goBack()
      }

      NAVIGATE_TO_IMAGINE_DETAIL -> {
        val index = p1 as Int
        navigator.openRoute(ImagineGalleryDetailRoute(index), null)
      }

      else -> {
        val action = p1 as UserAction
        when (action) {
          RetryAction -> navigator.goBack()
          else -> Unit
        }
      }
    }
  }
}
