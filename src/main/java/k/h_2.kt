/*
 * Injects NavHostActivity's dependencies through Hilt's generated activity component. The
 * component manager is created lazily and then reused. A context-available listener triggers
 * injection once, and onCreate wires the saved-state holder that Hilt's view model factory uses,
 * which onDestroy clears.
 */
package k

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import co.landero.luzia.ui.NavHostActivity
import co.landero.luzia.ui.NavHostActivity_GeneratedInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of NavHostActivity (what Hilt generates as Hilt_NavHostActivity): gets the activity
 * component from the application's graph and fills the activity's @Inject fields once a context
 * is available, before the activity's own onCreate body reads them. View models come from the
 * graph's factory.
 */
abstract class h_2 : ComponentActivity(), GeneratedComponentManagerHolder {
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    /**
     * Guards against a second injection if the listener fires again.
     */
    private var injected = false
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    init {
        // Registered in the constructor, so it runs inside ComponentActivity's onCreate, before
        // any subclass code that follows super.onCreate.
        addOnContextAvailableListener(object : OnContextAvailableListener {
            override fun onContextAvailable(context: Context) {
                inject()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder keeps the SavedStateHandle of the retained component across recreation.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            savedStateHandleHolder = holder
            // Only an invalid holder receives the default creation extras; a valid holder keeps
            // what it already has.
            if (holder.isInvalid) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun componentManager(): ActivityComponentManager {
        // The volatile field and the lock give double-checked creation. The fast path reads
        // without locking, and the locked path creates at most one manager.
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as NavHostActivity_GeneratedInjector).injectNavHostActivity(this as NavHostActivity)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
