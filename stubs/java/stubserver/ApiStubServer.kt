package stubserver

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the app's REST API (base path /api/v4.0/) on 127.0.0.1, for runs on this machine:
 * point the app at it with -Dluzia.api.baseUrl=[baseUrl] (see app.di.ServerSettings).
 *
 * It keeps real state: one guest user per device key (X-DEVICE-KEY), access/refresh token pairs
 * that rotate on refresh and stop working on logout, and a profile per user that PATCH merges into;
 * user/challenges signs a device up or in with a Google ID token (a guest becomes a full user, or the device
 * joins the full user who holds that Google account);
 * user/friends lists the other users whose profile names the same school, user/social-profiles those whose
 * username holds the searched text.
 * Answers are shaped like the app's DTOs (CreateTokenResponse, RetrieveConfigResponse,
 * UserProfileDto, ErrorDto, ContentTextDto). The chat endpoints (completions, text-to-speech)
 * answer from the request: an echo-style assistant reply built from the prompt, and a silent WAV
 * as long as the text. The Imagine tool's image-generations answers with a picture it serves itself
 * (images/<id>.png), as does the profile's avatar-generation (a face drawn from the uploaded picture); rating-feedback keeps what it is sent. The tools' endpoints (math/completions,
 * math/images, attachments/upload + tools/documents/chat, images, dynamic-tools) do their work in ToolStubs.kt,
 * which also holds the catalogue GET tools lists;
 * multipart/form-data bodies are read part by part.
 */
