/*
 * Returns bottom-sheet content that renders the profile edit screen and forwards its back press
 * and each clicked item as navigation actions.
 */
package app.language

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

public fun profileBottomSheetContent(
    navigation: NavigationBottomSheetState,
): (@Composable ColumnScope.() -> Unit)? {
    return {
        // Read inside the lambda body, because a composition local can only be resolved during
        // composition.
        val navigator = LocalNavigator.current
        ProfileEditScreen(
            backButton = context@{
                navigator.sendNavigationAction(BackNavigationAction)
            },
            itemClick = context@{ item ->
                navigator.sendNavigationAction(item)
            },
        )
    }
}
