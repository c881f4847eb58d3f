/*
 * Implements many small callback interfaces in one class, with each constructor's kind deciding
 * which branch `transform`, `initialize`, `onResult`, `dispatchEvent` and `run` take, and with
 * `target` and `argument` cast to whatever that branch expects. The campaign path starts in
 * `transform` kind 18, which either short-circuits or calls `fetchCampaigns`. That method chains a
 * kind-19 handler whose `fetchCampaignsFromService` makes a blocking unary RPC with a 30 s
 * deadline and clamps the response's expiration. Kind 20 and the default branch apply the
 * once-per-day foreground limit. Camera, GL, capture, Firebase token, insets and metrics callbacks
 * are one-line delegations or small branches, and a kind paired with the wrong `target` or
 * `argument` types fails with ClassCastException.
 */
package app.tasks2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.B0_2
import appcore.AppInstance
import callables.RetryCallback
import callables.ViewModelHelper
import callbacks.TokenCallback
import app.result.ApiResponse
import calls.CallResult
import calls.ChainedCall
import calls.ChatViewModel11
import calls.ChatViewModel12
import calls.ChatViewModel13
import calls.ChatViewModel7
import calls.ChatViewModel8
import calls.ChatViewModel9
import camera.CameraController
import camera.CameraInitTask
import camera.CameraSession
import camera.CameraSurfaceRequest
import camera.FrameInfo
import camera.ResultHolder
import camera.SurfaceRequestHandler
import camera.SurfaceTarget
import camera.TransformationListener
import campaigns.ChatViewModel3
import campaigns.ChatViewModel6
import campaigns.ChatViewState
import campaigns.ClientAppInfo
import campaigns.FetchCampaignsRequest
import campaigns.ResponseBuilder
import campaigns.SdkServingGrpc
import cancellation.CancelListener
import capture.CaptureConfig
import capture.CapturePipeline
import capture.ImageProxy
import capture.ResultListener
import checks.Checks
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.protobuf.x_2
import completable.CallableCompletable
import concurrent.AsyncTransform
import concurrent.FailedFuture
import concurrent.FutureUtils
import conversions.RectConversions
import coroutines.DispatcherHelper
import diagnostics.Logging
import app.navigation.LambdaDispatcher
import dispatchers.BackgroundContext
import effects.CaptureRequest
import effects.GlRendererHolder
import errors.ErrorUtils
import events.ChatAction
import functions.DismissCallback
import functions.IndexedFunction
import functions.MessageEventCallback
import futures.FutureResolver
import futures.ProgressSnapshot
import geometry.RectPlacement
import data.serialization.GlUtils
import data.serialization.RenderMode
import handlers.CallbackLambda
import imagereader.ForwardingImageReader
import inappmessaging.ChatViewModel15
import inappmessaging.ChatViewModel2
import inappmessaging.ChatViewModel4
import inappmessaging.ChatViewModel5
import inappmessaging.FixedResultFunction
import inappmessaging.IndexedConsumer
import inappmessaging.InstallationIdResult
import inappmessaging.LimiterLambda
import inappmessaging.MultiTypeHandler
import inappmessaging.MultiTypeHandlerHolder
import inappmessaging.NewChatConfig
import inappmessaging.RateLimit
import inappmessaging.ServingClient
import insets.InsetsCompat
import insets.InsetsListener
import installations.InstallationsApi
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import lambdas.IndexedCallback
import lifecycle.ChatViewModel10
import listing.ListUtils
import logging.LogLevel
import marshalling.ProtoMarshaller
import marshalling.ProtoMarshallers
import maybe.MaybeChainOp
import maybe.MaybeEmptyOp
import maybe.MaybeFilterOp
import maybe.MaybePeekOp
import maybe.MaybeToSingleOp
import maybe.SingleFilterOp
import merged.RpcMethod
import merged.TaskContinuation
import nodes.LayoutSize
import nodes.Position
import overlay.GlRendererProcessor
import pending.PendingResult
import placement.ActionEvent
import placement.CropMode
import placement.CropResult
import app.screen.LayoutHost
import processing.ProcessingNode
import push.LoginResponse
import push.firebase.PushProvider
import pushservice.FirebaseServiceFactory
import ratelimit.LimitConfig
import reactive.DateRange
import app.result.Failure
import result.Outcome
import app.result.Success
import rpc.RpcCallOptions
import rpc.RpcChannel
import rpc.RpcDeadline
import rpcstub.CallMode
import rpcstub.InlineExecutor
import rpcstub.RpcCalls
import rpcstub.UnaryFuture
import rx.RxAction
import rx.RxFunction
import rxinternal.RxFunctions
import scopes.TaskScope
import signals.ClientSignals
import single.DefaultValueHolder
import single.SingleChainOp
import suppliers.IndexedSupplier
import tasks.GlInitCallback
import tasks.IndexedMapper
import work.CancellableWork

