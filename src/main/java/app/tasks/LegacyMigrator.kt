/*
 * Bundles many unrelated jobs behind three untyped slots, primary, secondary and tertiary, whose
 * meaning is fixed by the constructor or setter that filled them. Most methods cast the slots to
 * the types their job expects, so a method works only on an instance built for that job: tree
 * editing with a parent stack, object pooling, RPC listener callbacks that hand work to the call's
 * executor, and migration from old to new event and identity stores. Java type models are turned
 * into Kotlin types by resolveJavaType, resolveArrayType and resolveClassifierType, which call one
 * another recursively. The remaining methods gate deep links, cache the locale list under a lock,
 * look up socket methods by reflection and choose a media extractor by sniffing the stream.
 */
package app.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.LocaleList
import android.util.Log
import androidx.media3.datasource.AssetDataSource
import androidx.media3.datasource.ContentDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.datasource.UdpDataSource
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import annotations.AnnotationSet
import annotations.AnnotationSets
import annotations.CompositeAnnotationSet
import annotationutil.AnnotationLookup
import applier.NodeApplier
import assertions.StateCheck
import attrutil.AttrFactory
import builtinaccess.BuiltinAccess
import builtinkinds.BuiltinNames
import builtinkinds.ReflectTypes
import channels.ChannelRepository
import chatparse.ChatResponseParser
import checks.ArgChecks
import classmap.ClassMapTables
import classmap.ClassMapper
import co.landero.luzia.core.navigation.usersession.GroupInviteRoute
import collection.HashedMap
import collection.HashedSet
import common.SyncHandle
import connectors.ConnectorPlugin
import context.ResolveContext
import descutil.DescriptorNames
import errortypes.ErrorKind
import errortypes.ErrorTypes
import eventjson.EventJson
import eventstorage.EventStorage
import extraction.ExtractorSource
import extraction.ReaderInput
import extraction.StreamExtractor
import flags.FeatureFlag
import flags.FeatureFlagRepository
import funcs.Mapper
import httpcall.HttpCall
import httpcall.ResponseAdapter
import identitysync.IdentityRecord
import immutable.FrozenListBuilder
import immutable.FrozenLists
import insights.InsightLog
import io.getstream.chat.android.client.call.RetrofitCall
import javamodel.JavaTypeNode
import javastructure.JavaArrayModel
import javastructure.JavaClassModel
import javastructure.JavaClassifierModel
import javastructure.JavaPrimitiveModel
import javastructure.JavaTypeParamModel
import javastructure.JavaWildcardModel
import keys.StorageKey
import keyvalue.KeyValueStore
import kotlin.reflect.jvm.internal.impl.resolve.scopes.p_2
import layout.UiNode
import lazyinit.LazyValue
import lazyjava.LazyAnnotationSet
import lazyjava.ResolverComponents
import lazyjava.TypeParamResolver
import locale.LocaleEntry
import locale.LocaleSnapshot
import logging.Logger
import lookup.LookupSite
import media.DataReader
import media.ExtractorOutputSink
import messaging.MessageSource
import misc.AttributeDefaults
import misc.TextCase
import model.ClassSymbol
import model.TextJoiner
import model.TypeParamSymbol
import modules.ModuleImpl
import names.ClassIdentity
import names.QualifiedName
import names.SimpleName
import app.monitor.NetworkStateCallback
import options.OptionsBuilder
import org.json.JSONArray
import perf.Perf
import plugins.Plugin
import pooling.ObjectFactory
import pooling.ObjectResetter
import pooling.Recyclable
import pools.InstancePool
import priority.DeliveryPriority
import profile.UserType
import resolver.JavaClassResolver
import results.SuccessResult
import rpc.CallStreamListener
import rpc.CloseTask
import rpc.ListenerTask
import rpc.Progress
import rpc.ReadyTask
import rpc.RpcCall
import rpcapi.CallStatus
import rpcapi.Headers
import rpcapi.MethodKind
import rpcapi.StatusCode
import scope.CallScope
import sequtil.SeqUtil
import storage.StorageHandle
import store.IdentityFileStore
import store.UpperBoundEraser
import transport.DeliveryContext
import typeattrs.ClassNames
import typeattrs.ErasedBoundProvider
import typeattrs.Flexibility
import typeattrs.RawFlexibleType
import typeattrs.TypeAttrs
import types.DeferredType
import types.FinalType
import types.KType
import types.PlainType
import types.TypeArgument
import types.TypeArgumentImpl
import types.TypeCtor
import types.TypeFactory
import types.TypeHelpers
import types.UsageKind
import types.VarianceKind
import typeutil.TypeUtil
import user.UserRepository
import wildcards.WildcardChecks
import java.io.EOFException
import java.io.InterruptedIOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.WeakHashMap
import java.util.concurrent.ArrayBlockingQueue
import javax.net.ssl.SSLSocket

/**
 * The interface methods share the slots with the other roles: the applier callbacks use tertiary
 * as the current node and secondary as the parent stack, the response adapter reads primary,
 * secondary and tertiary, and the stream listener reads tertiary as the RpcCall.
 */
