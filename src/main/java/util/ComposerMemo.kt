package util

import analytics.AnalyticsParam
import app.di.AppComponent
import app.di.SwitchingProvider2
import app.di.scope.MemoizedProvider
import app.di.scope.Provider
import retrofit2.Retrofit

/**
 * Small shared helpers that several classes call in place of repeating the same few statements.
 * Other parts add the helpers their classes call here.
 */
object ComposerMemo {
    /** Memoized provider of the application component's binding [id] (see SwitchingProvider2). */
    @JvmStatic
    fun provider(component: AppComponent, id: Int): Provider =
        MemoizedProvider.of(SwitchingProvider2(component, id))

    /**
     * Creates the Retrofit service [service] from [retrofit]; a null result fails with a message
     * naming the receiver and the call, like Kotlin's own null checks.
     */
    @JvmStatic
    fun createService(retrofit: Retrofit, receiver: String, service: Class<*>, call: String): Any =
        retrofit.create(service) ?: throw NullPointerException("$call must not be null (receiver: $receiver)")

    /** The properties of an analytics call that sends one parameter. */
    @JvmStatic
    fun paramsOf(param: AnalyticsParam, value: Any?): Map<AnalyticsParam, Any?> = mapOf(param to value)
}
