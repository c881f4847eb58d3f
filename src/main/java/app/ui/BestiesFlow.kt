package app.ui

import app.errors.LannoTorModel
import kotlinx.coroutines.flow.Flow

/** The user's custom besties as they change; null while no list is known yet. */
typealias BestiesFlow = Flow<List<LannoTorModel>?>