open class LegacyMigrator : NodeApplier, ResponseAdapter, CallStreamListener {
    /**
     * Holds the first value of whichever role the instance was built for, such as a String, a
     * source store, the root UiNode, a ResolveContext, a Context, an ObjectFactory, a
     * FeatureFlagRepository, the cached LocaleList, a required return Class or an ExtractorSource.
     * Methods cast it without checking, so a method called on an instance built for another role
     * fails with an exception.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the current UiNode, a Logger, the SyncHandle lock, an InstancePool, the RpcCall, the
     * latest ReaderInput, a CallScope, parameter types, a priority or a plugin list, depending on
     * the role.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Holds the parent stack, a destination store, the cached LocaleSnapshot, the chosen
     * StreamExtractor, a method name, a parser, an ObjectResetter or a TypeParamResolver,
     * depending on the role.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Fills the three slots directly, taking tertiary as the first argument.
     */
    constructor(tertiary: Any?, primary: Any?, secondary: Any?) {
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Fills the same three slots as the previous constructor, with the arguments in a different
     * order.
     */
    constructor(flag: Boolean, primary: Any?, secondary: Any?, tertiary: Any?) {
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    // Bit 2 of the mask selects the default (empty) properties map.
    constructor(value: String, properties: Map<*, *>?, mask: Int) {
        // For example, mask 3 gives 3 and 2 = 2, so an empty map is stored even when a non-null
        // map was passed, while mask 1 keeps the given map, null included.
        var props = properties
        if ((mask and 2) != 0) {
            props = emptyMap<Any?, Any?>()
        }
        // After this, primary holds the string, secondary holds the chosen map and tertiary holds
        // a freshly built options object.
        val options = OptionsBuilder(6).build()
        this.primary = value
        this.secondary = props
        this.tertiary = options
    }

    /**
     * Sets up the identity migration used by migrateIdentity: primary is the store read from,
     * secondary the store written to and tertiary the logger.
     */
    constructor(source: IdentityFileStore, destination: IdentityFileStore, logger: Logger) {
        this.primary = source
        this.secondary = destination
        this.tertiary = logger
    }

    /**
     * Sets up the event migration used by migrateAll, migrateEventFiles and migratePreferenceKey:
     * primary is the old storage, secondary the new one and tertiary the logger.
     */
    constructor(source: EventStorage, destination: EventStorage, logger: Logger) {
        this.primary = source
        this.secondary = destination
        this.tertiary = logger
    }

    /**
     * Only the codes matched below set specific contents, and codes 27 and 29 leave primary and
     * secondary null. Any other code takes the default branch.
     */
    constructor(i: Int) {
        when (i) {
            23 -> {
                this.primary = HashedMap(16)
                this.secondary = HashedSet()
                this.tertiary = SyncHandle(17)
            }

            27 -> {
                // Leaving primary and secondary null gives getCachedLocaleList an empty cache, so
                // its first call builds a snapshot while holding this lock.
                tertiary = SyncHandle(17)
            }

            28 -> {
                // Each of the three slots gets its own weak map, so an entry disappears once its
                // key is no longer strongly reachable elsewhere.
                val weakHashMap2 = WeakHashMap<Any, Any>()
                this.primary = weakHashMap2
                this.secondary = WeakHashMap<Any, Any>()
                this.tertiary = WeakHashMap<Any, Any>()
            }

            29 -> {
                // An empty list is the shape that setUserToken and setUserId iterate as their
                // plugins.
                tertiary = ArrayList<Any?>()
            }

            else -> {
                // The default branch pairs a plain lock object with a bounded queue whose capacity
                // is 512 elements.
                this.primary = Any()
                this.tertiary = ArrayBlockingQueue<Any>(512)
            }
        }
    }

    /**
     * The root is stored both as the fixed root in primary and as the starting current node in
     * tertiary. The stack in secondary starts empty, and reset later returns to this state.
     */
    constructor(root: UiNode) {
        this.primary = root
        this.secondary = ArrayList<Any?>()
        this.tertiary = root
    }

    /**
     * Leaves all three slots null; setBackendName and the other setters fill them before build2
     * checks them.
     */
    constructor()

    suspend fun isDeepLinkAllowed(link: String): Boolean {
        val isReferral = link.startsWith("chatapp://profile/referral")
        val featureFlags = primary as FeatureFlagRepository
        if (isReferral) {
            return featureFlags.isEnabled(FeatureFlag.ReferralProgramEnabled)
        }
        val isSignup = link.startsWith("chatapp://signup")
        val users = secondary as UserRepository
        if (isSignup) {
            val user = users.getUser(false)
            // Signup stays open unless the user is a full user; a missing user gives a null type,
            // which also counts as not full.
            return user?.type != UserType.FULL_USER
        }
        if (link.startsWith("chatapp://profile/schoolmates")) {
            val user = users.getUser(false)
            val school = user?.school
            // Both conditions are needed: the user must be a full user and must have a school that
            // is neither null nor empty.
            return user?.type == UserType.FULL_USER && !school.isNullOrEmpty()
        }
        if (link.startsWith("chatapp://new-group-chat")) {
            val user = users.getUser(false)
            return user?.type == UserType.FULL_USER
        }
        if (link.startsWith("chatapp://groups-invite-join")) {
            val user = users.getUser(false)
            // Group invites need a full user first; only then is the link parsed and the channel
            // looked up.
            if (user?.type != UserType.FULL_USER) {
                return false
            }
            return isNavigableRoute(link)
        }
        if (link.startsWith("chatapp://proactive/share-message")) {
            return featureFlags.isEnabled(FeatureFlag.ProactiveMessagingEnabled)
        }
        return true
    }

    /**
     * Calls onEndApplyChanges on the owner of the root UiNode in primary, and does nothing when
     * the root has no owner.
     */
    fun dismissDialog() {
        (primary as UiNode).owner?.onEndApplyChanges()
    }

    /**
     * Marks a Recyclable as recycled before handing the instance to the resetter, then returns
     * whatever the pool reports for the release. acquireFromPool clears the same flag when the
     * instance is handed out again.
     */
    fun returnToPool(instance: Any?): Boolean {
        if (instance is Recyclable) {
            instance.verifier().setRecycled(true)
        }
        (secondary as ObjectResetter).reset(instance)
        return (tertiary as InstancePool).release(instance)
    }

    /**
     * Rejects null at once; build2 still checks primary, because the slot can also be filled by a
     * constructor.
     */
    fun setBackendName(value: String?) {
        if (value == null) {
            throw NullPointerException("Null backendName")
        }
        primary = value
    }

    /**
     * Stores the token in secondary and then rewrites the identity of each plugin. Every new
     * record keeps userId and properties and puts value in the second position. Each plugin must
     * be a ConnectorPlugin, otherwise the cast fails partway through the list.
     */
    fun setUserToken(value: String?) {
        secondary = value

        for (plugin in tertiary as ArrayList<Plugin>) {
            val container = (plugin as ConnectorPlugin).connector.identityContainer
            val identity = container.getIdentity()
            container.setIdentity(IdentityRecord(identity.userId, value, identity.properties))
        }
    }

    /**
     * Mirrors setUserToken, except that value goes into the first position and the deviceId
     * already held by each plugin is kept.
     */
    fun setUserId(value: String?) {
        primary = value

        for (plugin in tertiary as ArrayList<Plugin>) {
            val container = (plugin as ConnectorPlugin).connector.identityContainer
            val identity = container.getIdentity()
            container.setIdentity(IdentityRecord(value, identity.deviceId, identity.properties))
        }
    }

    /**
     * Asks the ConnectivityManager for callbacks about networks that offer internet capability.
     * The callback is given this instance, so its slots must already be set up when network events
     * arrive.
     */
    fun watchNetworkChanges() {
        val context = primary as Context
        val systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE)
        val connectivityManager = systemService as ConnectivityManager

        val networkRequest =
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
        connectivityManager.registerNetworkCallback(
            networkRequest,
            NetworkStateCallback(this, 0),
        )
    }

    /**
     * A primitive component gives the builtin primitive array type, which is used as is for
     * annotations and otherwise becomes a flexible type from that array to its nullable form, for
     * example IntArray to IntArray?. Any other component C is resolved first. In an annotation, C
     * gives Array<C>, or Array<out C> for a vararg. Elsewhere it gives the flexible range from
     * Array<C> to Array<out C>?.
     */
    fun resolveArrayType(arrayType: JavaArrayModel, attr: TypeAttrs, isVararg: Boolean): FinalType {
        val componentType = arrayType.componentType()
        val primitive = (componentType as? JavaPrimitiveModel)?.primitive()
        val context = primary as ResolveContext
        val annotations = LazyAnnotationSet(context, arrayType, true)
        val components = context.components as ResolverComponents
        if (primitive != null) {
            // The non-null assertion requires every primitive kind to have a matching builtin
            // array type.
            val primitiveArray = (components.module as ModuleImpl).builtIns.primitiveArrayType(primitive)!!
            // Annotations from the builtin array type and from the Java array are merged, so
            // neither set is lost.
            val annotated = TypeUtil.replaceAnnotations(
                primitiveArray,
                CompositeAnnotationSet(arrayOf<AnnotationSet>(primitiveArray.annotations, annotations)),
            ) as PlainType
            if (attr.isForAnnotation()) {
                return annotated
            }
            return TypeFactory.flexible(annotated, annotated.withNullability(true))
        }
        // The component is resolved with common usage and the caller's annotation setting;
        // isVararg only matters for the outer array.
        val componentKType = resolveJavaType(
            componentType,
            AttrFactory.attributesOf(UsageKind.COMMON, attr.isForAnnotation(), null, 6),
        )
        if (attr.isForAnnotation()) {
            val variance = if (isVararg) VarianceKind.OUT_VARIANCE else VarianceKind.INVARIANT
            return (components.module as ModuleImpl).builtIns.arrayType(variance, componentKType, annotations)
        }
        val invariantArray =
            (components.module as ModuleImpl).builtIns.arrayType(VarianceKind.INVARIANT, componentKType, annotations)
        return TypeFactory.flexible(
            invariantArray,
            (components.module as ModuleImpl).builtIns
                .arrayType(VarianceKind.OUT_VARIANCE, componentKType, annotations)
                .withNullability(true),
        )
    }

    /**
     * Primitives map to the builtin primitive type, or to the unit type when primitive() is null.
     * Classifiers get either one plain type or a lower and upper bound. Arrays go to
     * resolveArrayType without vararg, and wildcards resolve their bound or fall back to the
     * default bound type. A null node also gives the default bound type, and any other kind of
     * node throws.
     */
    fun resolveJavaType(javaType: JavaTypeNode?, attr: TypeAttrs): KType {
        val context = primary as ResolveContext
        if (javaType is JavaPrimitiveModel) {
            val primitive = javaType.primitive()
            val builtIns = ((context.components as ResolverComponents).module as ModuleImpl).builtIns
            val type = if (primitive != null) builtIns.primitiveType(primitive) else builtIns.unitType()
            return type!!
        }
        if (javaType is JavaClassifierModel) {
            // Only ordinary positions become flexible; annotation and supertype positions keep a
            // single type unless the Java type is raw.
            val eraseToFlexible = !attr.isForAnnotation() && attr.usage() != UsageKind.SUPERTYPE
            val isRaw = javaType.isRaw()
            if (!isRaw && !eraseToFlexible) {
                return resolveClassifierType(javaType, attr, null)
                    ?: ErrorTypes.create(ErrorKind.UNRESOLVED_JAVA_CLASS, javaType.presentableText())
            }
            // The lower bound is resolved first because the upper bound receives it, which lets
            // resolveClassifierType reuse it as its nullable form when the constructors match.
            val lower = resolveClassifierType(javaType, attr.withFlexibility(Flexibility.FLEXIBLE_LOWER_BOUND), null)
                ?: return ErrorTypes.create(ErrorKind.UNRESOLVED_JAVA_CLASS, javaType.presentableText())
            val upper = resolveClassifierType(javaType, attr.withFlexibility(Flexibility.FLEXIBLE_UPPER_BOUND), lower)
                ?: return ErrorTypes.create(ErrorKind.UNRESOLVED_JAVA_CLASS, javaType.presentableText())
            // A raw type keeps both bounds but is wrapped as RawFlexibleType, so it stays marked
            // as raw.
            if (isRaw) {
                return RawFlexibleType(lower, upper)
            }
            return TypeFactory.flexible(lower, upper)
        }
        if (javaType is JavaArrayModel) {
            return resolveArrayType(javaType, attr, false)
        }
        if (javaType is JavaWildcardModel) {
            val bound = javaType.bound()
            if (bound != null) {
                return resolveJavaType(bound, attr)
            }
            return ((context.components as ResolverComponents).module as ModuleImpl).builtIns.defaultBoundType()
        }
        if (javaType != null) {
            throw UnsupportedOperationException("Unsupported type: $javaType")
        }
        return ((context.components as ResolverComponents).module as ModuleImpl).builtIns.defaultBoundType()
    }

    /**
     * Inserts into whichever node is current, which down and up have placed in tertiary.
     */
    override fun insertBottomUp(index: Int, instance: Any?) {
        (tertiary as UiNode).insertAt(index, instance as UiNode)
    }

    /**
     * Pushes the current node onto the stack and descends. For example, starting at root R,
     * down(A) leaves the stack as [R] with A current, and a later up restores R with an empty
     * stack.
     */
    override fun down(node: Any?) {
        val previous = tertiary
        (secondary as ArrayList<Any?>).add(previous)
        tertiary = node
    }

    override fun reuse() {
        (tertiary as UiNode).onReuse()
    }

    override fun move(from: Int, to: Int, count: Int) {
        (tertiary as UiNode).move(from, to, count)
    }

    override fun remove(index: Int, count: Int) {
        (tertiary as UiNode).removeAt(index, count)
    }

    /**
     * Returns the Type stored in primary by the constructor.
     */
    override fun responseType(): Type = primary as Type

    override fun up() {
        // Pops the parent saved by the matching down; an up with no earlier down hits an empty
        // list and throws.
        val stack = secondary as ArrayList<Any?>
        tertiary = stack.removeAt(stack.size - 1)
    }

    /**
     * Starts a trace and passes the status and trailers to deliverClose, which may rewrite them.
     */
    override fun closed(status: CallStatus, progress: Progress, trailers: Headers) {
        Perf.startTrace()
        Perf.tagTrace()
        deliverClose(status, trailers)
    }

    /**
     * Children are attached only in insertBottomUp, so the top-down pass leaves the tree
     * unchanged.
     */
    override fun insertTopDown(index: Int, instance: Any?) {
    }

    /**
     * Wraps the HTTP call in a RetrofitCall, together with the parser in secondary and the scope
     * in tertiary.
     */
    override fun adapt(call: HttpCall): Any {
        val scope = tertiary as CallScope
        val parser = secondary as ChatResponseParser
        return RetrofitCall(call, parser, scope)
    }

    /**
     * Hands the producer to a ListenerTask on the executor of the call, rather than running
     * listener code inline.
     */
    override fun messagesAvailable(producer: MessageSource) {
        val call = tertiary as RpcCall
        Perf.startTrace()
        Perf.tagTrace()
        Perf.linkTrace()
        call.callExecutor.execute(ListenerTask(this, producer))
    }

    /**
     * Forwards the headers through a ListenerTask on the executor of the call, in the same way as
     * messagesAvailable.
     */
    override fun headersRead(headers: Headers) {
        val call = tertiary as RpcCall
        Perf.startTrace()
        Perf.tagTrace()
        Perf.linkTrace()
        call.callExecutor.execute(ListenerTask(this, headers))
    }

    override fun onReady() {
        val call = tertiary as RpcCall
        val kind = call.method.type as MethodKind
        // Unary and server-streaming calls get no ready notifications.
        if (kind != MethodKind.UNARY && kind != MethodKind.SERVER_STREAMING) {
            Perf.startTrace()
            Perf.tagTrace()
            Perf.linkTrace()
            call.callExecutor.execute(ReadyTask(this))
        }
    }

    /**
     * During a traversal this is the node that down last entered.
     */
    override fun current(): Any? = tertiary

    /**
     * Reuses a pooled instance when one is available and otherwise builds one through the
     * ObjectFactory. Level 2 is Log.VERBOSE, so the creation message is logged only when verbose
     * logging is on for the "FactoryPools" tag. The recycled flag is cleared whether the instance
     * came from the pool or is new.
     */
    fun acquireFromPool(): Any? {
        var instance = (tertiary as InstancePool).acquire()
        if (instance == null) {
            val created: Any = (primary as ObjectFactory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + created.javaClass.toString())
            }
            instance = created
        }
        if (instance is Recyclable) {
            instance.verifier().setRecycled(false)
        }
        return instance
    }

