/*
 * Bottom bar state: optional progress percentage, button label, enablement and click action.
 */
package app.flow2

import components.Enablement

data class NavigationBottomData(
    val progress: Float?,
    val buttonText: String,
    val buttonEnabled: Enablement,
    val buttonAction: () -> Unit
)
