/*
 * Clock puts many interface implementations into one class, and nearly all of them are empty
 * methods or return fixed values. The integer variant is set by the constructors, 10 for the
 * Boolean one and 14 for the repository one. Only toString reads it. On the storage side, nothing
 * is ever read or written. Both clocks read the system clock, and consent always reports granted.
 * The companion object holds stateless conversion helpers: Date to and from epoch milliseconds, a
 * profile DTO to a UserProfile, proactive messages to ordered analytics parameter maps, and JSON
 * to ProactiveMessages. No state is shared between instances beyond each instance's variant.
 */
package persistence

import analytics.AnalyticsParam
import android.content.Context
import android.view.View
import batchwrite.BatchWriteCallback
import app.ui.compose5.PermissionStatusChecks
import co.landero.luzia.core.chat.domain.models.proactive.ProactiveMessages
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import consent.ConsentStatus
import consentprovider.ConsentProvider
import core.SdkCore
import layout.Arrangement
import layout.HorizontalArrangement
import lifecycle.LifecycleHandler
import menu.MenuBuilder
import menu.MenuPresenterCallback
import user.profile.UserProfile
import removal.RemovalReason
import consent.storage.ConsentRoutingOrchestrator
import sdkcontext.DatadogContext
import app.battery.SessionIdHolder
import time.TimeProvider
import token.RefreshTokenInfo
import ui.density.Density
import unit.LayoutDirection
import user.UserRepository
import viewcompat.OnApplyWindowInsetsListener
import viewcompat.WindowInsets
import java.util.Arrays
import java.util.Date
import java.util.Locale

/**
 * Shared implementation of several no-op and constant providers; [variant] selects
 * which one an instance stands for.
 */
