/*
 * One callable with two jobs, chosen by switchLike. With 0 it turns a sign-in AuthResult into a
 * ProfileNameChanged action on the view model. With any other value it maps a view state to one
 * whose submit button is disabled, not loading and bound to submit.
 */
package profile.picture

import app.auth.google.AuthResult

class PicSelectionCallback(
    val viewModel: ProfilePicSelectionViewModel,
    val switchLike: Int,
) : Function1<Any, Any> { override fun invoke(p1: Any): Any {
    when (switchLike) {
        0 -> {
            val result = p1 as AuthResult
            viewModel.onAction(ProfileNameChanged(result.picture))
            return Unit
        }
        else -> {
            val currentState = p1 as ProfilePicSelectionViewState
                return currentState.copy(
                    buttonState = currentState.buttonState.copy(
                        isEnabled = false, isLoading = false, onClick = viewModel::submit
                    )
                )
        }
    }
}
}
