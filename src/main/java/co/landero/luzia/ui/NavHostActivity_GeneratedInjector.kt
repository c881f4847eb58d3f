/*
 * One method that takes the activity itself, so its fields are set after construction.
 */
package co.landero.luzia.ui

/**
 * Injector of NavHostActivity: the activity component of the hand-written graph implements it and
 * fills the activity's @Inject fields.
 */
interface NavHostActivity_GeneratedInjector {
    fun injectNavHostActivity(activity: NavHostActivity)
}
