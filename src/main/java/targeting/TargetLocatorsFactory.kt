package targeting

import logging.Logger
import reflection.isClassPresent

public object TargetLocatorsFactory : (Logger) -> List<TargetFinder> {
    override fun invoke(logger: Logger): List<TargetFinder> {
        // Order matters: the Compose finder, when present, comes before the plain View finder.
        val providers = mutableListOf<TargetFinder>()

        // The Compose finder is only added when both Compose and its locator class are on the classpath.
        if (isClassPresent("androidx.compose.ui.node.Owner", null) &&
            isClassPresent("com.amplitude.android.internal.locators.ComposeViewTargetLocator", null)
        ) {
            providers.add(ComposeTargetFinder(logger))
        }

        // Always added, so the list is never empty.
        providers.add(ViewTargetFinder())

        return providers
    }
}
