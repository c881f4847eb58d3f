package app.navigation.bottomsheet

import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * The navigation actions the host provides to its screens, typed: the same composition local as
 * [DefaultStore.DEFAULT_STORE] (ChannelConfig provides the NavHost's SheetNavigationImpl; outside a
 * host it reads NoOpSheetNavigation).
 */
@Suppress("UNCHECKED_CAST")
val LocalNavigationActions: ProvidableCompositionLocal<NavigationActions>
    get() = DefaultStore.DEFAULT_STORE as ProvidableCompositionLocal<NavigationActions>
