/*
 * Adapts one flow into another. Each instance picks a single conversion or filter by an integer
 * case index and forwards each accepted value to the wrapped downstream collector. Every emit
 * casts the incoming value to the type its case expects, so a collector built for one index must
 * only receive values of that type; otherwise the cast fails and the exception reaches the
 * collecting coroutine. Filter cases drop values without a signal, so downstream can see fewer
 * items than upstream. Mapping cases emit exactly one value per input, which may be null.
 */
package app.chat.ui

import app.auth.session.SessionUserType
import app.database.PendingRewardEntity
import app.element.Tool
import app.errors.LannoTorModel
import app.personality.ToolEntity
import app.profile.username.ProfileUsernameViewState
import app.session.ui.SortingComparator
import channels.ChannelSnapshot
import claims.ClaimRecord
import co.landero.luzia.foundation.networking.session.UserSession
import io.getstream.chat.android.models.InitializationState
import io.getstream.chat.android.models.User
import items.ChannelState
import kotlinx.coroutines.flow.FlowCollector
import media.MediaSelection
import onboarding.school.ProfileSchoolViewState
import rewards.RewardDaoFactory
import source.CollectorSource
import user.profile.UserProfile
import user.profile.UserRole

/**
 * Maps or filters each incoming value according to [caseIndex] and forwards the result to [downstream].
 */
