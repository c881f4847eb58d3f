package app.flow2

import androidx.compose.runtime.ProvidableCompositionLocal

/** The flow's step store of the composition: the Kotlin name of [SharedStore.store]. */
val LocalStore: ProvidableCompositionLocal<StepStore> get() = SharedStore.store
