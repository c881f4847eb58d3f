/*
 * Holds the greeting view state in a DataStoreStateHolder, starting with an empty display name
 * that ProfileGreetingCollector later fills.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.challenges.DataStoreStateHolder
import com.google.firebase.messaging.UserProfileUseCase

class ProfileGreetingViewModel(
    val getUserProfileUseCase: UserProfileUseCase
) : ViewModel() {
    val viewState: DataStoreStateHolder<ProfileGreetingViewState> =
        DataStoreStateHolder(ProfileGreetingViewState(""))
}