class MappingCollector(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val caseIndex: Int,
) : FlowCollector<Any?> {

    constructor(downstream: FlowCollector<Any?>, source: CollectorSource, caseIndex: Int) : this(downstream, caseIndex)

    /**
     * The index is read on every emission but never changes, so the same branch runs for the whole
     * life of the collector, and each emission suspends until the downstream emit returns.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A null profile yields false rather than null, so downstream always receives a
                // Boolean.
                val profile = value as UserProfile?
                downstream.emit(profile?.role == UserRole.FULL_USER)
            }
            1 -> {
                val filter = value as String
                // Only empty strings are dropped; a string of spaces such as " " still passes.
                if (filter.isNotEmpty()) {
                    downstream.emit(filter)
                }
            }
            2 -> {
                // A null value is forwarded as null without calling the factory.
                val playCapability = value as LannoTorModel?
                downstream.emit(playCapability?.let { RewardDaoFactory.create(it) })
            }
            3 -> {
                val multicasted = value as C4.V_2
                val flow = Hs.x_2(
                    Hs.z_2(multicasted.b.f, C4.T_2(multicasted, null)),
                    C4.U_2(multicasted, null),
                )
                val parent = multicasted.a
                downstream.emit(C4.Q0_2(flow, parent.b, parent.c, A0.c_2(multicasted, 5)))
            }
            4 -> {
                val pair = value as Pair<*, *>
                // Only the second element is forwarded, so Pair("a", null) emits nothing.
                pair.second?.let { downstream.emit(it) }
            }
            5 -> {
                val list = value as List<*>
                if (!list.isEmpty()) {
                    downstream.emit(list)
                }
            }
            6 -> {
                val packed = (value as l1.f_2).a
                // Both packed halves are NaN: the size is unspecified.
                val size = if (packed == 9205357640488583168L) {
                    Pc.h_2.c
                } else if (l1.f_2.d(packed) >= 0.5f && l1.f_2.b(packed) >= 0.5f) {
                    // Positive infinity passes the 0.5 check, so each side is checked again and an
                    // infinite side gets the fallback dimension instead of a converted one.
                    val width = l1.f_2.d(packed)
                    val widthDimension =
                        if (!width.isInfinite() && !width.isNaN()) Pc.a_2(nr.c_2.b(l1.f_2.d(packed))) else Pc.b_2.l
                    val height = l1.f_2.b(packed)
                    val heightDimension =
                        if (!height.isInfinite() && !height.isNaN()) Pc.a_2(nr.c_2.b(l1.f_2.b(packed))) else Pc.b_2.l
                    Pc.h_2(widthDimension, heightDimension)
                }
                else null
                // If either side is below 0.5 or NaN, the size stays null and nothing is emitted;
                // for example, a width of 0.3 drops the value.
                if (size != null) {
                    downstream.emit(size)
                }
            }
            7 -> {
                // A null user forwards null instead of skipping the emission.
                val user = value as User?
                downstream.emit(user?.id)
            }
            8 -> {
                val state = value as InitializationState
                // Every state other than COMPLETE is dropped.
                if (state == InitializationState.COMPLETE) {
                    downstream.emit(state)
                }
            }
            9 -> {
                val isConnected = value as Boolean
                // False is dropped, so downstream only ever receives true; case 16 behaves the
                // same way.
                if (isConnected) {
                    downstream.emit(isConnected)
                }
            }
            10 -> downstream.emit(s0(7, value as List<*>))
            11 -> {
                // The cast here is nullable, so null lists are dropped while empty lists pass,
                // unlike case 5.
                val list = value as List<*>?
                if (list != null) {
                    downstream.emit(list)
                }
            }
            12 -> {
                val config = value as Map<*, *>
                if (config.isNotEmpty()) {
                    downstream.emit(config)
                }
            }
            13 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<ToolEntity>
                // Each entity is wrapped first and then the tool with id "image_recognition" is
                // removed, so a list holding only that tool emits an empty list rather than
                // nothing.
                downstream.emit(list.map { Tool(it) }.filter { it.entity.id != "image_recognition" })
            }
            14 -> {
                val pending = value as PendingRewardEntity?
                downstream.emit(
                    pending?.let {
                        ClaimRecord(it.isClaimed, it.id, it.level, it.earnedPoints)
                    }
                )
            }
            15 -> {
                // Only the first entry counts; an empty list emits null rather than nothing.
                val pending = (value as List<*>).firstOrNull() as PendingRewardEntity?
                downstream.emit(
                    pending?.let {
                        ClaimRecord(it.isClaimed, it.id, it.level, it.earnedPoints)
                    }
                )
            }
            16 -> {
                val state = value as Boolean
                if (state) {
                    downstream.emit(state)
                }
            }
            17 -> {
                val confirmation = value as Collection<*>
                if (confirmation.isNotEmpty()) {
                    downstream.emit(confirmation)
                }
            }
            18 -> {
                // A type check is used instead of a cast, so values of other types are dropped
                // instead of failing.
                if (value is MediaSelection) {
                    downstream.emit(value)
                }
            }
            19 -> {
                val uri = (value as MediaSelection).uri
                // Selections without a URI are dropped.
                if (uri != null) {
                    downstream.emit(uri)
                }
            }
            20 -> downstream.emit((value as Map<*, *>).values)
            // Emits a new sorted list; the incoming collection itself is left in its order.
            21 -> downstream.emit((value as Collection<*>).sortedWith(SortingComparator(19)))
            22 -> {
                val input = value as String
                // At least three characters are required: "ab" is dropped and "abc" passes.
                if (input.length > 2) {
                    downstream.emit(input)
                }
            }
            23 -> {
                val viewState = value as ProfileSchoolViewState
                downstream.emit(viewState.query)
            }
            24 -> {
                val result = value as ChannelSnapshot
                downstream.emit(result.toChannel())
            }
            25 -> {
                val channelState = value as ChannelState
                // Only the channels field is replaced; the other fields carry over through copy,
                // and case 26 does the same.
                downstream.emit(channelState.copy(channels = k0(channelState.channels)))
            }
            26 -> {
                val channelState = value as ChannelState
                downstream.emit(channelState.copy(channels = k0(channelState.channels)))
            }
            27 -> {
                val viewState = value as ProfileUsernameViewState
                downstream.emit(viewState.username)
            }
            28 -> {
                // A null session forwards null instead of skipping the emission.
                val entity = value as UserSession?
                downstream.emit(entity?.masterUserId)
            }
            else -> {
                // Any index outside 0 to 28, negatives included, lands here, and a null session
                // yields false.
                val session = value as UserSession?
                downstream.emit(session?.userType == SessionUserType.FULL_USER)
            }
        }
    }
}
