/*
 * A ViewModel holding only a FenriNoManager, so the manager survives configuration changes.
 */
package app.flow2

import androidx.lifecycle.ViewModel

class FenriNoViewModel(
    val fenriNoManager: FenriNoManager
) : ViewModel()