    /**
     * Collects the names of all missing required fields before failing, so one exception reports
     * them all. For example, with primary and tertiary both null the message is "Missing required
     * properties: backendName priority". secondary is optional and passes through as a possibly
     * null byte array.
     */
    fun build2(): DeliveryContext {
        var missingFields =
            if ((primary as String?) == null) " backendName" else ""
        if ((tertiary as DeliveryPriority?) == null) {
            missingFields += " priority"
        }

        if (missingFields.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missingFields)
        }

        return DeliveryContext(primary as String, secondary as ByteArray?, tertiary as DeliveryPriority)
    }

    /**
     * Clears the parent stack and makes the root current again before removing its children, which
     * restores the state set up by the UiNode constructor.
     */
    fun reset() {
        (secondary as ArrayList<*>).clear()
        tertiary = primary as UiNode
        (primary as UiNode).removeAll()
    }

    // A cancellation at or after the deadline is reported as a deadline failure.
    fun deliverClose(status: CallStatus, trailers: Headers) {
        // Any other status, and a cancellation with no deadline or an unexpired one, passes
        // through unchanged. In the rewritten case the trailers are replaced by an empty Headers,
        // and the timeout insight collected from the stream is appended to the description.
        val call = tertiary as RpcCall
        val deadline = call.options.deadline
        var finalStatus = status
        var finalTrailers = trailers
        if (status.code == StatusCode.CANCELLED && deadline != null && deadline.isExpired()) {
            val insight = InsightLog(1)
            call.stream.appendTimeoutInsight(insight)
            finalStatus = CallStatus.DEADLINE_EXCEEDED
                .withDescriptionAppended("ClientCall was cancelled at or after deadline. " + insight)
            finalTrailers = Headers()
        }
        Perf.linkTrace()
        // The close is run as a CloseTask on the executor of the call, the same executor that runs
        // the listener and ready tasks.
        call.callExecutor.execute(CloseTask(this, finalStatus, finalTrailers))
    }

    /**
     * Returns null only when a type parameter cannot be resolved, and throws when there is no
     * classifier or no class constructor. When lowerBound is given, its attributes are reused
     * instead of being read again from the annotations.
     */
    fun resolveClassifierType(javaType: JavaClassifierModel, attr: TypeAttrs, lowerBound: PlainType?): PlainType? {
        val context = primary as ResolveContext
        val components = context.components as ResolverComponents
        val attributes = lowerBound?.attributes()
            ?: AttributeDefaults.fromAnnotations(LazyAnnotationSet(context, javaType, false))
        val classifier = javaType.classifier()
        if (classifier == null) {
            javaType.qualifiedName()
            throw NullPointerException()
        }
        val typeCtor: TypeCtor?
        if (classifier is JavaClassModel) {
            // Every class model must have a fully qualified name; without one an AssertionError is
            // thrown.
            val fqName = classifier.fqName()
                ?: throw AssertionError("Class type should have a FQ name: $classifier")
            var descriptor: ClassSymbol?
            if (attr.isForAnnotation() && fqName == ClassNames.javaLangClass()) {
                // In an annotation, java.lang.Class maps to the reflection class named after the
                // first entry of PROPERTIES, capitalized. A not-found class with one type
                // parameter is used when the reflection scope has no such class.
                val reflectTypes = components.reflectTypes as ReflectTypes
                val property = ReflectTypes.PROPERTIES[0]
                val name = SimpleName.identifier(TextCase.capitalize(property.name))
                val contributedClassifier = ((reflectTypes.scopeHolder as LazyValue).value as p_2)
                    .getContributedClassifier(name, LookupSite.FROM_REFLECTION)
                descriptor = contributedClassifier as? ClassSymbol
                if (descriptor == null) {
                    val classId = ClassIdentity(BuiltinNames.REFLECT_PACKAGE, name)
                    descriptor = reflectTypes.notFoundClasses.classFor(classId, listOf(1))
                }
            } else {
                // Java names with a builtin Kotlin counterpart are mapped here. A read-only
                // collection becomes mutable when resolving the lower bound or a supertype, so for
                // example java.util.List<String> in an ordinary position gives the range from a
                // mutable list to a read-only one. In the upper bound it becomes mutable only when
                // the last argument is a super wildcard and the last parameter of the mutable
                // class is not out.
                descriptor = ClassMapper.toKotlin(fqName, (components.module as ModuleImpl).builtIns)
                if (descriptor != null) {
                    val readOnlyToMutable = ClassMapTables.READ_ONLY_TO_MUTABLE
                    if (readOnlyToMutable.containsKey(DescriptorNames.fqNameOf(descriptor))) {
                        if (attr.flexibility() != Flexibility.FLEXIBLE_LOWER_BOUND &&
                            attr.usage() != UsageKind.SUPERTYPE
                        ) {
                            if (WildcardChecks.isSuperWildcard(javaType.typeArguments().lastOrNull())) {
                                val mutableName = readOnlyToMutable[DescriptorNames.fqNameOf(descriptor)] as QualifiedName?
                                    ?: throw IllegalArgumentException(
                                        "Given class $descriptor is not a read-only collection",
                                    )
                                val mutableClass = BuiltinAccess.builtInsOf(descriptor).classByName(mutableName)
                                val lastParameter =
                                    mutableClass.typeConstructor().parameters.lastOrNull() as TypeParamSymbol?
                                if (lastParameter != null) {
                                    val variance = lastParameter.variance
                                    if (variance != null && variance != VarianceKind.OUT_VARIANCE) {
                                        descriptor = ClassMapper.toMutable(descriptor)
                                    }
                                }
                            }
                        } else {
                            descriptor = ClassMapper.toMutable(descriptor)
                        }
                    }
                }
            }
            // Names with no builtin mapping are resolved as Java classes through the resolver kept
            // in the component cache.
            if (descriptor == null) {
                val cache = components.cache as MessageSource
                descriptor = (cache.resolver as JavaClassResolver).resolveClass(classifier)
            }
            typeCtor = descriptor?.typeConstructor()
            if (typeCtor == null) {
                javaType.qualifiedName()
                throw NullPointerException()
            }
        } else {
            if (classifier !is JavaTypeParamModel) {
                throw IllegalStateException("Unknown classifier kind: $classifier")
            }
            // Type parameters are looked up through the resolver in secondary, and a missing
            // result makes the method return null.
            typeCtor = (secondary as TypeParamResolver).resolve(classifier)?.typeConstructor()
        }
        if (typeCtor == null) {
            return null
        }
        // Nullable means any position that is not a lower bound, an annotation or a supertype; in
        // practice this is the upper bound of an ordinary flexible type.
        val isNullable = !(attr.flexibility() == Flexibility.FLEXIBLE_LOWER_BOUND ||
            attr.isForAnnotation() ||
            attr.usage() == UsageKind.SUPERTYPE)
        // When the upper bound has the same constructor as the lower bound and is not raw, it is
        // the lower bound made nullable, which saves resolving the arguments a second time.
        if (lowerBound != null && lowerBound.constructor() == typeCtor && !javaType.isRaw() && isNullable) {
            return lowerBound.withNullability(true)
        }
        // Raw, or written without arguments although the class declares parameters.
        val isRawType = javaType.isRaw() ||
            (javaType.typeArguments().isEmpty() && typeCtor.parameters.isNotEmpty())
        // One argument is built per parameter of the constructor, never per argument written in
        // Java, so the result always fits the class.
        val parameters: List<TypeParamSymbol> = typeCtor.parameters
        val arguments: List<TypeArgument>
        if (isRawType) {
            // For raw types, a parameter already on the visited path becomes a star projection,
            // which stops recursive bounds from looping. Every other parameter gets its erased
            // upper bound, built lazily through a DeferredType in the storage.
            arguments = parameters.map { parameter ->
                if (TypeUtil.wasVisited(parameter, null, attr.visitedParams())) {
                    TypeHelpers.starProjection(parameter, attr)
                } else {
                    val storage = components.storage as StorageHandle
                    val deferred = DeferredType(storage, ErasedBoundProvider(this, parameter, attr, typeCtor, javaType))
                    SyncHandle.projectionOf(
                        parameter,
                        attr.markRaw(javaType.isRaw()),
                        tertiary as UpperBoundEraser,
                        deferred,
                    )
                }
            }
        } else if (parameters.size == javaType.typeArguments().size) {
            // A wildcard keeps its bound only when the parameter is invariant or already has the
            // same variance. For example, ? extends Number on an out parameter becomes out Number,
            // while ? extends T on an in parameter becomes a star projection. Arguments that are
            // not wildcards are resolved as invariant.
            arguments = javaType.typeArguments().withIndex().map { (index, argument) ->
                val parameter = parameters[index]
                val argumentAttr = AttrFactory.attributesOf(UsageKind.COMMON, false, null, 7)
                if (argument is JavaWildcardModel) {
                    val bound = argument.bound()
                    val variance = if (argument.isExtends()) VarianceKind.OUT_VARIANCE else VarianceKind.IN_VARIANCE
                    if (bound != null &&
                        (parameter.variance == VarianceKind.INVARIANT || variance == parameter.variance)
                    ) {
                        // A type-use annotation on the wildcard is moved onto the resolved bound
                        // type, so it is not lost when the wildcard becomes a projection.
                        val annotation = AnnotationLookup.typeUseAnnotation(context, argument)
                        var boundType = resolveJavaType(bound, AttrFactory.attributesOf(UsageKind.COMMON, false, null, 7))
                        if (annotation != null) {
                            val annotationList = boundType.annotations + annotation
                            boundType = TypeUtil.replaceAnnotations(
                                boundType,
                                if (annotationList.isEmpty()) AnnotationSets.EMPTY else CompositeAnnotationSet(0, annotationList),
                            )
                        }
                        TypeUtil.makeProjection(boundType, variance, parameter)
                    } else {
                        TypeHelpers.starProjection(parameter, argumentAttr)
                    }
                } else {
                    TypeArgumentImpl(resolveJavaType(argument, argumentAttr), VarianceKind.INVARIANT)
                }
            }.toList()
        } else {
            // When the number of written arguments differs from the number of parameters, every
            // parameter gets an error type named after that parameter.
            arguments = parameters.map { parameter ->
                TypeArgumentImpl(
                    ErrorTypes.create(ErrorKind.MISSED_TYPE_ARGUMENT_FOR_TYPE_PARAMETER, parameter.name.asText()),
                )
            }.toList()
        }
        return TypeFactory.plain(arguments, attributes, typeCtor, isNullable)
    }

    /**
     * Moves the event files first, then the individual preference keys.
     */
    suspend fun migrateAll() {
        migrateEventFiles()
        migratePreferenceKeys()
    }

    /**
     * Copies user_id and device_id into the new store only when they are non-null. Any failure is
     * logged and not rethrown, so if an exception comes after user_id was written, that key stays
     * in place.
     */
    fun migrateIdentity() {
        val logger = tertiary as Logger
        try {
            val identity = (primary as IdentityFileStore).loadIdentity()
            logger.debug("Loaded old identity: $identity")
            val userId = identity.userId

            val destination = secondary as IdentityFileStore
            if (userId != null) {
                (destination.storage as KeyValueStore).putString("user_id", userId)
            }

            val deviceId = identity.deviceId
            if (deviceId != null) {
                (destination.storage as KeyValueStore).putString("device_id", deviceId)
            }
        } catch (e: Exception) {
            logger.error("Unable to migrate file identity storage: ${e.message}")
        }
    }

    /**
     * The cache is compared with the current default list by reference, not by equality: the same
     * LocaleList instance returns the cached snapshot, and a new instance triggers a rebuild.
     * Reading and replacing the two slots under the lock keeps the list and its snapshot in step.
     */
    fun getCachedLocaleList(): LocaleSnapshot {
        val localeList = LocaleList.getDefault()
        synchronized(tertiary as SyncHandle) {
            val cached = secondary as LocaleSnapshot?
            if (cached == null || localeList !== (primary as LocaleList?)) {
                // The snapshot copies each locale in order, so its entries match the positions in
                // the list.
                val size = localeList.size()
                val entries = ArrayList<LocaleEntry>(size)
                for (i in 0 until size) {
                    entries.add(LocaleEntry(localeList.get(i)))
                }
                val snapshot = LocaleSnapshot(entries)
                primary = localeList
                secondary = snapshot
                return snapshot
            }
            return cached
        }
    }

    /**
     * Returns -1 until openDataSource has stored an input, and afterwards the position of that
     * input.
     */
    fun getBytesRead(): Long {
        val input = tertiary as ReaderInput?
        if (input != null) {
            return input.position
        }
        return -1L
    }

    /**
     * Looks up a public method named by secondary with the parameter types in tertiary. When
     * primary holds a Class, the return type must be assignable to it. For example, with primary
     * set to String and a method that returns Object, the result is null; with primary null, any
     * return type is accepted.
     */
    fun findMethod(clazz: Class<*>): Method? {
        val method = findPublicMethod(clazz, secondary as String?, tertiary as Array<Class<*>>?)
        return if (method == null || primary == null || (primary as Class<*>).isAssignableFrom(
                method.returnType,
            )
        ) {
            method
        } else {
            null
        }
    }

    /**
     * A missing method becomes an AssertionError, and so does an IllegalAccessException, with the
     * access error kept as its cause. InvocationTargetException passes out unchanged for the
     * caller to unwrap.
     */
    fun invokeSocketMethod(
        socket: SSLSocket,
        vararg args: Any?,
    ): Any? {
        val target = findMethod(socket.javaClass)
            ?: throw AssertionError("Method " + (secondary as String?) + " not supported for object " + socket)
        try {
            return target.invoke(socket, *args)
        } catch (e: IllegalAccessException) {
            val error = AssertionError("Unexpectedly could not call: " + target)
            error.initCause(e)
            throw error
        }
    }

    /**
     * A missing method or one that cannot be accessed is skipped without error. An exception
     * thrown by the method itself is unwrapped: a RuntimeException is rethrown as is, and any
     * other exception is wrapped in an AssertionError.
     */
    fun tryInvokeSocketMethod(
        socket: SSLSocket,
        vararg args: Any?,
    ) {
        try {
            val target = findMethod(socket.javaClass)
            if (target != null) {
                try {
                    target.invoke(socket, *args)
                } catch (e: IllegalAccessException) {
                }
            }
        } catch (e: InvocationTargetException) {
            val targetException: Throwable = e.getTargetException()
            if (targetException is RuntimeException) {
                throw targetException
            } else {
                val error = AssertionError("Unexpected exception")
                error.initCause(targetException)
                throw error
            }
        }
    }

    /**
     * Applies the same unwrapping as tryInvokeSocketMethod around invokeSocketMethod, so a missing
     * method still throws an AssertionError.
     */
    fun invokeSocketMethodUnchecked(
        socket: SSLSocket,
        vararg args: Any?,
    ): Any? {
        try {
            return invokeSocketMethod(socket, *args)
        } catch (e: InvocationTargetException) {
            val targetException: Throwable = e.getTargetException()
            if (targetException is RuntimeException) {
                throw targetException
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(targetException)
            throw error
        }
    }

    /**
     * Only links that parse to a group invite route can pass. The result is true when fetching
     * that channel from the repository gives a SuccessResult.
     */
    suspend fun isNavigableRoute(link: String): Boolean {
        val destination = MessageSource.parseRoute(link, null)

        if (destination !is GroupInviteRoute) {
            return false
        }

        val channelId = destination.channelId
        return (tertiary as ChannelRepository).getChannel(channelId) is SuccessResult
    }

    /**
     * When the source has no files, only the index and name keys are cleared, and the destination
     * is not rolled over. Each file is removed after its events were attempted, even if some
     * writes failed, because per-event errors are only logged. An error while reading or parsing a
     * file stops the remaining files, and is logged without being rethrown.
     */
    suspend fun migrateEventFiles() {
        val logger = tertiary as Logger
        try {
            (primary as EventStorage).rollover()
            val files = (primary as EventStorage).readEventFiles()
            if (files.isEmpty()) {
                val fileStore = (primary as EventStorage).fileStore
                fileStore.properties.remove(fileStore.indexKey)
                fileStore.properties.remove(fileStore.nameKey)
                return
            }

            for (file in files) {
                val source = primary as EventStorage
                val events = EventJson.parseEvents(JSONArray(source.fileStore.readFile(file)))
                // The count goes up before each write, so it counts attempted events, failures
                // included.
                var count = 0

                for (event in events) {
                    ++count
                    try {
                        (secondary as EventStorage).writeEvent(event)
                    } catch (e: Exception) {
                        logger.error("can't move event ($event) from file $file: ${e.message}")
                    }
                }
                logger.debug("Migrated $count/${events.size} events from $file")
                (primary as EventStorage).removeFile(file)
            }

            // The old index and name keys are cleared, and the destination rolled over, only after
            // every file was processed.
            val fileStore = (primary as EventStorage).fileStore
            fileStore.properties.remove(fileStore.indexKey)
            fileStore.properties.remove(fileStore.nameKey)
            (secondary as EventStorage).rollover()
        } catch (e: Exception) {
            logger.error("can't move event files: ${e.message}")
        }
    }

    /**
     * A key missing from the source is left alone. A value already present in the destination is
     * kept and not overwritten. The source entry is removed in both cases, but it stays in place
     * when the destination write fails, because that branch returns early. For example, if both
     * stores hold OPT_OUT, only the source copy is deleted.
     */
    suspend fun migratePreferenceKey(key: StorageKey) {
        val destination = secondary as EventStorage
        try {
            val value = (primary as EventStorage).read(key) ?: return
            if (destination.read(key) == null) {
                try {
                    (tertiary as Logger).debug("Migrating $key with value $value")
                    destination.write(key, value)
                } catch (e: Exception) {
                    (tertiary as Logger).error("can't write destination $key: ${e.message}")
                    return
                }
            }
            (primary as EventStorage).sharedPreferences.edit().remove(key.rawKey).apply()
        } catch (e: Exception) {
            (tertiary as Logger).error("can't move $key: ${e.message}")
        }
    }

    /**
     * Each key is migrated on its own, because migratePreferenceKey catches its own errors; a
     * failure on one key does not stop the next.
     */
    suspend fun migratePreferenceKeys() {
        migratePreferenceKey(StorageKey.PREVIOUS_SESSION_ID)
        migratePreferenceKey(StorageKey.LAST_EVENT_TIME)
        migratePreferenceKey(StorageKey.LAST_EVENT_ID)
        migratePreferenceKey(StorageKey.OPT_OUT)
        migratePreferenceKey(StorageKey.Events)
        migratePreferenceKey(StorageKey.APP_VERSION)
        migratePreferenceKey(StorageKey.APP_BUILD)
    }

    // Picks the first extractor whose sniff accepts the stream, unless one was already chosen.
    @Throws(
        AssetDataSource.AssetDataSourceException::class,
        ContentDataSource.ContentDataSourceException::class,
        FileDataSource.FileDataSourceException::class,
        HttpDataSource.HttpDataSourceException::class,
        RawResourceDataSource.RawResourceDataSourceException::class,
        UdpDataSource.UdpDataSourceException::class,
        UnrecognizedInputFormatException::class,
        InterruptedIOException::class,
    )
    /**
     * Each call stores a new ReaderInput in tertiary, which is what getBytesRead reports. Once an
     * extractor has been chosen, later calls only replace the input, without sniffing or calling
     * init again. A single candidate is used without sniffing. With several candidates, each one
     * is sniffed in order, and a failed sniff adds its failure details.
     */
    fun openDataSource(
        reader: DataReader,
        uri: Uri,
        map: Map<String, String>,
        position: Long,
        length: Long,
        output: ExtractorOutputSink,
    ) {
        val input = ReaderInput(reader, position, length)
        tertiary = input

        if ((secondary as StreamExtractor?) != null) {
            return
        }

        val extractors = (primary as ExtractorSource).createExtractors(uri, map)
        ArgChecks.checkNonNegative(extractors.size, "expectedSize")
        // The builder is sized to the number of extractors, which was checked to be non-negative.
        val sniffFailures = FrozenListBuilder(extractors.size)

        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        secondary = extractor
                        break
                    }
                    // An EOFException during sniffing skips this line, so that extractor counts as
                    // no match and adds no failure details.
                    sniffFailures.add(extractor.failureDetails())
                } catch (e: EOFException) {
                } finally {
                    // A sniff that does not match may only peek, so the read position must still
                    // be at the start. The peek offset is reset so the next extractor starts from
                    // the same place.
                    StateCheck.check((secondary as StreamExtractor?) != null || input.position == position)
                    input.peekOffset = 0
                }
            }
            // The error message lists every candidate, joined with commas, and carries the
            // collected sniff failures.
            if ((secondary as StreamExtractor?) == null) {
                val builder = StringBuilder()
                TextJoiner(", ", 2).appendTo(
                    builder,
                    SeqUtil.transform(FrozenLists.copyOf(extractors), Mapper(5)).iterator(),
                )
                throw UnrecognizedInputFormatException(
                    "None of the available extractors (" + builder.toString() + ") could read the stream.",
                    sniffFailures.build(),
                )
            }
        } else {
            secondary = extractors[0]
        }

        (secondary as StreamExtractor).init(output)
    }

    companion object {
        /**
         * Bit 1 of the modifiers is Modifier.PUBLIC. A class that is not public is skipped in
         * favour of its superclass, and the search ends with null once the superclass is null. A
         * public class is searched with getMethod, which includes inherited public methods; null
         * parameter types mean a method with no arguments. A missing method gives null instead of
         * an exception.
         */
        @JvmStatic
        fun findPublicMethod(
            clazz: Class<*>?,
            methodName: String?,
            parameterTypes: Array<Class<*>>?,
        ): Method? {
            var method: Method? = null
            if (clazz != null) {
                try {
                    if ((clazz.modifiers and 1) == 0) {
                        // Non-public classes are searched through their superclass.
                        return findPublicMethod(clazz.superclass, methodName, parameterTypes)
                    }

                    method = clazz.getMethod(methodName, *(parameterTypes ?: emptyArray()))
                    if ((method.modifiers and 1) != 0) {
                        return method
                    }
                } catch (e: NoSuchMethodException) {
                    // Ignore
                }
            }
            return null
        }
    }
}
