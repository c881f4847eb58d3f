/*
 * Holds an analytics event's name, params and target trackers as plain fields that the router
 * reads directly.
 */
package app.tasks

import analytics.ProviderType

/**
 * Base of the analytics events sent through AnalyticsRouter.trackFilteredEvent: [primary] is the
 * event name, [secondary] its params and [tertiary] the trackers that receive it.
 */
open class LegacyMigrator(name: String, components: Map<*, *>?) {
    @JvmField
    val primary: String = name

    /**
     * Null params become an empty map, so readers never see null.
     */
    @JvmField
    val secondary: Map<*, *> = components ?: emptyMap<Any?, Any?>()

    /**
     * Every event targets all trackers; no constructor here sets anything else.
     */
    @JvmField
    val tertiary: Targets = Targets(listOf(ProviderType.ALL))

    // Java subclasses pass the default mask: bit 2 replaces the properties with an empty map.
    constructor(name: String, components: Map<*, *>?, mask: Int) :
        this(name, if ((mask and 2) != 0) null else components)

    /** The trackers an event goes to; [ProviderType.ALL] means every tracker. */
    class Targets(private val types: List<ProviderType>) {
        // Returns the list given at construction.
        fun providerTypes(): List<ProviderType> = types
    }
}
