package app.di2

import android.app.Application
import app.chat.ad.AdChatService
import analytics.AnalyticsRouter as AnalyticsManager
import app.message.MessageDao as DataSource
import app.message.MessageDao as MessageRepository
import api.ChatApi
import app.chat.network.MathApi
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.amplitude.experiment.ServerZone
import com.squareup.moshi.Moshi
import app.personality.api.LannoTorApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.message.MessageDao as DataSourceImpl
import app.db.migrations.KeyValueStore as LuziaDataStore
import errors.CoroutineErrorHandler
import app.featureflags.FeatureFlagResolver as FeatureFlagManager
import flags.FeatureFlagProviderImpl
import gamification.GamificationRepository
import app.datasource.ImagineApiDataSource
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import media.MediaFileProvider
import storage.FileManager
import storage.AppSettingsHolder as ProactiveMessageHandler
import app.imagine.PostcardRepository as PostcardRepositoryImpl
import providers.ExperimentUserProviderImpl
import providers.FeatureFlagRepositoryImpl
import app.chat.messages.ChatRepository as MessageRepositoryImpl
import retrofit2.Retrofit
import retrofit2.create
import app.rewards.RewardsApi
import app.featureflag.RemoteConfigWrapper
import sharing.SharingRepository
import storage.SecureKey
import storage.SecureStorage
import app.chat.adapter.MessageResender as ChatUseCaseImpl
import tools.network.ToolsApi
import auth.UserInfoApi as UsersApi
import search.WebSearchMapper
import json.Repository as WebviewDataMapper

@Module
@InstallIn(SingletonComponent::class)
interface AppModule {

    @Suppress("TooManyFunctions")
    companion object {

        /**
         * The DataSourceImpl instance serves as the MessageRepository.
         */
        @Singleton
        @Provides
        fun bindDataSource(dataSource: DataSourceImpl): MessageRepository = dataSource

        @Singleton
        @Provides
        fun bindRepository(impl: GamificationRepository): GamificationRepository = impl

        /** Returns its argument, like the other bind functions here (the remote config handler is one shared instance). */
        @Provides
        @Singleton
        internal fun initializeRemoteConfigHandler(handler: RemoteConfigWrapper): RemoteConfigWrapper = handler

        /** Returns its argument: the rewards source the gamification converter reads from. */
        @Provides
        @Singleton
        fun provideGamificationSource(source: SharingRepository): SharingRepository = source

        @Singleton
        @Provides
        fun provideCoroutineExceptionHandler(): CoroutineErrorHandler {
            return CoroutineErrorHandler(CoroutineExceptionHandler.Key)
        }

        /**
         * SupervisorJob keeps one failing child from cancelling its siblings, and the error
         * handler receives uncaught failures from launched coroutines.
         */
        @Singleton
        @Provides
        fun provideCoroutineScope(
            dispatcher: CoroutineDispatcher,
            exceptionHandler: CoroutineErrorHandler
        ): CoroutineScope {
            return CoroutineScope(
                dispatcher + SupervisorJob() + exceptionHandler
            )
        }

        @Provides
        @Singleton
        fun provideFeatureFlagRepository(featureFlagManager: FeatureFlagManager) =
            FeatureFlagRepositoryImpl(featureFlagManager)

        @Provides
        @Singleton
        fun provideFeatureFlagProvider(featureFlagManager: FeatureFlagManager): FeatureFlagProviderImpl =
            FeatureFlagProviderImpl(featureFlagManager)

        @Provides
        @Singleton
        fun provideExperimentUserProvider(experimentClient: ExperimentClient): ExperimentUserProviderImpl =
            ExperimentUserProviderImpl(experimentClient)

        /**
         * Retrofit builds the interface implementation from its annotations; since it is scoped,
         * one instance is shared.
         */
        @Provides
        @Singleton
        fun provideMathApi(retrofit: Retrofit): MathApi = retrofit.create()

        /**
         * The Amplitude experiment client is set to the EU server zone and linked to Amplitude
         * analytics; the API key comes from secure storage.
         */
        @Provides
        @Singleton
        fun provideAmplitudeExperiment(
            application: Application,
            secureStorage: SecureStorage
        ): ExperimentClient {
            val config = ExperimentConfig.builder()
                .serverZone(ServerZone.EU)
                .build()
            val apiKey = secureStorage.obtainKey(SecureKey.KEY_AMPLITUDE_EXPERIMENT)

            return Experiment.initializeWithAmplitudeAnalytics(application, apiKey, config)
        }

        @Provides
        @Singleton
        fun provideChatRepository(
            datasource: DataSource,
            luziaDataStore: LuziaDataStore,
            featureFlagManager: FeatureFlagManager,
            chatApi: ChatApi,
            mediaFileProvider: MediaFileProvider,
            analytics: AnalyticsManager,
            proactiveMessageHandler: ProactiveMessageHandler,
            fileManager: FileManager,
            moshi: Moshi,
            adChatService: AdChatService,
            webSearchMapper: WebSearchMapper,
            webviewDataMapper: WebviewDataMapper
        ): MessageRepositoryImpl {
            return MessageRepositoryImpl(
                datasource,
                luziaDataStore,
                featureFlagManager,
                chatApi,
                mediaFileProvider,
                analytics,
                proactiveMessageHandler,
                fileManager,
                moshi,
                adChatService,
                webSearchMapper,
                webviewDataMapper
            )
        }

        /**
         * Builds the chat use case without a proactive message handler (null), using
         * MessageRepository as its data source; it is bound under its own qualifier.
         */
        @Provides
        @Singleton
        @Named("plainChat")
        fun provideChatUseCase(
            chatDataSource: MessageRepository,
            luziaDataStore: LuziaDataStore,
            toolsApi: ToolsApi,
            mediaFileProvider: MediaFileProvider,
            analytics: AnalyticsManager
        ): ChatUseCaseImpl {
            return ChatUseCaseImpl(
                chatDataSource,
                luziaDataStore,
                toolsApi,
                mediaFileProvider,
                analytics,
                null
            )
        }

        /**
         * Also returns ChatUseCaseImpl but wires in the proactive handler and DataSource; this
         * one is the unqualified binding.
         */
        @Provides
        @Singleton
        fun provideChatToolsUseCase(
            chatDataSource: DataSource,
            luziaDataStore: LuziaDataStore,
            toolsApi: ToolsApi,
            mediaFileProvider: MediaFileProvider,
            analytics: AnalyticsManager,
            proactiveMessageHandler: ProactiveMessageHandler
        ): ChatUseCaseImpl {
            return ChatUseCaseImpl(
                chatDataSource,
                luziaDataStore,
                toolsApi,
                mediaFileProvider,
                analytics,
                proactiveMessageHandler
            )
        }

        @Provides
        @Singleton
        fun provideImagineApi(retrofit: Retrofit): ImagineApiDataSource = retrofit.create()

        @Provides
        @Singleton
        fun providePostcardRepository(
            api: ImagineApiDataSource
        ): PostcardRepositoryImpl = PostcardRepositoryImpl(api)

        @Provides
        @Singleton
        fun provideLannoTorApi(retrofit: Retrofit): LannoTorApi = retrofit.create()

        @Provides
        @Singleton
        fun provideRewardsApi(retrofit: Retrofit): RewardsApi = retrofit.create()

        @Provides
        @Singleton
        fun provideUsersApi(retrofit: Retrofit): UsersApi = retrofit.create()

        /**
         * The experiment provider's payload logger: the media file provider (logger) itself.
         */
        @Provides
        @Singleton
        fun provideLifecycleLogger(logger: MediaFileProvider): MediaFileProvider = logger
    }
}