internal class Clock(val variant: Int) :
    Storage,
    com.google.protobuf.e_2,
    LifecycleHandler,
    OnApplyWindowInsetsListener,
    ConsentProvider,
    RefreshTokenInfo,
    SessionIdHolder,
    TimeProvider,
    MenuPresenterCallback,
    HorizontalArrangement {

    /**
     * The Boolean argument is ignored, and this constructor always sets variant to 10.
     */
    constructor(flag: Boolean) : this(10)

    /**
     * The repository argument is ignored: variant becomes 14 and the new instance passes itself to
     * PermissionStatusChecks.attach with a fixed tag.
     */
    constructor(userRepository: UserRepository) : this(14) {
        PermissionStatusChecks.attach(this, "Chat:FetchCurUserLDB")
    }

    override fun initialize(context: Context) {}

    /**
     * Returns a new array of size bytes starting at offset, so offset 2 and size 3 copies indices
     * 2 to 4. copyOfRange throws if offset is negative or past the array end, and pads with zeros
     * when offset + size runs past the end.
     */
    override fun b(offset: Int, bytes: ByteArray, size: Int): ByteArray {
        return Arrays.copyOfRange(bytes, offset, size + offset)
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {}

    override fun stop() {}

    // Places all children at the right end of the available space.
    override fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        // Density and layout direction are not passed on, so the placement here does not depend on
        // right-to-left layouts.
        Arrangement.placeRightOrBottom(totalSize, sizes, outPositions, false)
    }

    override fun register(sdkCore: SdkCore, context: Context) {}

    override fun updateValue(value: String) {}

    override fun registerCallback(callback: ConsentRoutingOrchestrator) {}

    override fun grantType(): String = "fb_extend_sso_token"

    override fun confirmBatchRead(batchId: BatchId, removalReason: RemovalReason, deleteBatch: Boolean) {}

    /**
     * Always returns null, so a reader is never handed a batch from this storage.
     */
    override fun readNextBatch(): BatchData? = null

    override fun deviceTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Server time is not tracked separately, so both times come from the system clock and their
     * offset is always zero.
     */
    override fun serverTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Consent reads as granted for every variant, and grantConsent, registerCallback and
     * unregisterCallback change nothing.
     */
    override fun getConsent(): ConsentStatus = ConsentStatus.GRANTED

    override fun grantConsent() {}

    // Applies the system bar insets (type mask 7) as padding and consumes them.
    override fun onApplyWindowInsets(insets: WindowInsets, view: View): WindowInsets {
        // Only the system-bar insets are read; any other inset types are ignored.
        val systemBars = insets.impl.getInsets(7)
        val left = systemBars.left
        val bottom = systemBars.bottom
        // This replaces the view's existing padding outright, so bars of left 0, top 63, right 0
        // and bottom 126 give exactly that padding.
        view.setPadding(left, systemBars.top, systemBars.right, bottom)
        // Returns CONSUMED rather than the incoming insets, so nothing remains for the caller to
        // pass on.
        return WindowInsets.CONSUMED
    }

    override fun graphPath(): String = "oauth/access_token"

    /**
     * Nothing is written, and the callback is not called.
     */
    override fun writeCurrentBatch(datadogContext: DatadogContext, callback: BatchWriteCallback) {}

    override fun unregisterCallback(callback: ConsentRoutingOrchestrator) {}

    /**
     * Only variant 21 has a custom name, and the constructors shown produce 10 or 14, which fall
     * back to the default object string.
     */
    override fun toString(): String = when (variant) {
        21 -> "AbsoluteArrangement#Right"
        else -> super.toString()
    }

    override fun name(): String = ""

    /**
     * Returning false leaves the submenu open request unhandled.
     */
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = false

    companion object {

        /**
         * Null input gives null; otherwise the epoch milliseconds become a Date, the inverse of
         * toTimestamp.
         */
        @JvmStatic
        fun toDate(l: Long?): Date? = l?.let(::Date)

        @JvmStatic
        fun toUserProfile(dto: UserProfileDto): UserProfile {
            // A null blockedByMe counts as not blocked.
            val isBlockedByMe = dto.blockedByMe == true
            // The country name is built from the preferred language and country code and shown in
            // the device's default locale. For example, es and MX on an English device give
            // Mexico. A null country, or any exception from Locale, yields null.
            val countryName = dto.country?.let {
                runCatching {
                    Locale(dto.preferredLanguage.orEmpty(), it)
                        .getDisplayCountry(Locale.getDefault())
                }.getOrNull()
            }
            // Arguments are positional: the sixteenth slot is always null, while countryName and
            // isBlockedByMe are derived above rather than copied.
            return UserProfile(
                dto.nickname,
                dto.displayName,
                dto.bio,
                dto.avatarUrl,
                dto.preferredLanguage,
                dto.age,
                dto.gender,
                dto.birthdate,
                dto.school,
                dto.pronouns,
                dto.visibility,
                dto.grade,
                dto.streak,
                dto.isStudent,
                dto.role,
                null,
                dto.friendsCount,
                dto.instagram,
                dto.tiktok,
                dto.snapchat,
                dto.discord,
                countryName,
                isBlockedByMe,
                dto.backgroundColor,
                dto.username
            )
        }

        @JvmStatic
        fun buildButtonParams(
            proactiveMessages: ProactiveMessages?,
            buttonId: String?
        ): Map<AnalyticsParam, String?> = proactiveMessages?.let { msg ->
            buildProactiveParams(msg).toMutableMap().apply {
                // The button id is added after the proactive entries even when it is null, and
                // null messages yield an empty map with no ButtonId at all.
                this[AnalyticsParam.ButtonId] = buttonId
            }
        } ?: emptyMap()

        @JvmStatic
        fun buildProactiveParams(proactiveMessages: ProactiveMessages?): LinkedHashMap<AnalyticsParam, String?> {
            // LinkedHashMap keeps insertion order, so entries come out as MessageId, CampaignId,
            // RequestType, Component and then Location.
            val map = LinkedHashMap<AnalyticsParam, String?>()
            if (proactiveMessages != null) {
                val firstMessage = proactiveMessages.messages.firstOrNull()

                map[AnalyticsParam.MessageId] = proactiveMessages.messageId
                map[AnalyticsParam.CampaignId] = proactiveMessages.campaignId ?: ""
                map[AnalyticsParam.RequestType] = proactiveMessages.requestType.key
                // An empty message list, or a first message without a type, gives an empty
                // Component, just as a missing campaign id gives an empty CampaignId.
                map[AnalyticsParam.Component] = firstMessage?.type?.key ?: ""
                map[AnalyticsParam.Location] = proactiveMessages.location
            }
            return map
        }

        @JvmStatic
        fun toProactiveMessages(json: String?): ProactiveMessages? {
            return json?.let {
                // A new Moshi with the reflection-based Kotlin adapter is built on every call.
                // Null input skips parsing, a JSON null literal yields null, and malformed JSON
                // makes fromJson throw.
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()

                moshi.adapter(ProactiveMessages::class.java).fromJson(it)
            }
        }

        /**
         * Null dates stay null; otherwise the date's epoch milliseconds are returned.
         */
        @JvmStatic
        fun toTimestamp(date: Date?): Long? = date?.time
    }
}
