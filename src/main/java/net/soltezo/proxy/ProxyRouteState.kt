/*
 * Acts as a mutable holder in one of several roles: each constructor fixes kind and stores that
 * role's values in untyped fields, and the methods read them back with casts. Kind 0 keeps
 * resolver arguments with defaultPort in index, and kind 2 keeps header data. Kind 3 computes the
 * proxy list for an address, while the no-argument constructor gives kind 1, whose fields the
 * caller fills before build. build expects the kind 1 field types and hasPendingProxies the kind 3
 * ones, because each casts the fields accordingly.
 */
package net.soltezo.proxy

import checks.Require
import headers.HeaderKind
import http.EventHook
import http.HostAddress
import http.HttpCall
import httputil.ImmutableLists
import java.net.Proxy
import routes.RouteDatabase
import rpc.ChannelLog
import rpc.ConfigParser
import rpc.ProxyLookup
import rpc.ScheduledService
import rpc.TaskExecutor
import strings.ToStrings
import tokens.ProxyTokenResponse
import versions.VersionInfo

/**
 * Holder whose fields take different roles depending on [kind]:
 * 0 resolver arguments, 1 token entry builder, 2 class header, 3 proxy route selection.
 */
public class ProxyRouteState {
    @JvmField public val kind: Int
    @JvmField public var target: Any? = null
    @JvmField public var store: Any? = null
    @JvmField public var handle: Any? = null
    @JvmField public var proxies: Any? = null
    @JvmField public var extras: Any? = null
    @JvmField public var pending: Any? = null
    /**
     * Its meaning depends on kind: the default port for 0, the required registration status for 1,
     * the extra int for 2, and the position in proxies for 3.
     */
    @JvmField public var index: Int = 0

    /**
     * All fields start null and index 0, so build fails until index, proxies and extras have been
     * set.
     */
    public constructor() {
        kind = 1
    }

    public constructor(
        headerKind: HeaderKind,
        metadataVersion: VersionInfo,
        data1: Array<String>?,
        data2: Array<String>?,
        strings: Array<String>?,
        extraString: String?,
        extraInt: Int,
    ) {
        kind = 2
        // toString for this kind prints target and store only, as "target version=store".
        target = headerKind
        store = metadataVersion
        handle = data1
        proxies = data2
        extras = strings
        pending = extraString
        index = extraInt
    }

    public constructor(address: HostAddress, routeDatabase: RouteDatabase, call: HttpCall) {
        kind = 3
        val eventListener = EventHook.NONE
        target = address
        store = routeDatabase
        handle = call
        proxies = emptyList<Any>()
        // extras refers to the initial empty list, not to the proxy list assigned later.
        extras = proxies
        pending = ArrayList<Any>()
        val url = address.url
        val uri = url.uri()
        val list: List<*>
        // A URI with no host gets NO_PROXY without consulting the selector, and a null or empty
        // selector result also falls back to NO_PROXY, so proxies always has at least one entry.
        if (uri.host == null) {
            list = ImmutableLists.of(Proxy.NO_PROXY)
        } else {
            val proxiesOrNull = address.proxySelector.select(uri)
            if (proxiesOrNull != null && !proxiesOrNull.isEmpty()) {
                list = ImmutableLists.copyOf(proxiesOrNull)
            } else {
                list = ImmutableLists.of(Proxy.NO_PROXY)
            }
        }
        proxies = list
        index = 0
    }

    public constructor(
        defaultPort: Int?,
        proxyDetector: ProxyLookup?,
        syncContext: SyncContext?,
        serviceConfigParser: ConfigParser?,
        scheduledExecutorService: ScheduledService?,
        channelLogger: ChannelLog?,
        executor: TaskExecutor?,
    ) {
        kind = 0
        // A null defaultPort throws here, before proxyDetector is checked; the remaining arguments
        // may be null.
        index = defaultPort!!
        Require.notNull(proxyDetector, "proxyDetector not set")
        target = proxyDetector
        store = syncContext
        handle = serviceConfigParser
        proxies = scheduledExecutorService
        extras = channelLogger
        pending = executor
    }

    public fun build(): ProxyTokenResponse {
        // For example, index 0 with proxies set and extras null fails with "Missing required
        // properties: registrationStatus tokenCreationEpochInSecs".
        var missing = if (index == 0) " registrationStatus" else ""
        if (proxies == null) {
            missing = missing + " expiresInSecs"
        }
        if (extras == null) {
            missing = missing + " tokenCreationEpochInSecs"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return ProxyTokenResponse(
            target as String?,
            index,
            store as String?,
            handle as String?,
            proxies as Long?,
            extras as Long?,
            pending as String?,
        )
    }

    public fun hasPendingProxies(): Boolean {
        // For example, with two proxies and index 2, the result is true only if pending has
        // entries.
        return index < (proxies as List<*>).size || (pending as ArrayList<*>).isNotEmpty()
    }

    override fun toString(): String {
        // Kinds 1 and 3 fall back to the default Object string, and kind 0 always reports
        // overrideAuthority as null.
        when (kind) {
            0 -> {
                val helper = ToStrings.helperFor(this)
                helper.addString("defaultPort", index.toString())
                helper.addObject(target, "proxyDetector")
                helper.addObject(store, "syncContext")
                helper.addObject(handle, "serviceConfigParser")
                helper.addObject(proxies, "scheduledExecutorService")
                helper.addObject(extras, "channelLogger")
                helper.addObject(pending, "executor")
                helper.addObject(null, "overrideAuthority")
                return helper.toString()
            }
            2 -> return "$target version=$store"
            else -> return super.toString()
        }
    }
}
