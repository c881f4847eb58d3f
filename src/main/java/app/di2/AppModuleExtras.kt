/*
 * Declares Dagger providers that either hand back an injected implementation under another type or
 * call a constructor. Each is singleton-scoped, so a binding yields one shared instance per
 * component. Several chain together: the Retrofit instance feeds provideReferralApi, whose
 * ReferralApi goes into the GamificationResponseConverter that provideGamificationRepository
 * consumes. provideFlowApi likewise supplies the FlowApi that provideFlowRepository wraps. Many
 * types appear under import aliases, so the name in a signature is often not the class's own.
 */
package app.di2

import analytics.AnalyticsRouter as AnalyticsManager
import app.analytics2.AppsFlyerTracker as AppsFlyerAnalyticsProvider
import app.util.ContextHelper as ContextProvider
import clock.SystemTimeProviderImpl
import dagger.Provides
import fenrino.api.FenriNoApi as FlowApi
import gamification.GamificationResponseConverter
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import popup.PopupFetcher
import popups.PopupFetcherImpl
import providers.GamificationRepositoryImpl
import referral.ReferralApi
import retrofit2.Retrofit
import retrofit2.create
import tools.FlowRepositoryImpl
import tracking.AnalyticsAdapterImpl
import usecase.UseCase
import app.lannotor.LannoTorRepositoryImpl as WebApiImpl
import app.lannotor.LannoTorRepository as WebApi
import api.ChatApi
import app.chat.network.MathApi
import storage.AppSettingsHolder as ProactiveMessageHandler
import app.db.migrations.KeyValueStore as LuziaDataStore
import app.message.MessageDao as MessageRepository
import media.MediaFileProvider
import app.chat.adapter.MessageRepository as ToolsRepositoryImpl

/**
 * Providers of AppModule that nothing calls; they name classes that are not built, so they stand apart from the
 * module. AppComponentFactories uses the ones it needs.
 */
object AppModuleExtras {
    /**
     * Returns its own argument, so UseCase must be injectable through its constructor for this
     * to resolve.
     */
    @Provides
    @Singleton
    fun bindUseCase(useCase: UseCase): UseCase = useCase

    /**
     * Consumers asking for PopupFetcher receive the PopupFetcherImpl instance, which Dagger must
     * itself know how to create.
     */
    @Provides
    @Singleton
    fun bindPopupFetcher(impl: PopupFetcherImpl): PopupFetcher = impl

    /**
     * Returns its own argument (the database observer AppComponent.createDatabaseObserver builds).
     */
    @Provides
    @Singleton
    fun bindLifecycle(impl: androidx.lifecycle.b_2): androidx.lifecycle.b_2 = impl

    /**
     * Exposes the time provider by its concrete type, scoped so every consumer shares one
     * clock.
     */
    @Provides
    @Singleton
    fun initializeHandler(impl: SystemTimeProviderImpl): SystemTimeProviderImpl = impl

    /**
     * With no declared return type, the binding key is the inferred AnalyticsAdapterImpl, so no
     * interface it implements is bound here.
     */
    @Provides
    @Singleton
    fun provideAnalyticsAdapter(analytics: AnalyticsManager) = AnalyticsAdapterImpl(analytics)

    @Provides
    @Singleton
    fun provideGamificationRepository(
        gamificationResponseConverter: GamificationResponseConverter
    ): GamificationRepositoryImpl =
        GamificationRepositoryImpl(gamificationResponseConverter)

    /**
     * Retrofit's reified create() takes ReferralApi from the declared return type, which must
     * therefore stay explicit.
     */
    @Provides
    @Singleton
    fun provideReferralApi(retrofit: Retrofit): ReferralApi = retrofit.create()

    /**
     * Despite its name, this provides GamificationResponseConverter, which
     * provideGamificationRepository needs.
     */
    @Provides
    @Singleton
    fun provideAppsFlyerAnalytics(
        api: ReferralApi,
        textProvider: ContextProvider,
        dispatcher: CoroutineDispatcher,
        appsFlyerAnalyticsProvider: AppsFlyerAnalyticsProvider
    ) = GamificationResponseConverter(api, textProvider, dispatcher, appsFlyerAnalyticsProvider)

    @Provides
    @Singleton
    fun provideFlowRepository(flowApi: FlowApi): FlowRepositoryImpl = FlowRepositoryImpl(flowApi)

    /**
     * ToolsRepositoryImpl is the alias of app.chat.adapter.MessageRepository, while the
     * MessageRepository parameter is MessageDao. Arguments pass positionally, so this list must
     * follow the constructor's order.
     */
    @Provides
    @Singleton
    fun provideToolsRepository(
        analytics: AnalyticsManager,
        chatApi: ChatApi,
        mathApi: MathApi,
        proactiveMessageHandler: ProactiveMessageHandler,
        luziaDataStore: LuziaDataStore,
        chatDataSource: MessageRepository,
        mediaFileProvider: MediaFileProvider
    ): ToolsRepositoryImpl {
        return ToolsRepositoryImpl(
            analytics,
            chatApi,
            mathApi,
            proactiveMessageHandler,
            luziaDataStore,
            chatDataSource,
            mediaFileProvider
        )
    }

    @Provides
    @Singleton
    fun provideFlowApi(retrofit: Retrofit): FlowApi = retrofit.create()

    /**
     * WebApi and WebApiImpl alias LannoTorRepository and its implementation, and internal hides
     * the method from other compilation modules.
     */
    @Provides
    @Singleton
    internal fun bindWebApi(impl: WebApiImpl): WebApi = impl
}
