/*
 * Collects many unrelated interface implementations in one class, and most of them give fixed
 * answers: null directories, false support checks, a 0-to-1 value range, or an
 * IllegalStateException. A few methods do real work. Camcorder profile lookups go straight to the
 * Android CamcorderProfile API. The Me-request callback turns a JSON user object into a
 * UserProfile and makes it the current profile. serialize writes a ProgressSnapshot as JSON, and
 * getDatabase keeps one ChatDatabase per user ID behind a locked double check. setMaxElevation
 * keeps a card's background and shadow padding in step, and the companion validates event
 * identifiers and wires the chat repositories in dependency order.
 */
package app.messaging

import android.content.Context
import android.media.CamcorderProfile
import android.net.Uri
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.work.D_2
import app.analytics4.AppEvent
import app.analytics.serialize.UserInfoSerializer
import app.cache.FileCache
import app.cache.io.CacheWriter
import app.cache.keys.CacheKey
import app.camera.ZoomControl
import app.camera.profiles.CamcorderProfileSource
import app.camera.state.ControlState
import app.cardview.CardViewHost
import app.cardview.drawable.RoundedBackground
import app.cardview.drawable.ShadowPadding
import app.chat.db.DatabaseCallback
import app.chat.repository.ChannelRepository
import app.message.MessageRepository
import app.chat.repository.RepositoryFacade
import app.chat.repository.UserFetcher
import app.chat.repository.factory.RepositoryFactory
import app.chat.scope.ClientScope
import app.collection.Emptiable
import app.facebook.MeRequestCallback
import app.facebook.profile.ProfileRegistry
import app.facebook.profile.UserProfile
import app.functions.MethodReference
import app.json.JsonValues
import app.media.TrackFormat
import app.media.text.CueParser
import app.media.text.CueParserFactory
import app.support.InstanceFactory
import app.support.values.DefaultInstance
import com.facebook.FacebookException
import io.getstream.chat.android.models.Config
import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase
import java.io.File
import java.util.Locale
import kotlin.collections.y_2
import org.json.JSONObject
import system.info.ProgressSnapshot

/**
 * The class declares no fields, so every instance behaves the same whichever constructor built it.
 */