class ApiStubServer(
    /** The android version control the config endpoint reports. */
    var minimumSupportedVersion: String = "1.0.0",
    var latestVersion: String = "1.0.0",
    var bannedVersions: List<String> = emptyList(),
    /** Feature flags sent in the metadata of each token answer. */
    var featureFlags: Map<String, Any> = emptyMap(),
    /** The web client id the Google ID tokens must be issued for (their "aud"), as the real API is set up; null takes any. */
    var googleClientId: String? = null,
) : AutoCloseable {
    private class User(val masterUserId: String, val deviceKey: String) {
        val profile = LinkedHashMap<String, Any?>()
        /** The Google account (the ID token's subject) the user signed up with; null for a guest. */
        var googleSubject: String? = null
        /** The user's custom besties, in creation order. */
        val besties: MutableList<MutableMap<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())
        /** The proactive message batches waiting for the user (MessagesResponseDto shape), oldest first. */
        val proactive: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())
    }

    /** A device's session of a user: a full user may be signed in on other devices than the one that made them. */
    private class Session(val user: User, val sessionId: String, val refreshToken: String, val deviceKey: String)

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    ).serializeNulls()
    private val usersByDevice = ConcurrentHashMap<String, User>()
    private val sessionsByToken = ConcurrentHashMap<String, Session>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The text of the documents uploaded to attachments/upload, by attachment id. */
    private val documents = ConcurrentHashMap<String, String>()

    /** Pictures made by image-generations, as PNG bytes by id (served at images/<id>.png). */
    private val images = ConcurrentHashMap<String, ByteArray>()

    /** The rating-feedback bodies received, in order. */
    val feedback: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())

    /** Members added to group chats through groups/add-members (and users who joined through groups/join), by channel id. */
    val addedMembers = ConcurrentHashMap<String, MutableList<String>>()

    /** The schools schools/{country} searches, by lowercase country code, as SchoolDtp ({id, highlighted, address, city}). */
    val schools = ConcurrentHashMap<String, MutableList<Map<String, String>>>()

    /** The tools GET tools lists, in order (ToolDTO shape): the ToolStubs.kt catalogue, and any tool announced as upcoming. */
    val tools: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList(ToolCatalogue.tools))

    /** The users each user blocked (user/block), by the blocker's masterUserId. */
    val blocked = ConcurrentHashMap<String, MutableSet<String>>()

    /** The moderation/message/flag and moderation/user/flag bodies received, with "path" and "by" (the sender). */
    val reports: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())

    /** Each user's push token (user/messaging-tokens), by masterUserId; a user without one gets no pushes. */
    val pushTokens = ConcurrentHashMap<String, String>()

    /** The chat service that groups/stream-channel makes channels in, as the real API does in Stream's. */
    var chatService: io.getstream.chat.android.client.internal.InMemoryChatService? = null

    /** Every user's custom besties (custom-besties), as stored. */
    val customBesties: List<Map<String, Any?>> get() = usersByDevice.values.flatMap { it.besties.toList() }

    /** The users' points, levels and streaks (ScoreStubs.kt). */
    private val scores = ScoreKeeper()

    /** Requests answered so far, as "METHOD path", in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    init {
        server.createContext(API_PATH) { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    /** Queues a proactive message batch (MessagesResponseDto shape) for the user signed in with [accessToken]. */
    fun sendProactiveMessage(accessToken: String, batch: Map<String, Any?>) {
        sessionsByToken.getValue(accessToken).user.proactive += batch
    }

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port$API_PATH"

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix(API_PATH).trimEnd('/')
        val method = exchange.requestMethod
        requests += "$method $path"
        val raw = exchange.requestBody.readBytes()
        val body = raw.decodeToString()
        val parts = multipartOf(exchange.requestHeaders.getFirst("Content-Type"), raw)
        val request = if (parts != null) parts.filterValues { it.filename == null }.mapValues { it.value.bytes.decodeToString() }
            else if (body.isBlank() || path == "audio-transcriptions") emptyMap() else runCatching { mapAdapter.fromJson(body) }.getOrNull()
        if (request == null) return error(exchange, 400, "invalid_body", "The body is not a JSON object")
        val deviceKey = exchange.requestHeaders.getFirst("X-DEVICE-KEY")
        when {
            method == "POST" && path == "auth/guest" -> {
                if (deviceKey.isNullOrBlank()) return error(exchange, 400, "missing_device_key", "X-DEVICE-KEY is required")
                var created = false
                val user = usersByDevice.computeIfAbsent(deviceKey) { created = true; User(UUID.randomUUID().toString(), it) }
                (request["nickname"] as? String)?.let { user.profile["nickname"] = it }
                reply(exchange, 200, newSession(user, UUID.randomUUID().toString(), isNew = created, deviceKey = deviceKey))
            }
            method == "POST" && path == "user/token" -> {
                val session = session(exchange)
                    ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                if (request["refreshToken"] != session.refreshToken || deviceKey != session.deviceKey) {
                    return error(exchange, 401, "invalid_refresh_token", "The refresh token does not belong to this session")
                }
                sessionsByToken.values.remove(session)
                reply(exchange, 200, newSession(session.user, session.sessionId, isNew = false, deviceKey = session.deviceKey))
            }
            method == "POST" && path == "user/challenges" -> {
                val session = session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // X-AUTH-TOKEN is the Google ID token (a JWT): its claims are read as sent. The stand-in holds no Google
                // keys and asks no Google server, so it cannot check the token's signature; it checks only the audience.
                val claims = exchange.requestHeaders.getFirst("X-AUTH-TOKEN")?.let { token -> runCatching {
                    mapAdapter.fromJson(java.util.Base64.getUrlDecoder().decode(token.split('.')[1]).decodeToString())
                }.getOrNull() }
                val subject = claims?.get("sub") as? String
                    ?: return error(exchange, 401, "invalid_token", "The Google ID token is missing or unreadable")
                // Only the audience is checked: the exp and iss claims, which Google's ID-token
                // verification also checks, are never read, so an expired token is still taken
                // here.
                if (googleClientId != null && claims["aud"] != googleClientId) {
                    return error(exchange, 401, "invalid_token", "The Google ID token was issued for another client")
                }
                // The full user who holds the account signs in on this device; else the calling guest becomes that user.
                val user = usersByDevice.values.firstOrNull { it.googleSubject == subject } ?: session.user.apply {
                    googleSubject = subject
                    profile["userType"] = "FULL_USER"
                    profile["email"] = claims["email"]
                    if ((profile["nickname"] as? String).isNullOrBlank()) profile["nickname"] = claims["name"]
                    if ((profile["avatarURL"] as? String).isNullOrBlank()) claims["picture"]?.let { profile["avatarURL"] = it }
                }
                sessionsByToken.values.remove(session)
                reply(exchange, 200, newSession(user, UUID.randomUUID().toString(), isNew = false, deviceKey = session.deviceKey))
            }
            method == "DELETE" && path == "user/token" -> {
                val session = session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                sessionsByToken.values.remove(session)
                reply(exchange, 200, emptyMap())
            }
            method == "DELETE" && path == "user" -> {
                // The account goes with its device's user and every session of it.
                val session = session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                usersByDevice.values.remove(session.user)
                sessionsByToken.values.removeIf { it.user === session.user }
                reply(exchange, 200, emptyMap())
            }
            method == "DELETE" && path == "user/profile/avatar" -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                user.profile.remove("avatarURL")
                reply(exchange, 200, emptyMap())
            }
            method == "GET" && path == "config" -> {
                val android = mapOf(
                    "minimumSupportedVersion" to minimumSupportedVersion,
                    "latestVersion" to latestVersion,
                    "bannedVersions" to bannedVersions,
                )
                reply(exchange, 200, mapOf("version" to 1, "settings" to mapOf("versionControl" to mapOf("android" to android))))
            }
            path == "user/profile" && (method == "GET" || method == "PATCH") -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                if (method == "PATCH") {
                    // A schoolId names the user's school (what user/friends matches schoolmates by).
                    val school = request["schoolId"]?.let { id -> schools.values.flatten().firstOrNull { it["id"] == id } ?: return error(exchange, 404, "school_not_found", "No such school") }
                    request.forEach { (key, value) -> user.profile[key] = value }
                    // The school makes the user a student.
                    if (school != null) user.profile += mapOf("schoolName" to school["highlighted"], "isStudent" to true)
                }
                // Only the own profile carries the user's chat token, in Stream's development-token form (unsigned JWT
                // naming user_id; the attached chat service, like the client, takes any non-blank token),
                val streamToken = listOf("""{"alg":"HS256","typ":"JWT"}""", """{"user_id":"${user.masterUserId}"}""")
                    .joinToString(".", postfix = ".devtoken") { java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
                // and the user's referral code (from the user's id).
                reply(exchange, 200, profileOf(user) + ("streamToken" to streamToken) + ("referralCode" to user.masterUserId.take(8).uppercase()))
            }
            method == "GET" && path.startsWith("user/") && path.endsWith("/profile") -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // Another user's profile, by master user id, with whether the asking user blocked them (user/block).
                val id = path.removePrefix("user/").removeSuffix("/profile")
                val other = usersByDevice.values.firstOrNull { it.masterUserId == id } ?: return error(exchange, 404, "not_found", "No such user")
                reply(exchange, 200, profileOf(other) + ("blockedByMe" to (id in blocked[user.masterUserId].orEmpty())))
            }
            method == "GET" && path == "user/check-username" -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val username = exchange.requestURI.query.orEmpty().split('&')
                    .firstOrNull { it.startsWith("username=") }?.removePrefix("username=")
                    ?.let { java.net.URLDecoder.decode(it, "UTF-8") }
                    ?: return error(exchange, 400, "missing_username", "username is required")
                val taken = usersByDevice.values.any { it !== user && (it.profile["username"] as? String).equals(username, ignoreCase = true) }
                if (taken) return error(exchange, 409, "username_taken", "The username is taken")
                reply(exchange, 200, emptyMap())
            }
            method == "POST" && path == "completions" -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val content = request["content"] as? String
                    ?: return error(exchange, 400, "missing_content", "content is required")
                if (content.length > MAX_PROMPT_LENGTH) {
                    return error(exchange, 400, "prompt_too_long", "The prompt is longer than $MAX_PROMPT_LENGTH characters")
                }
                val context = (request["context"] as? List<*>).orEmpty()
                scores.answered(user.masterUserId)
                reply(exchange, 200, mapOf(
                    "content" to answerTo(content, request["personalityId"] as? String, context.size, request["isWebSearch"] == "true"),
                    "context" to null,
                    "attachmentId" to request["attachmentId"],
                    "metadata" to mapOf("requestId" to UUID.randomUUID().toString(), "maxPromptLength" to MAX_PROMPT_LENGTH),
                ))
            }
            method == "POST" && path == "audio-transcriptions" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The body is the recording itself; with no speech recognizer here, the transcription names what arrived.
                if (raw.isEmpty()) return error(exchange, 422, "empty_audio", "The recording is empty")
                reply(exchange, 200, contentText("Voice message (${raw.size} bytes of ${exchange.requestHeaders.getFirst("Content-Type")})", null))
            }
            method == "POST" && path == "text-to-speech" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val message = request["message"] as? String
                    ?: return error(exchange, 400, "missing_message", "message is required")
                val audio = silenceWav(message)
                exchange.responseHeaders.add("Content-Type", "audio/wav")
                exchange.sendResponseHeaders(200, audio.size.toLong())
                exchange.responseBody.write(audio)
            }
            method == "POST" && path == "user/messaging-tokens" -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The device's FCM token (UpdatePushTokenRequest); none (notifications turned off) stops the user's pushes.
                val token = request["fcmSubscriptionToken"] as? String
                if (token == null) pushTokens.remove(user.masterUserId) else pushTokens[user.masterUserId] = token
                reply(exchange, 200, emptyMap())
            }
            method == "GET" && path == "user/friends" -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // Schoolmates: the other users whose profile names the same school.
                val school = (user.profile["schoolName"] as? String)?.takeIf { it.isNotBlank() }
                val mates = usersByDevice.values.filter { it !== user && school != null && it.profile["schoolName"] == school }
                reply(exchange, 200, mapOf("school" to mates.map { mate ->
                    mapOf("nickname" to mate.profile["nickname"], "username" to mate.profile["username"], "avatarURL" to mate.profile["avatarURL"],
                        "dorreRel" to ((mate.profile["dorreRel"] as? Number)?.toInt() ?: 0), "masterUserId" to mate.masterUserId, "privacy" to mate.profile["privacy"])
                }))
            }
            method == "GET" && path == "user/social-profiles" -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The other users whose username holds the "username" text (none for an empty one).
                val q = exchange.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("username=") }
                    ?.removePrefix("username=")?.let { java.net.URLDecoder.decode(it, "UTF-8").trim() }.orEmpty()
                val found = usersByDevice.values.filter { other ->
                    other !== user && q.isNotEmpty() && (other.profile["username"] as? String).orEmpty().contains(q, ignoreCase = true)
                }
                reply(exchange, 200, mapOf("data" to found.map { other ->
                    mapOf("nickname" to other.profile["nickname"], "username" to other.profile["username"],
                        "avatarURL" to other.profile["avatarURL"], "masterUserId" to other.masterUserId, "privacy" to other.profile["privacy"])
                }))
            }
            method == "GET" && path.startsWith("schools/") -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The country's schools whose name, address or city holds the "q" text (all of them for an empty one).
                val q = exchange.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("q=") }
                    ?.removePrefix("q=")?.let { java.net.URLDecoder.decode(it, "UTF-8").trim() }.orEmpty()
                reply(exchange, 200, mapOf("results" to schools[path.removePrefix("schools/")].orEmpty().filter { school ->
                    listOf("highlighted", "address", "city").any { school[it].orEmpty().contains(q, ignoreCase = true) }
                }))
            }
            method == "POST" && path == "groups/stream-channel" -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val ids = (request["masterUserIds"] as? List<*>)?.map { it.toString() }
                    ?: return error(exchange, 400, "missing_members", "masterUserIds is required")
                // A dm is the distinct channel of its two members; a group gets a new id.
                val id = if (request["dm"] == true) "" else UUID.randomUUID().toString()
                val channel = chatService?.let { nameUsers(it, ids + user.masterUserId); it.createChannel("messaging", id, it.user(user.masterUserId), ids, emptyMap()) }
                reply(exchange, 200, mapOf("streamChannelId" to (channel?.id ?: id.ifEmpty { UUID.randomUUID().toString() })))
            }
            method == "POST" && path.startsWith("groups/add-members/") -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // New members of a group chat (by its cid): members of the attached chat service's channel, as groups/join makes them, and kept by channel id.
                val channelId = path.removePrefix("groups/add-members/")
                val ids = (request["masterUserIds"] as? List<*>)?.map { it.toString() }?.takeIf { it.isNotEmpty() }
                    ?: return error(exchange, 400, "missing_members", "masterUserIds is required")
                chatService?.let { service -> nameUsers(service, ids); runCatching { service.addMembers(channelId, user.masterUserId, ids) }.getOrNull() ?: return error(exchange, 404, "not_found", "No such group") }
                addedMembers.getOrPut(channelId) { java.util.Collections.synchronizedList(ArrayList()) }.addAll(ids)
                reply(exchange, 200, mapOf("streamChannelId" to channelId))
            }
            method == "POST" && path.startsWith("groups/join/") -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The user joins the group by its cid: a member of the attached chat service's channel, and kept like an added member.
                val cid = path.removePrefix("groups/join/")
                chatService?.let { service -> runCatching { service.addMembers(cid, user.masterUserId, listOf(user.masterUserId)) }.getOrNull() ?: return error(exchange, 404, "not_found", "No such group") }
                addedMembers.getOrPut(cid) { java.util.Collections.synchronizedList(ArrayList()) }.add(user.masterUserId)
                reply(exchange, 200, mapOf("streamChannelId" to cid))
            }
            method == "POST" && path.startsWith("groups/leave/") -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The user leaves the group (by its cid, or its id as a messaging channel): no longer a member of the attached chat service's channel.
                val cid = path.removePrefix("groups/leave/").let { if (':' in it) it else "messaging:$it" }
                chatService?.let { service -> runCatching { service.removeMembers(cid, user.masterUserId, listOf(user.masterUserId)) }.getOrNull() ?: return error(exchange, 404, "not_found", "No such group") }
                addedMembers[cid]?.remove(user.masterUserId)
                reply(exchange, 200, emptyMap())
            }
            method == "PUT" && path == "user/block" || method == "POST" && path.startsWith("moderation/") && path.endsWith("/flag") -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val target = request["targetMasterUserId"] as? String ?: return error(exchange, 400, "missing_target", "targetMasterUserId is required")
                // user/block keeps or drops the target among the user's blocked ids; a flag is kept as sent, with who sent it.
                if (path == "user/block") blocked.getOrPut(user.masterUserId) { ConcurrentHashMap.newKeySet() }.apply { if (request["blocked"] == true) add(target) else remove(target) }
                else reports += request + ("path" to path) + ("by" to user.masterUserId)
                reply(exchange, 200, emptyMap())
            }
            path == "custom-besties" || path.startsWith("custom-besties/") -> {
                val user = (session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")).user
                // A user's custom besties (LannoTorDTO shape); options arrive as plain values and are kept as {key, value}.
                val besties = user.besties
                val option = { v: Any? -> (v as? String)?.let { mapOf("key" to it, "value" to it) } }
                val id = path.removePrefix("custom-besties").trim('/').ifEmpty { request["lannoTorId"] as? String }
                when (method) {
                    "GET" -> if (id == null) reply(exchange, 200, mapOf("data" to besties.toList()))
                        else reply(exchange, 200, besties.firstOrNull { it["lannoTorId"] == id } ?: return error(exchange, 404, "not_found", "No custom bestie $id"))
                    "POST", "PATCH" -> {
                        val bestie = if (method == "POST") LinkedHashMap<String, Any?>(mapOf("lannoTorId" to UUID.randomUUID().toString(), "description" to ""))
                            else besties.firstOrNull { it["lannoTorId"] == id } ?: return error(exchange, 404, "not_found", "No custom bestie $id")
                        if (method == "POST" && besties.size >= MAX_BESTIES) return error(exchange, 429, "limit_reached", "Only $MAX_BESTIES custom bestie per user")
                        val name = (request["name"] as? String) ?: bestie["name"] as? String
                        if (name.isNullOrBlank()) return reply(exchange, 400, mapOf("error" to mapOf("code" to "invalid_bestie", "message" to "Invalid custom bestie",
                            "extra_data" to mapOf("data_errors" to listOf(mapOf("key" to "cb_name", "message" to "A name is required", "status" to 400))))))
                        bestie["name"] = name
                        listOf("imageURL", "pronouns", "responseStyle", "humour").forEach { key -> option(request[key])?.let { bestie[key] = it } }
                        (request["vibe"] as? List<*>)?.let { vibe -> bestie["vibe"] = vibe.mapNotNull(option) }
                        (request["freeText"] as? String)?.let { bestie["freeText"] = it }
                        if (method == "POST") { besties += bestie; reply(exchange, 200, mapOf("lannoTorId" to bestie["lannoTorId"])) } else reply(exchange, 200, emptyMap())
                    }
                    else -> error(exchange, 405, "method_not_allowed", "$method $path")
                }
            }
            method == "GET" && (path == "flows" || path.startsWith("flows/")) -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The server-described flows (FlowStubs): the ids of those the user may open, or one flow by id.
                val id = path.removePrefix("flows").trim('/')
                if (id.isEmpty()) reply(exchange, 200, mapOf("availableFlows" to FlowStubs.flows.keys.map { mapOf("flowId" to it) }))
                else reply(exchange, 200, FlowStubs.flows[id] ?: return error(exchange, 404, "not_found", "No flow $id"))
            }
            method == "GET" && path == "proactive-messages" -> {
                val user = session(exchange)?.user
                    ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                reply(exchange, 200, mapOf("messages" to user.proactive.toList()))
            }
            method == "POST" && path == "proactive-messages/acknowledge" -> {
                val user = session(exchange)?.user
                    ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // Acknowledged batches are delivered: they leave the user's queue.
                val ids = (request["messageIds"] as? List<*>).orEmpty()
                user.proactive.removeIf { it["messageId"] in ids }
                reply(exchange, 200, emptyMap())
            }
            method == "GET" && path == "user/score" -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The score from the user's answered messages (ScoreStubs.kt).
                reply(exchange, 200, scores.score(user.masterUserId))
            }
            method == "GET" && path == "user/rewards/level-up" -> {
                val user = session(exchange)?.user ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The reward ladder; a reward unlocks once the user's level reaches it.
                reply(exchange, 200, mapOf("data" to scores.ladder(user.masterUserId)))
            }
            method == "GET" && (path == "personalities" || path.startsWith("personalities/")) -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The server's personality catalogue (the Home tab's personalities section), or one of it by id (personalities/{id}: its profile).
                // The main assistant comes first, with the response styles its chats can be set to (ResponseStyleDTO).
                val styles = listOf("balanced" to "Balanced", "short" to "Short", "detailed" to "Detailed").map { (styleId, title) ->
                    mapOf("responseStyleId" to styleId, "title" to title, "description" to "$title answers", "default" to (styleId == "balanced"))
                }
                val catalogue = listOf(mapOf("personalityId" to "LuzIA", "name" to "Luzia", "description" to "Your assistant", "responseStyles" to styles)) + listOf("teacher" to "Teacher", "chef" to "Chef").map { (id, name) ->
                    mapOf("personalityId" to id, "name" to name, "description" to "$name personality")
                }
                val id = path.removePrefix("personalities").trim('/')
                if (id.isEmpty()) reply(exchange, 200, mapOf("data" to catalogue))
                else reply(exchange, 200, catalogue.firstOrNull { it["personalityId"] == id } ?: return error(exchange, 404, "not_found", "No personality $id"))
            }
            method == "POST" && path == "image-generations" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val prompt = (request["prompt"] as? String)?.trim()
                if (prompt.isNullOrEmpty()) return error(exchange, 400, "missing_prompt", "prompt is required")
                val christmas = exchange.requestURI.query.orEmpty().split('&').contains("christmas=true")
                val id = UUID.randomUUID().toString()
                images[id] = pictureOf(prompt, christmas)
                reply(exchange, 200, mapOf("contentURI" to "${baseUrl}images/$id.png", "metadata" to mapOf("requestId" to id)))
            }
            method == "POST" && path == "user/profile/avatar-generation" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                if ((request["avatarStyle"] as? String).isNullOrBlank()) return error(exchange, 400, "missing_style", "avatarStyle is required")
                val picture = parts?.get("avatarImage")?.let { runCatching { javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(it.bytes)) }.getOrNull() }
                    ?: return error(exchange, 400, "missing_image", "A decodable avatarImage part is required")
                val id = UUID.randomUUID().toString()
                images[id] = avatarOf(picture)
                reply(exchange, 200, mapOf("avatarURL" to "${baseUrl}images/$id.png"))
            }
            method == "GET" && path.startsWith("images/") -> {
                val picture = images[path.removePrefix("images/").removeSuffix(".png")]
                    ?: return error(exchange, 404, "not_found", "No such image")
                exchange.responseHeaders.add("Content-Type", "image/png")
                exchange.sendResponseHeaders(200, picture.size.toLong())
                exchange.responseBody.write(picture)
            }
            method == "POST" && path == "rating-feedback" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                if (request["buttonId"] !is String || request["messageId"] !is String || request["value"] !is String) {
                    return error(exchange, 400, "invalid_feedback", "buttonId, messageId and value are required")
                }
                feedback += request
                reply(exchange, 200, emptyMap())
            }
            method == "POST" && path == "math/completions" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val content = request["content"] as? String
                    ?: return error(exchange, 400, "missing_content", "content is required")
                reply(exchange, 200, contentText(MathSolver.solve(content), null))
            }
            method == "GET" && path == "tools" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                // The Tools tab's list (ToolsDTO): the stand-in's tools; it marks none as popular.
                reply(exchange, 200, mapOf("popular" to emptyList<Any>(), "tools" to tools.toList()))
            }
            method == "POST" && path == "math/images" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val image = parts?.get("image") ?: return error(exchange, 400, "missing_image", "An image part is required")
                val picture = runCatching { javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(image.bytes)) }.getOrNull()
                    ?: return error(exchange, 422, "unreadable_image", "The image could not be decoded")
                val problem = MathPhotoReader.read(picture)
                val answer = contentText(MathSolver.solve(problem.ifEmpty { (request["content"] as? String).orEmpty() }), null)
                reply(exchange, 200, answer - "attachmentId" - "context" + ("imageDescription" to "A photo of the problem $problem"))
            }
            method == "GET" && path == "tools/math" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                reply(exchange, 200, mapOf("iceBreakers" to listOf("Solve 2x + 3 = 11", "How much is 15% of 80?")))
            }
            method == "GET" && path == "tools/documents" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                reply(exchange, 200, mapOf("iceBreakers" to listOf("Summarize this document", "What is this document about?")))
            }
            method == "POST" && path == "attachments/upload" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val file = parts?.values?.firstOrNull { it.filename != null }
                    ?: return error(exchange, 400, "missing_file", "A file part is required")
                val text = DocumentText.of(file.bytes, file.contentType)
                if (text.isBlank()) return error(exchange, 422, "unreadable_document", "No text could be read from the document")
                val id = UUID.randomUUID().toString()
                documents[id] = text
                val words = DocumentText.words(text).size
                reply(exchange, 200, contentText("Read ${file.filename}: $words words.", id))
            }
            method == "POST" && path == "tools/documents/chat" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val question = request["content"] as? String
                    ?: return error(exchange, 400, "missing_content", "content is required")
                val id = request["attachmentId"] as? String
                val document = id?.let { documents[it] } ?: return error(exchange, 404, "unknown_attachment", "No document with this attachmentId")
                reply(exchange, 200, contentText(DocumentText.answer(document, question), id))
            }
            method == "POST" && path == "images" -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val image = parts?.get("image") ?: return error(exchange, 400, "missing_image", "An image part is required")
                val picture = runCatching { javax.imageio.ImageIO.read(java.io.ByteArrayInputStream(image.bytes)) }.getOrNull()
                    ?: return error(exchange, 422, "unreadable_image", "The image could not be decoded")
                reply(exchange, 200, contentText(PictureDescriber.describe(picture, (request["prompt"] as? String).orEmpty()), null))
            }
            method == "GET" && path.startsWith("dynamic-tools/") && !path.endsWith("/process") -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                reply(exchange, 200, TextTool.definition(path.removePrefix("dynamic-tools/")))
            }
            method == "POST" && path.startsWith("dynamic-tools/") && path.endsWith("/process") -> {
                session(exchange) ?: return error(exchange, 401, "invalid_token", "The access token is unknown or revoked")
                val payload = request["payload"]?.let { runCatching { mapAdapter.fromJson(it as String) }.getOrNull() }
                    ?: return error(exchange, 400, "missing_payload", "A JSON payload part is required")
                val components = (payload["components"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
                val text = components.firstOrNull { it["type"] == "media_input" }?.get("content") as? String
                val mode = components.firstOrNull { it["type"] == "selector" }?.get("option") as? String
                if (text.isNullOrBlank() || mode == null) return error(exchange, 400, "invalid_payload", "A text and a mode are required")
                val toolId = path.removePrefix("dynamic-tools/").removeSuffix("/process")
                reply(exchange, 200, TextTool.process(toolId, text, mode) ?: return error(exchange, 400, "unknown_mode", "No such mode: $mode"))
            }
            else -> error(exchange, 404, "not_found", "No stand-in for $method $path")
        }
    }

    /**
     * The assistant's answer: it repeats the prompt back (trimmed, in quotes), says which
     * personality answers and how many earlier exchanges it was given, and counts the words.
     */
    private fun answerTo(prompt: String, personalityId: String?, contextSize: Int, webSearch: Boolean): String {
        val text = prompt.trim()
        val words = text.split(Regex("\\s+")).count { it.isNotEmpty() }
        return buildString {
            append(personalityId ?: "LuzIA").append(" here. You said: \"").append(text).append("\"")
            append(" (").append(words).append(if (words == 1) " word" else " words").append(")")
            if (contextSize > 0) append(", after ").append(contextSize).append(" earlier message").append(if (contextSize == 1) "" else "s")
            if (webSearch) append(", with web search")
            append('.')
        }
    }

    /**
     * The generated picture: a 256 px square PNG in a colour taken from the prompt (the same prompt
     * gives the same colour); a christmas postcard gets a red frame.
     */
    private fun pictureOf(prompt: String, christmas: Boolean): ByteArray {
        val size = 256
        val image = java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val fill = prompt.hashCode() and 0xFFFFFF
        for (y in 0 until size) for (x in 0 until size) {
            val frame = christmas && (x < 16 || y < 16 || x >= size - 16 || y >= size - 16)
            image.setRGB(x, y, if (frame) 0xC62828 else fill)
        }
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return out.toByteArray()
    }

    /**
     * The generated avatar: a 256 px emoji-style face (a disc in the picture's average colour, two
     * eyes and a smile) on a transparent square PNG.
     */
    private fun avatarOf(picture: java.awt.image.BufferedImage): ByteArray {
        var r = 0L; var g = 0L; var b = 0L
        for (y in 0 until picture.height) for (x in 0 until picture.width) {
            val rgb = picture.getRGB(x, y)
            r += rgb shr 16 and 0xFF; g += rgb shr 8 and 0xFF; b += rgb and 0xFF
        }
        val n = maxOf(1L, picture.width.toLong() * picture.height)
        val image = java.awt.image.BufferedImage(256, 256, java.awt.image.BufferedImage.TYPE_INT_ARGB)
        val canvas = image.createGraphics()
        canvas.color = java.awt.Color((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
        canvas.fillOval(8, 8, 240, 240)
        canvas.color = java.awt.Color(0x21, 0x21, 0x21)
        canvas.fillOval(80, 88, 24, 36)
        canvas.fillOval(152, 88, 24, 36)
        canvas.stroke = java.awt.BasicStroke(10f)
        canvas.drawArc(72, 112, 112, 80, 200, 140)
        canvas.dispose()
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(image, "png", out)
        return out.toByteArray()
    }

    /** A mono 8 kHz 8-bit PCM WAV of silence, 60 ms per character of the text. */
    private fun silenceWav(text: String): ByteArray {
        val samples = 8000 * 60 / 1000 * text.length
        val buffer = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        buffer.put("RIFF".encodeToByteArray()).putInt(36 + samples).put("WAVE".encodeToByteArray())
        buffer.put("fmt ".encodeToByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
        buffer.put("data".encodeToByteArray()).putInt(samples)
        repeat(samples) { buffer.put(0x80.toByte()) }
        return buffer.array()
    }

    private fun profileOf(user: User): Map<String, Any?> =
        LinkedHashMap<String, Any?>().apply {
            put("masterUserId", user.masterUserId)
            // The user's id in the chat service: groups/stream-channel makes its members by masterUserId.
            put("streamUserId", user.masterUserId)
            put("phoneNumber", null)
            put("email", null)
            put("utcOffset", 0)
            putAll(user.profile)
        }

    /** Gives the chat service the names of the users this server knows (profile name, else username), as the real API does in Stream's. */
    private fun nameUsers(service: io.getstream.chat.android.client.internal.InMemoryChatService, ids: List<String>) = ids.forEach { id ->
        val profile = usersByDevice.values.firstOrNull { it.masterUserId == id }?.profile ?: return@forEach
        val name = listOf(profile["nickname"], profile["username"]).firstOrNull { it is String && it.isNotBlank() } as String? ?: return@forEach
        service.upsertUser(service.user(id).copy(name = name))
    }

    private fun session(exchange: HttpExchange): Session? {
        val authorization = exchange.requestHeaders.getFirst("Authorization") ?: return null
        return sessionsByToken[authorization.removePrefix("Bearer ").trim()]
    }

    private fun newSession(user: User, sessionId: String, isNew: Boolean, deviceKey: String): Map<String, Any?> {
        val session = Session(user, sessionId, UUID.randomUUID().toString(), deviceKey)
        val token = UUID.randomUUID().toString()
        sessionsByToken[token] = session
        return mapOf(
            "refreshToken" to session.refreshToken,
            "token" to token,
            "userSessionId" to sessionId,
            "masterUserId" to user.masterUserId,
            "metadata" to mapOf(
                "featureFlags" to featureFlags,
                "requestId" to UUID.randomUUID().toString(),
                "isNewAdId" to isNew,
            ),
        )
    }

    /** One part of a multipart/form-data body. */
    private class Part(val filename: String?, val contentType: String?, val bytes: ByteArray)

    /** The parts of a multipart/form-data body by name, or null when the body is not one. */
    private fun multipartOf(contentType: String?, raw: ByteArray): Map<String, Part>? {
        if (contentType == null || !contentType.startsWith("multipart/")) return null
        val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return null
        val text = String(raw, Charsets.ISO_8859_1)
        return text.split("--$boundary").drop(1).filter { !it.startsWith("--") }.associate { section ->
            val headerEnd = section.indexOf("\r\n\r\n")
            val headers = section.substring(0, headerEnd).lines().map { it.trim() }
            val disposition = headers.first { it.startsWith("Content-Disposition", ignoreCase = true) }
            val name = Regex("name=\"([^\"]*)\"").find(disposition)!!.groupValues[1]
            val filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val type = headers.firstOrNull { it.startsWith("Content-Type", ignoreCase = true) }?.substringAfter(':')?.trim()
            name to Part(filename, type, section.substring(headerEnd + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }
    }

    /** The ContentTextDto shape of the tools' text answers. */
    private fun contentText(content: String, attachmentId: String?): Map<String, Any?> = mapOf(
        "content" to content,
        "context" to null,
        "attachmentId" to attachmentId,
        "metadata" to mapOf("requestId" to UUID.randomUUID().toString(), "maxPromptLength" to MAX_PROMPT_LENGTH),
    )

    private fun error(exchange: HttpExchange, status: Int, code: String, message: String) =
        reply(exchange, status, mapOf("error" to mapOf("code" to code, "message" to message, "extra_data" to null)))

    private fun reply(exchange: HttpExchange, status: Int, body: Map<String, Any?>) {
        val bytes = mapAdapter.toJson(body).encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val API_PATH = "/api/v4.0/"
        const val MAX_PROMPT_LENGTH = 4000
        /** Custom besties a user may have; creating one more answers 429. */
        const val MAX_BESTIES = 1

        /** Runs the stand-in until the process ends, printing its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiStubServer()
            println(server.baseUrl)
            Thread.currentThread().join()
        }
    }
}