// One class for many small callbacks; kind selects which body runs.
class MultiTaskHandler(val kind: Int, val target: Any?, val argument: Any?) : FutureResolver, ResultListener,
    OnCompleteListener<Any?>,
    ApiResponse,
    RxAction,
    RxFunction,
    SurfaceRequestHandler,
    AsyncTransform,
    TransformationListener,
    CancelListener, InsetsListener {

    /**
     * Creates a kind-23 handler, so `initialize` takes its `GlRendererHolder` branch and submits
     * GL init with this session.
     */
    constructor(renderer: GlRendererHolder, session: CameraSession) : this(23, renderer, session) {
        val map = Collections.EMPTY_MAP
    }

    /**
     * Kind 25 matches none of 2, 23 or 4 in `initialize`, so it reaches the `else` branch, which
     * expects a `GlRendererProcessor` target.
     */
    constructor(renderer: GlRendererProcessor, session: CameraSession) : this(25, renderer, session) {
        val map = Collections.EMPTY_MAP
    }

    /**
     * Switches on kind 17 to 20. Every other kind falls to the rate-limit counter branch, which
     * then needs `input` to be a `NewChatConfig` and `target` to be a `RateLimit`.
     */
    override fun transform(input: Any?): Any? {
        return when (this.kind) {
        // Builds a new state from `input` with the impression in `argument` added, persists it
        // through a kind-2 `ViewModelHelper`, and returns the completable chained with
        // `ChatViewModel4` for that same new state.
        17 -> {
            val state: ChatViewState = input as ChatViewState
            val vm2: ChatViewModel2 = this.target as ChatViewModel2
            val builder = ChatViewState.newBuilder(state)
            val impression: ChatViewModel3 = this.argument as ChatViewModel3
            builder.j()
            ChatViewState.addImpression(builder.b as ChatViewState, impression)
            val newState: ChatViewState = builder.g() as ChatViewState
            val store = vm2.store
            val helper = ViewModelHelper(2, store, newState)
            CallableCompletable(helper).then(ChatViewModel4(vm2, newState, 0))
        }
        // When data collection is off, no request is sent and a response with expiration 1 (one
        // millisecond after the epoch, already in the past) is emitted instead.
        18 -> {
            val state: ChatViewState = input as ChatViewState
            val service: ChatViewModel5 = this.target as ChatViewModel5
            if (!service.dataCollection.isEnabled()) {
                Logging.logd("Automatic data collection is disabled, not attempting campaign fetch from service.")
                val builder = ChatViewModel6.newBuilder()
                builder.j()
                ChatViewModel6.setExpiration(builder.b as ChatViewModel6, 1L)
                return DateRange.just(builder.g() as ChatViewModel6)
            }
            fetchCampaigns(service, state)
        }
        // `fetchCampaigns` creates this kind with the service as `target` and the impression state
        // as `argument`. Here `input` is the installation id result.
        19 -> fetchCampaignsFromService(input)
        // Only a non-empty message whose trigger string equals "ON_FOREGROUND" goes through the
        // limiter. Kotlin `==` on strings compares content. Any other message is re-emitted
        // unchanged.
        20 -> {
            val message: ChatAction = input as ChatAction
            val service: ChatViewModel5 = this.target as ChatViewModel5
            if (!message.isEmptyResult() && (this.argument as String) == "ON_FOREGROUND") {
                val limiter = service.rateLimiter
                // Falls back to the default `RateLimit` so a first run with no stored limits still
                // produces a value for the checks below.
                val limits = limiter.loadLimits().switchIfEmpty(DateRange.just(RateLimit.getDefaultInstance()))
                val config = service.limitConfig
                // Limiter lambdas of kinds 2 and 3 share the same limiter and config. The chain
                // step uses the first, and the filter step uses the second.
                val checkLimit = LimiterLambda(limiter, config, 2)
                val checked = MaybeChainOp(limits, checkLimit, 1)
                val isLimited = LimiterLambda(limiter, config, 3)
                val filtered = MaybeFilterOp(checked, isLimited, 0)
                val asSingle = MaybeToSingleOp(filtered)
                // Converts the filtered Maybe to a Single, maps it, and recovers through the
                // `DefaultValueHolder` supplier before the final filter decides whether the
                // message is emitted.
                val mapper = IndexedMapper(24)
                val mapped = SingleChainOp(asSingle, mapper, 1)
                val fallback = DefaultValueHolder()
                val fallbackSupplier = IndexedSupplier(fallback, 2)
                val recovered = SingleChainOp(mapped, fallbackSupplier, 2)
                val negate = IndexedMapper(25)
                val allowed = SingleFilterOp(recovered, negate)
                // After the filter, `FixedResultFunction` maps whatever passed back to the
                // original message.
                MaybeChainOp(allowed, FixedResultFunction(message), 1)
            } else {
                DateRange.just(message)
            }
        }
        else -> {
            // Each allowed foreground fetch bumps this counter by one and keeps its start time;
            // e.g. value 3 becomes 4.
            val oldCounter: NewChatConfig = input as NewChatConfig
            // Starting the builder from the old counter keeps its other fields, so only the value
            // changes.
            val counterBuilder = NewChatConfig.newBuilder(oldCounter)
            counterBuilder.j()
            NewChatConfig.clearValue(counterBuilder.b as NewChatConfig)
            counterBuilder.setValue(oldCounter.getValue() + 1L)
            val updatedCounter: NewChatConfig = counterBuilder.g() as NewChatConfig
            // `target` holds the current limits. `put` replaces any earlier counter stored under
            // this key rather than adding a second entry.
            val limitsBuilder = RateLimit.newBuilder(this.target as RateLimit)
            limitsBuilder.j()
            RateLimit.mutableLimits(limitsBuilder.b as RateLimit).put("APP_FOREGROUND_ONE_PER_DAY_LIMITER_KEY", updatedCounter)
            limitsBuilder.g() as RateLimit
        }
        }
    }

    /**
     * Builds the campaign Maybe in a fixed order: filter the cached source in `argument`, chain
     * the kind-19 fetch, substitute an expiration-1 response if nothing came out, then run the
     * peeks. Each peek sees the response that earlier steps produced, so reordering them changes
     * what gets written, cleared and stored.
     */
    private fun fetchCampaigns(service: ChatViewModel5, state: ChatViewState): DateRange {
        val cacheFilter = IndexedFunction(14)
        val cached = this.argument as DateRange
        val cachedCampaigns = MaybeFilterOp(cached, cacheFilter, 0)
        val fetch = MultiTaskHandler(19, service, state)
        val fetched: DateRange = MaybeChainOp(cachedCampaigns, fetch, 1)
        val fallbackBuilder = ChatViewModel6.newBuilder()
        fallbackBuilder.j()
        ChatViewModel6.setExpiration(fallbackBuilder.b as ChatViewModel6, 1L)
        val withFallback = fetched.switchIfEmpty(DateRange.just(fallbackBuilder.g() as ChatViewModel6))
        val validate = IndexedFunction(15)
        val emptyAction = RxFunctions.EMPTY_ACTION
        val validated = MaybePeekOp(withFallback, validate, emptyAction)
        val cacheWriter = IndexedConsumer(service, 0)
        val written = MaybePeekOp(validated, cacheWriter, emptyAction)
        val impressionStore = service.impressionStore
        // Checking here fails with NullPointerException while the chain is built, not later when
        // the peek fires.
        Objects.requireNonNull(impressionStore)
        val clearImpressions = IndexedCallback(impressionStore, 14)
        val cleared = MaybePeekOp(written, clearImpressions, emptyAction)
        val campaignCache = service.campaignCache
        Objects.requireNonNull(campaignCache)
        val storeCampaigns = IndexedCallback(campaignCache, 15)
        val stored = MaybePeekOp(cleared, storeCampaigns, emptyAction)
        val logError = IndexedMapper(26)
        // Unlike the earlier peeks, this one passes `emptyAction` second and the kind-26 mapper
        // third.
        val logged = MaybePeekOp(stored, emptyAction, logError)
        val empty = MaybeEmptyOp.INSTANCE
        val emptySupplier = IndexedSupplier(empty, 2)
        // Ends the chain with a step built from the empty-Maybe supplier. The result becomes the
        // kind-18 branch's return value.
        return MaybeChainOp(logged, emptySupplier, 2)
    }

    /**
     * Runs synchronously on the calling thread and can block for up to the 30 s deadline. It
     * assembles the request from project number, already-seen campaigns, client signals and app
     * info, then validates the returned expiration.
     */
    private fun fetchCampaignsFromService(input: Any?): Any? {
        val service = this.target as ChatViewModel5
        val impressions = this.argument as ChatViewState
        val installation = input as InstallationIdResult
        val apiClient = service.apiClient
        Logging.logd("Fetching campaigns from service.")
        val installerSetup = apiClient.installerSetup
        // Updates the Play services security provider before networking. Both failure types are
        // only printed, and the fetch continues.
        try {
            ProviderInstaller.installIfNeeded(installerSetup.context)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        }
        val client = apiClient.clientProvider.get() as ServingClient
        val requestBuilder = FetchCampaignsRequest.newBuilder()
        val app: AppInstance = apiClient.firebaseApp
        // The app is checked as active before each options read, here and again for the
        // application id.
        app.ensureActive()
        val senderId = app.options.senderId
        requestBuilder.j()
        FetchCampaignsRequest.setProjectNumber(requestBuilder.b as FetchCampaignsRequest, senderId)
        val seenCampaigns = impressions.toImpressionBytes()
        requestBuilder.j()
        FetchCampaignsRequest.setAlreadySeenCampaigns(requestBuilder.b as FetchCampaignsRequest, seenCampaigns)
        val signalsBuilder = ClientSignals.newBuilder()
        // The platform version is the API level as a decimal string, such as "33". The language
        // code is `Locale.toString()`, such as "en_US".
        val platformVersion = Build.VERSION.SDK_INT.toString()
        signalsBuilder.j()
        ClientSignals.setPlatformVersion(signalsBuilder.b as ClientSignals, platformVersion)
        val languageCode = Locale.getDefault().toString()
        signalsBuilder.j()
        ClientSignals.setLanguageCode(signalsBuilder.b as ClientSignals, languageCode)
        val timeZoneId = TimeZone.getDefault().id
        signalsBuilder.j()
        ClientSignals.setTimeZone(signalsBuilder.b as ClientSignals, timeZoneId)
        val context: Context = apiClient.application
        // Stays null when the package lookup fails. The app version is then left unset instead of
        // being set to an empty value.
        var versionName: String?
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("FIAM.Headless", "Error finding versionName : " + e.message)
            versionName = null
        }
        if (!TextUtils.isEmpty(versionName)) {
            signalsBuilder.j()
            ClientSignals.setAppVersion(signalsBuilder.b as ClientSignals, versionName)
        }
        val signals = signalsBuilder.g() as ClientSignals
        requestBuilder.j()
        FetchCampaignsRequest.setClientSignals(requestBuilder.b as FetchCampaignsRequest, signals)
        val appInfoBuilder = ClientAppInfo.newBuilder()
        val appForId: AppInstance = apiClient.firebaseApp
        appForId.ensureActive()
        val applicationId = appForId.options.applicationId
        appInfoBuilder.j()
        ClientAppInfo.setApplicationId(appInfoBuilder.b as ClientAppInfo, applicationId)
        val installationId = installation.installationId
        appInfoBuilder.j()
        ClientAppInfo.setInstallationId(appInfoBuilder.b as ClientAppInfo, installationId)
        val authToken = installation.tokenResult.token
        appInfoBuilder.j()
        ClientAppInfo.setAuthToken(appInfoBuilder.b as ClientAppInfo, authToken)
        val appInfo = appInfoBuilder.g() as ClientAppInfo
        requestBuilder.j()
        FetchCampaignsRequest.setClientAppInfo(requestBuilder.b as FetchCampaignsRequest, appInfo)
        val request = requestBuilder.g() as FetchCampaignsRequest

        val stub = client.stub
        val unit: TimeUnit? = TimeUnit.MILLISECONDS
        val callOptions = stub.callOptions as RpcCallOptions
        if (unit == null) {
            val ticker = RpcDeadline.SYSTEM_TICKER
            throw NullPointerException("units")
        }
        // 30000 ms becomes 30,000,000,000 ns. The deadline goes on a copy of the stub's options,
        // and the blocking call-type and executor are layered onto that copy at the next step.
        val deadline = RpcDeadline(unit.toNanos(30000L))
        val optionsBuilder = RpcCallOptions.toBuilder(callOptions)
        optionsBuilder.deadline = deadline
        val timedOptions = RpcCallOptions(optionsBuilder)
        val channel = stub.channel as RpcChannel
        Checks.notNull(channel, "channel")
        // Lazy init with a double check: the unlocked read skips the lock once the method exists,
        // and the re-read under the class lock stops two first callers from each building and
        // publishing their own descriptor.
        var method = SdkServingGrpc.fetchEligibleCampaignsMethod
        if (method == null) {
            synchronized(SdkServingGrpc::class.java) {
                method = SdkServingGrpc.fetchEligibleCampaignsMethod
                if (method == null) {
                    val fullName = RpcMethod.fullMethodName(
                        "google.internal.firebase.inappmessaging.v1.sdkserving.InAppMessagingSdkServing",
                        "FetchEligibleCampaigns")
                    val requestPrototype = FetchCampaignsRequest.getDefaultInstance()
                    val extensionRegistry = ProtoMarshallers.extensionRegistry
                    // The request and response marshallers are built from the default instances of
                    // the request and response types.
                    val requestMarshaller = ProtoMarshaller(requestPrototype)
                    val responsePrototype = ChatViewModel6.getDefaultInstance()
                    val responseMarshaller = ProtoMarshaller(responsePrototype)
                    method = RpcMethod(fullName, requestMarshaller, responseMarshaller)
                    SdkServingGrpc.fetchEligibleCampaignsMethod = method
                }
            }
        }
        val logger = RpcCalls.logger
        // The call's callbacks go to this inline executor, which only runs them when
        // `waitAndDrain` is called. That is why this thread must keep draining until the future
        // completes.
        val executor = InlineExecutor()
        val mode = CallMode.BLOCKING
        val blockingBuilder = RpcCallOptions.toBuilder(timedOptions.withOption(RpcCalls.CALL_TYPE_KEY, mode))
        blockingBuilder.executor = executor
        val call = channel.newCall(method, RpcCallOptions(blockingBuilder))

        // Blocking unary call: drain the executor on this thread until the response arrives.
        var interrupted = false
        var response: Any? = null
        try {
            val future: UnaryFuture
            try {
                // If starting the call throws, the call is cancelled with that cause before an
                // exception leaves the method.
                future = RpcCalls.startUnaryCall(call, request)
            } catch (e: RuntimeException) {
                RpcCalls.cancelCall(call, e)
                throw NullPointerException()
            } catch (e: Error) {
                RpcCalls.cancelCall(call, e)
                throw NullPointerException()
            }
            try {
                // An interrupt cancels the call but the loop keeps draining, because the
                // cancellation also has to be delivered through this executor before the future is
                // done.
                while (!future.isDone()) {
                    try {
                        executor.waitAndDrain()
                    } catch (e: InterruptedException) {
                        interrupted = true
                        call.cancel("Thread interrupted", e)
                    }
                }
                // Runs only after the future is done, so `getResult` does not wait.
                executor.shutdown()
                response = RpcCalls.getResult(future)
            } catch (e: RuntimeException) {
                RpcCalls.cancelCall(call, e)
                throw NullPointerException()
            } catch (e: Error) {
                RpcCalls.cancelCall(call, e)
                throw NullPointerException()
            }
        } finally {
            // Restores the interrupt flag that `waitAndDrain` cleared, so callers still see that
            // the thread was interrupted.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }

        // Keeps the server expiration only when it falls between 1 minute and 3 days from now. For
        // example, with now = 1,000,000, a value of 1,030,000 (30 s ahead) fails the lower bound
        // and is replaced, while now + 2 days passes. Each bound reads the clock again.
        var campaigns = response as ChatViewModel6
        val expiration = campaigns.getExpiration()
        val now = System.currentTimeMillis()
        if (expiration >= TimeUnit.MINUTES.toMillis(1L) + now) {
            val expirationAgain = campaigns.getExpiration()
            val nowAgain = System.currentTimeMillis()
            if (expirationAgain <= TimeUnit.DAYS.toMillis(3L) + nowAgain) {
                return campaigns
            }
        }
        // Expiration missing or out of range: default to one day from now.
        val builder = campaigns.l(5) as x_2
        if (!builder.a.equals(campaigns)) {
            builder.j()
            x_2.k(builder.b, campaigns)
        }
        val responseBuilder: x_2 = builder as ResponseBuilder
        // One day is 86,400,000 ms added to the current time.
        val defaultExpiration = TimeUnit.DAYS.toMillis(1L) + System.currentTimeMillis()
        responseBuilder.j()
        ChatViewModel6.setExpiration(responseBuilder.b as ChatViewModel6, defaultExpiration)
        campaigns = responseBuilder.g() as ChatViewModel6
        return campaigns
    }

    /**
     * Uses only the first capture config, so an empty list throws IndexOutOfBoundsException. JPEG
     * quality defaults to 100 and rotation to 0 when retrieving the option throws
     * IllegalArgumentException.
     */
    override fun apply(input: Any?): PendingResult {
        val pipeline = this.target as CapturePipeline
        val configs = this.argument as ArrayList<*>
        val qualityOptions = (configs[0] as CaptureConfig).options
        val qualityOption = CaptureConfig.OPTION_JPEG_QUALITY
        var quality: Any? = 100
        try {
            quality = qualityOptions.retrieveOption(qualityOption)
        } catch (e: IllegalArgumentException) {
        }
        val qualityValue = quality as Int?
        Objects.requireNonNull(qualityValue)
        val jpegQuality: Int = qualityValue!!
        val rotationOptions = (configs[0] as CaptureConfig).options
        val rotationOption = CaptureConfig.OPTION_ROTATION
        var rotation: Any? = 0
        try {
            rotation = rotationOptions.retrieveOption(rotationOption)
        } catch (e: IllegalArgumentException) {
        }
        val rotationValue = rotation as Int?
        Objects.requireNonNull(rotationValue)
        val rotationDegrees: Int = rotationValue!!
        // A request is produced only while the processing node has an active input. Otherwise the
        // returned future has already failed with the "not ready" error.
        val input = ((pipeline.d as IndexedCallback).receiver as ProcessingNode).activeInput
        if (input != null) {
            val renderer = input.renderer as GlRendererHolder
            // Returns an already-completed future holding a one-element list with a single
            // `CaptureRequest` built from the renderer, quality and rotation.
            return FutureUtils.immediate(ListUtils.of(CaptureRequest(renderer, jpegQuality, rotationDegrees)))
        }
        val error = Exception("Failed to take picture: pipeline is not ready.")
        return FailedFuture(error, 1)
    }

    /**
     * Every branch starts work that completes the snapshot `h` later and returns a label string.
     * Kind 2 schedules camera init, 23 and the default branch submit GL init with
     * `RetryCallback(5)`, and kind 4 stores `h` for surface recreation.
     */
    override fun initialize(h: ProgressSnapshot): Any? {
        val k: Any? = when (this.kind) {
        2 -> {
            val cameraX: CameraController = this.target as CameraController
            // `elapsedRealtime` is monotonic, so the start time passed to the init task is not
            // affected by wall-clock changes.
            val startTime: Long = SystemClock.elapsedRealtime()
            val context: Context = this.argument as Context
            val executor = cameraX.executor
            executor.execute(CameraInitTask(cameraX, context, executor, 1, h, startTime))
            "CameraX initInternal"
        }
        23 -> {
            val renderer: GlRendererHolder = this.target as GlRendererHolder
            val map = Collections.EMPTY_MAP
            val session: CameraSession = this.argument as CameraSession
            renderer.submit(GlInitCallback(renderer, session, h), RetryCallback(5))
            "Init GlRenderer"
        }
        4 -> {
            val request: CameraSurfaceRequest = this.target as CameraSurfaceRequest
            (this.argument as AtomicReference<Any?>).set(h)
            "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
        }
        else -> {
            val renderer: GlRendererProcessor = this.target as GlRendererProcessor
            val map = Collections.EMPTY_MAP
            val session: CameraSession = this.argument as CameraSession
            renderer.submit(GlInitCallback(renderer, session, h), RetryCallback(5))
            "Init GlRenderer"
        }
        }
        return k
    }

    /**
     * Chooses YUV only when the surface request's dynamic range is 10-bit and the frame asks for
     * YUV, and DEFAULT otherwise. The checks require the renderer to be initialized and the caller
     * to be on its GL thread.
     */
    override fun updateRenderMode(info: FrameInfo) {
        val renderer: GlRendererHolder = this.target as GlRendererHolder
        var renderMode: RenderMode = RenderMode.DEFAULT
        if ((this.argument as CameraSurfaceRequest).dynamicRange.is10Bit() && info.yuvRequested) {
            renderMode = RenderMode.YUV
        }
        val core = renderer.core
        GlUtils.checkInitialized(core.initialized as AtomicBoolean, true)
        GlUtils.checkGlThread(core.glThread as Thread)
        // The program is reloaded only when the mode actually changes, so repeated frames with the
        // same mode cost nothing.
        if (core.renderMode as RenderMode != renderMode) {
            core.renderMode = renderMode
            core.reload(core.program)
        }
    }

    /**
     * Returns a zero-sized `UNSIZED` result until the host has a size, and `UNPOSITIONED` if the
     * position cannot be resolved against that size. Otherwise the region between start and end is
     * converted to an integer rect, which supplies the width, the height and the placement.
     */
    fun computeBounds(f: ActionEvent): CropResult {
        val viewSize: LayoutSize? = (this.target as LayoutHost).sizeState.value as LayoutSize?
        viewSize ?: return CropResult(0, 0, CropMode.UNSIZED)
        val position: Position? = LayoutHost.resolvePosition(this.argument as Position, viewSize)
        position ?: return CropResult(0, 0, CropMode.UNPOSITIONED)
        val bounds = RectConversions.toIntRect(viewSize.regionBetween(position.start, position.end).bounds())
        val width = bounds.width()
        val height = bounds.height()
        val crop = RectPlacement(bounds, 2)
        return CropResult(width, height, crop)
    }

    /**
     * Forwards the new request, together with the surface target stored in `argument`, to the
     * function held in `target`.
     */
    override fun onSurfaceRequested(newSurfaceRequest: CameraSurfaceRequest) {
        (this.target as Function2<CameraSurfaceRequest, SurfaceTarget, Any?>).invoke(newSurfaceRequest, this.argument as SurfaceTarget)
    }

    /**
     * The incoming image is not forwarded. The listener in `argument` receives `target` instead,
     * which is a `ResultHolder` for kind 3 and a `ForwardingImageReader` for any other kind.
     */
    override fun dispatchEvent(b0: ImageProxy) {
        when (this.kind) {
        3 -> {
            val h: ResultHolder = this.target as ResultHolder
            (this.argument as ResultListener).dispatchEvent(h)
        }
        else -> {
            val h: ForwardingImageReader = this.target as ForwardingImageReader
            (this.argument as ResultListener).dispatchEvent(h)
        }
        }
    }

    /**
     * Kinds 6, 7 and 10 launch coroutine work that gets the result and the downstream callback.
     * Kinds 8, 9 and the default branch act inline and drop the result once their cancellation
     * flag is set.
     */
    override fun onResult(g: Outcome) {
        when (this.kind) {
        6 -> {
            val chained: ChainedCall = this.target as ChainedCall
            // The launch passes no context and mode 3, while kind 7 passes
            // `BackgroundContext.INSTANCE` and mode 2.
            DispatcherHelper.launch(chained.owner as TaskScope, null, null, ChatViewModel7(chained, g, this.argument as ApiResponse, null), 3)
        }
        7 -> {
            DispatcherHelper.launch(
                (this.target as ChainedCall).owner as TaskScope,
                BackgroundContext.INSTANCE,
                null,
                ChatViewModel8(g, this.argument as ApiResponse, null),
                2)
        }
        // A failure is passed downstream as a new `Failure` with the same error. A success is
        // mapped to the next call, which is stored in `activeCall` before it is enqueued with a
        // kind-10 callback.
        8 -> {
            val mapped: ChatViewModel9 = this.target as ChatViewModel9
            var originalRequest: Outcome? = g
            if ((mapped.cancellation as ChatViewModel10).isCanceled()) {
                originalRequest = null
            }
            if (originalRequest != null) {
                val isSuccess = originalRequest is Success
                val request: ApiResponse = this.argument as ApiResponse
                if (!isSuccess) {
                    if (originalRequest !is Failure) {
                        throw NoWhenBranchMatchedException()
                    }
                    request.onResult(Failure(originalRequest.error))
                }
                if (isSuccess) {
                    val success = originalRequest as Success
                    val call: CallResult = (mapped.mapper as LambdaDispatcher).invoke(success.value) as CallResult
                    mapped.activeCall = call
                    call.enqueue(CallbackLambda(10, request, mapped))
                } else if (originalRequest !is Failure) {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        // Only a success value is transformed. A `Failure` is forwarded as the same object, and
        // any other `Outcome` subtype throws `NoWhenBranchMatchedException`.
        9 -> {
            val mapping: ChatViewModel11 = this.target as ChatViewModel11
            var originalRequest: Outcome? = g
            if (mapping.cancellation.isCanceled()) {
                originalRequest = null
            }
            if (originalRequest != null) {
                if (originalRequest is Success) {
                    originalRequest = Success(mapping.transform.invoke(originalRequest.value))
                } else if (originalRequest !is Failure) {
                    throw NoWhenBranchMatchedException()
                }
                (this.argument as ApiResponse).onResult(originalRequest)
            }
        }
        10 -> {
            val launcher: ChatViewModel12 = this.target as ChatViewModel12
            DispatcherHelper.launch(launcher.scope, null, null, ChatViewModel13(launcher, g, this.argument as ApiResponse, null), 3)
        }
        else -> {
            // If the owner is not cancelled, a success enqueues a continuation on the chained
            // call. A failure first cancels that call and then reports a copied `Failure`, so the
            // next step never runs.
            val chained: ChainedCall = this.target as ChainedCall
            if (!(chained.owner as ChatViewModel10).isCanceled()) {
                val isSuccess = g is Success
                val request: ApiResponse = this.argument as ApiResponse
                val call: CallResult = chained.call as CallResult
                if (isSuccess) {
                    call.enqueue(TaskContinuation(chained, g, request, 1))
                } else if (g is Failure) {
                    val result = Failure(g.error)
                    call.cancel()
                    request.onResult(result)
                }
            }
        }
        }
    }

    /**
     * Cancels the work before running the runnable stored in `argument`.
     */
    override fun onCancel() {
        (this.target as CancellableWork).cancel()
        (this.argument as B0_2).run()
    }

    /**
     * On success, the task result is read as the token string, paired with the factory's token
     * source, and handed to the callback. On failure only a log line is written and the callback
     * is never invoked.
     */
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        val factory: FirebaseServiceFactory = this.target as FirebaseServiceFactory
        val logger = factory.logger
        if (successful) {
            val filter = logger.filter
            val level = LogLevel.INFO
            val tag = logger.tag
            // Both log lines are written only when the logger's filter accepts INFO for its tag.
            if (filter.isLoggable(level, tag)) {
                logger.writer.log(level, tag, "Firebase returned token successfully", null)
            }
            val token: String = task.result as String
            val provider = PushProvider.FIREBASE
            val source = factory.tokenSource
            val pushToken = LoginResponse(token, source)
            (this.argument as TokenCallback).invoke(pushToken)
            return
        }
        val filter = logger.filter
        val level = LogLevel.INFO
        val tag = logger.tag
        if (filter.isLoggable(level, tag)) {
            logger.writer.log(level, tag, "Error: Firebase didn't returned token", null)
        }
    }

    /**
     * Passes the wrapper, the stored view, the view being laid out and the insets to a static
     * helper, and returns the insets that helper produces.
     */
    override fun wrapView(w0: InsetsCompat, view: View): InsetsCompat {
        return DefaultInAppMessageViewWrapper.m(this.target as DefaultInAppMessageViewWrapper, this.argument as View, view, w0)
    }

    override fun run() {
        when (this.kind) {
        // Kind 14 caches the fetched campaigns response on the handler in `target`.
        14 -> (this.target as MultiTypeHandler).cachedResponse = this.argument as ChatViewModel6
        // Kind 15 handles a display impression. For non-test messages, it fetches the installation
        // id and runs a kind-3 continuation with the display callback once that succeeds. Test
        // messages skip the metrics path.
        15 -> {
            val holder: MultiTypeHandlerHolder = this.target as MultiTypeHandlerHolder
            val metrics = holder.metricsLogger
            val message = holder.message
            if (!message.campaignMetadata().isTestMessage()) {
                val task = (metrics.installations as InstallationsApi).fetchId()
                val continuation = TaskContinuation(metrics, message, this.argument as MessageEventCallback, 3)
                task.addOnSuccessListener(metrics.executor, continuation)
            }
            val iterator = metrics.listeners.displayListeners.values.iterator()
            if (iterator.hasNext()) {
                throw ErrorUtils.castFailure(iterator)
            }
        }
        // Kind 16 handles a dismiss the same way with a kind-4 continuation. It also logs a
        // "fiam_dismiss" event immediately, but only for non-test messages.
        16 -> {
            val holder: MultiTypeHandlerHolder = this.target as MultiTypeHandlerHolder
            val metrics = holder.metricsLogger
            val message = holder.message
            if (!message.campaignMetadata().isTestMessage()) {
                val task = (metrics.installations as InstallationsApi).fetchId()
                val continuation = TaskContinuation(metrics, message, this.argument as DismissCallback, 4)
                task.addOnSuccessListener(metrics.executor, continuation)
                metrics.logEvent(message, "fiam_dismiss", false)
            }
            val iterator = metrics.listeners.dismissListeners.values.iterator()
            if (iterator.hasNext()) {
                throw ErrorUtils.castFailure(iterator)
            }
        }
        else -> {
            // Any other kind replaces the limiter's cached source with one that emits the given
            // limits.
            val limiter: ChatViewModel15 = this.target as ChatViewModel15
            limiter.cached = DateRange.just(this.argument as RateLimit)
        }
        }
    }
}