class NoOpOrchestrator() : MeRequestCallback, CamcorderProfileSource, CueParserFactory, UserInfoSerializer,
    ZoomControl, FileCache, Emptiable, InstanceFactory {

    /**
     * The repository facade argument is discarded; this constructor only delegates to the empty
     * primary constructor.
     */
    constructor(threadsRepository: RepositoryFacade) : this()

    /**
     * The kind argument is likewise ignored.
     */
    constructor(kind: Int) : this()

    /**
     * Nothing is stored and the writer is never called, so nothing put here can later be found by
     * cachedFile.
     */
    override fun put(key: CacheKey, writer: CacheWriter) {}

    override fun create(): Any {
        // A new DefaultInstance is built on each call, so two callers never receive the same
        // object.
        return DefaultInstance()
    }

    /**
     * No cache location is offered, so callers must handle a null directory here and from
     * filesDirectory.
     */
    override fun cacheDirectory(): File? {
        return null
    }

    /**
     * Always null, which matches put storing nothing.
     */
    override fun cachedFile(key: CacheKey): File? {
        return null
    }

    override fun createParser(format: TrackFormat): CueParser {
        // supports returns false for every format, so there is no format this factory can build a
        // parser for; every call throws.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    /**
     * accepts rejects every value, and applying any value throws here as well.
     */
    override fun applyValue(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun supports(format: TrackFormat): Boolean {
        return false
    }

    /**
     * Reading the control state is likewise unsupported and always throws.
     */
    override fun state(): ControlState {
        throw IllegalStateException("not implemented")
    }

    override fun profile(cameraId: Int, quality: Int): CamcorderProfile {
        // Passes the camera ID and quality straight to the platform lookup; hasProfile below asks
        // the platform about the same pair.
        return CamcorderProfile.get(cameraId, quality)
    }

    /**
     * Always reports empty.
     */
    override fun isEmpty(): Boolean {
        return true
    }

    override fun onSuccess(userObject: JSONObject?) {
        // With a null object the safe call leaves id null, so the method logs a warning and
        // returns without touching the current profile.
        val id = userObject?.optString("id")
        if (userObject == null || id == null) {
            Log.w("A", "No user ID returned on Me request")
            return
        }
        // The link is parsed into a Uri as read, while profile_picture is read with a null
        // fallback so that a missing key leaves the picture Uri null.
        val link = userObject.optString("link")
        val picture = userObject.optString("profile_picture", null)
        val profile = UserProfile(
            id, userObject.optString("first_name"), userObject.optString("middle_name"),
            userObject.optString("last_name"), userObject.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // The finished profile becomes the registry's current profile, with the second argument
        // set to true.
        ProfileRegistry.Companion.getInstance().setCurrentProfile(profile, true)
    }

    override fun accepts(value: Float): Boolean {
        return false
    }

    override fun replacementBehavior(format: TrackFormat): Int {
        return 1
    }

    /**
     * minValue and maxValue give a range of 0.0 to 1.0, yet accepts still rejects every value
     * inside it.
     */
    override fun maxValue(): Float {
        return 1.0f
    }

    override fun filesDirectory(): File? {
        return null
    }

    /**
     * The model must be a ProgressSnapshot, or the cast throws ClassCastException. anonymous_id,
     * id, name and email are each written only when non-null, so a snapshot with only an id set
     * yields just that key plus any extras.
     */
    override fun serialize(model: Any): String {
        val userInfo = model as ProgressSnapshot
        val json = com.google.gson.d_2()
        val anonymousId = userInfo.anonymousId
        if (anonymousId != null) {
            json.p("anonymous_id", anonymousId)
        }
        val id = userInfo.id
        if (id != null) {
            json.p("id", id)
        }
        val name = userInfo.name
        if (name != null) {
            json.p("name", name)
        }
        val email = userInfo.email
        if (email != null) {
            json.p("email", email)
        }
        // Extra properties are added unless they clash with a reserved key.
        for ((key, value) in userInfo.extras.entries) {
            if (!y_2.x(ProgressSnapshot.reservedKeys, key)) {
                // Extra keys are cast to String, so extras must be keyed by strings; each value is
                // converted by JsonValues.toJsonElement before it is added.
                json.k(key as String, JsonValues.toJsonElement(value))
            }
        }
        val jsonString = json.f().toString()
        return jsonString
    }

    override fun minValue(): Float {
        return 0.0f
    }

    override fun onFailure(error: FacebookException) {
        // Failures are only logged, and no profile is set or cleared.
        Log.e("A", "Got unexpected exception: " + error)
    }

    // Returns the database cached for the user, building it on first use.
    fun getDatabase(context: Context, userId: String): ChatDatabase {
        // The map is checked once without the lock as a fast path and again inside it. Because of
        // this, two threads asking for the same new user build only one database. The lock is the
        // ChatDatabase class object, shared by all users.
        if (!ChatDatabase.n.containsKey(userId)) {
            synchronized(ChatDatabase::class.java) {
                if (ChatDatabase.n.containsKey(userId)) return@synchronized
                val applicationContext = context.applicationContext
                // The name ends with the user ID, so user 42 gets stream_chat_database_42 and each
                // user gets a separate database.
                val builder = D_2.x(applicationContext, ChatDatabase::class.java, "stream_chat_database_" + userId)
                builder.requireMigration = false
                builder.allowDestructiveMigrationOnDowngrade = true
                // The callback is added before build, so it comes with the built database.
                builder.callbacks.add(DatabaseCallback())
                val database = builder.build() as ChatDatabase
                ChatDatabase.n.put(userId, database)
            }
        }
        // The entry is read back after the lock, and if nothing is stored for the user even then,
        // the call throws IllegalStateException instead of returning null.
        val database = ChatDatabase.n.get(userId) as ChatDatabase?
            ?: throw IllegalStateException("DB not created")
        return database
    }

    override fun hasProfile(cameraId: Int, quality: Int): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    /**
     * Accepts a message and discards it.
     */
    fun log(message: String) {
    }

    fun setMaxElevation(host: CardViewHost, maxElevation: Float) {
        // The host's background must be a RoundedBackground and its card view a CardView, or these
        // casts throw.
        val background = host.background as RoundedBackground
        val cardView = host.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The background is changed and redrawn only when the elevation or either card flag
        // differs from what it already holds, so repeat calls with the same values cause no
        // redraw.
        if (maxElevation != background.padding || background.insetForPadding != useCompatPadding ||
            background.insetForRadius != preventCornerOverlap
        ) {
            background.padding = maxElevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding the card gets no shadow padding, so all four sides are zeroed
        // whatever the elevation.
        if (!cardView.useCompatPadding) {
            host.setShadowPadding(0, 0, 0, 0)
            return
        }
        val currentBackground = host.background as RoundedBackground
        val padding = currentBackground.padding
        val radius = currentBackground.radius
        // Each size is rounded up to whole pixels, e.g. 5.2 becomes 6. Left and right get the
        // horizontal value, and top and bottom get the vertical one.
        val horizontal =
            Math.ceil(ShadowPadding.horizontal(padding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        val vertical =
            Math.ceil(ShadowPadding.vertical(padding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        host.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    companion object {

        // Accepts an identifier once it is short and made of allowed characters; remembers valid ones.
        @JvmStatic
        fun validateIdentifier(identifier: String?) {
            val identifiers = AppEvent.validatedIdentifiers
            // Null, empty and over-40-character identifiers go straight to the error at the end;
            // exactly 40 characters is still allowed.
            if (identifier != null && identifier.length != 0 && identifier.length <= 40) {
                // Both the lookup and the later add lock the shared set, because other threads may
                // validate at the same time; an identifier already in the set returns without
                // running the pattern again.
                val contains = synchronized(identifiers) {
                    identifiers.contains(identifier)
                }
                if (!contains) {
                    // The first character must be a letter, digit or underscore, and later ones
                    // may also be spaces or hyphens: my_event-2 passes, while -event or " event"
                    // throws.
                    if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").matches(identifier)) {
                        val message = String.format(
                            "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                            identifier
                        )
                        throw FacebookException(message)
                    }
                    synchronized(identifiers) {
                        identifiers.add(identifier)
                    }
                    return
                }
                return
            }
            // A null identifier appears as <None Provided> in the message.
            val shown = identifier ?: "<None Provided>"
            val message = String.format(Locale.ROOT, "Identifier '%s' must be less than %d characters", shown, 40)
            throw FacebookException(message)
        }

        /**
         * The user repository feeds one UserFetcher, and that fetcher is shared by the message,
         * channel, threads and reaction repositories. selectMessage points into the message
         * repository and goes to the channel and threads repositories, and selectChannel points
         * into the channel repository and goes to threads. Each repository therefore has to exist
         * before the ones that reference it. A fresh default Config goes into the facade.
         */
        @JvmStatic
        fun createRepositories(factory: RepositoryFactory, scope: ClientScope): RepositoryFacade {
            val defaultConfig = Config()
            val userRepository = factory.createUserRepository()
            val userFetcher = UserFetcher(userRepository, null)
            val messageRepository = factory.createMessageRepository(userFetcher)
            val selectMessage = MethodReference(
                2, messageRepository, MessageRepository::class.java, "selectMessage",
                "selectMessage(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 8
            )
            val channelRepository = factory.createChannelRepository(userFetcher, selectMessage)
            val selectChannel = MethodReference(
                2, channelRepository, ChannelRepository::class.java, "selectChannel",
                "selectChannel(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 7
            )
            return RepositoryFacade(
                userRepository, factory.createQueriesRepository(), channelRepository,
                factory.createConfigsRepository(),
                factory.createThreadsRepository(userFetcher, selectMessage, selectChannel), messageRepository,
                factory.createReactionRepository(userFetcher), factory.createSyncStateRepository(), scope,
                defaultConfig
            )
        }
    }
}
