/*
 * Three function objects that return LaunchActivity's default ViewModel factory, its
 * ViewModelStore and its default creation extras. Each reads the activity only when invoked, not
 * at construction, so it returns the value current at that call.
 */
package app.launch

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import co.landero.luzia.ui.activity.launch.LaunchActivity

class LaunchActivityAccessor(
    private val activity: LaunchActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

class LaunchActivityAccessor2(
    private val activity: LaunchActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

class LaunchActivityAccessor3(
    private val activity: LaunchActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
