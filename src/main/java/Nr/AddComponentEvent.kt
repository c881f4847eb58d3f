/*
 * Serves as a single Function1 and call callback whose integer kind picks which body invoke runs,
 * with first and second holding that body's captured values. The callback methods o and e resume a
 * continuation held in second, with the failure or with the response. The invoke bodies do
 * unrelated jobs, including: resolving members by name; turning a loaded native ad into an item
 * and resuming a waiting continuation; deciding whether an annotation applies; picking qualifiers
 * by index; resetting audio for an attachment; and cancelling a call. Each body casts first,
 * second and its argument to the types it expects, so a mismatched kind and payload fails with a
 * ClassCastException.
 */
package Nr

import Ar.X_2
import Dr.U_2
import T0.c0_2
import co.landero.luzia.core.ads.model.CreativeSummary
import com.google.android.gms.ads.nativead.NativeAd
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import io.getstream.chat.android.models.Attachment
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import os.M_2
import os.S

// One class for several lambda bodies and a call callback; kind selects the body.
class AddComponentEvent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?>, ft.f_2 {

    /**
     * Discards memberScope, attributes and nullable, and builds kind 10 with typeConstructor as
     * first and arguments as second, so invoke only calls a() on typeConstructor and returns null.
     */
    constructor(
        arguments: List<*>,
        memberScope: kotlin.reflect.jvm.internal.impl.resolve.scopes.p_2,
        attributes: M_2,
        typeConstructor: S,
        nullable: Boolean
    ) : this(10, typeConstructor, arguments)

    /**
     * Failure callback: it resumes the continuation with the exception only when the call's o flag
     * is false, and leaves the continuation untouched when that flag is set; the call must be a
     * kt.j_2 or the cast throws.
     */
    override fun o(call: ft.e_2, e: IOException) {
        if (!(call as kt.j_2).o) {
            (second as Es.l<ft.H_2>).resumeWithException(e)
        }
    }

    /**
     * Success callback: it resumes with the response without checking the call's o flag.
     */
    override fun e(call: ft.e_2, response: ft.H_2) {
        (second as Es.l<ft.H_2>).resume(response)
    }

    /**
     * Any kind outside 0 to 10, negatives included, falls to the else branch, which expects a
     * String argument.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0: if the property in first already has the requested name, the result is a
            // one-element list of it; otherwise it is scope.F's results followed by scope.E's.
            0 -> {
                val accessorName = p1 as Yr.f_2
                val property: Dr.p_2 = first as U_2
                if (property.getName() == accessorName) {
                    listOf(property)
                } else {
                    val scope = second as r_2
                    // E is evaluated before F, yet F's elements come first in the combined list.
                    val fromFunctions = scope.E(accessorName)
                    scope.F(accessorName) + fromFunctions
                }
            }
            // Kind 1: it stores the ad on the client, parses the creative summary extra, logs the
            // summary, builds a K5.e_2 from the ad fields and resumes the continuation held in
            // second.
            1 -> {
                val nativeAd = p1 as NativeAd
                val client = first as O5.g_2

                // The ad is stored before parsing, so the client holds it even when the summary
                // cannot be read.
                client.e = nativeAd
                // The result is null when responseInfo, its extras or the key is missing, and the
                // summary then stays null.
                val json = nativeAd.responseInfo?.responseExtras?.getString("creative_summary")
                val logger = client.b
                // Parse JSON to CreativeSummary
                val summary: CreativeSummary? = if (json != null) {
                    // Each of the three parse failures is logged and yields null, so the ad is
                    // still delivered, only without a summary.
                    try {
                        client.d.a(CreativeSummary::class.java).fromJson(json)
                    } catch (e: JsonDataException) {
                        fd.g_2.k0(logger, "Failed to parse creative summary JSON: " + e.message)
                        null
                    } catch (e: JsonEncodingException) {
                        fd.g_2.k0(logger, "JSON encoding error for creative summary: " + e.message)
                        null
                    } catch (e: IOException) {
                        fd.g_2.k0(logger, "IO error while parsing creative summary: " + e.message)
                        null
                    }
                } else {
                    null
                }

                if (summary != null) {
                    logger.n(G5.f_2(summary.a, summary.b))
                }
                val headline = nativeAd.headline
                val body = nativeAd.body
                val callToAction = nativeAd.callToAction
                val advertiser = nativeAd.advertiser
                val iconUrl = nativeAd.icon?.uri?.toString()
                val store = nativeAd.store
                // The resolved key is summary.a only when summary.b is true. For example, b =
                // false gives null here while adKeyString still carries a.
                val resolvedAdKey = if (summary != null) {
                    (if (summary.b!!) summary else null)?.a
                } else {
                    null
                }
                val adKeyString = summary?.a

                val li = K5.e_2(
                    headline,
                    body,
                    callToAction,
                    advertiser,
                    iconUrl,
                    store,
                    nativeAd,
                    resolvedAdKey,
                    adKeyString
                )

                val cancellableContinuation = second as Es.l<Any?>
                // The item is resumed only when w() returns true; otherwise the built item is
                // dropped.
                if (cancellableContinuation.w()) {
                    cancellableContinuation.resume(Ca.i_2(li))
                }
                Unit
            }
            // Kind 2 returns a Boolean. An f_2 annotation with g set, or one used under
            // TYPE_PARAMETER_BOUNDS, gives true at once. Otherwise the result is true only if the
            // type is present, xr.h_2.r finds its classifier, and the annotation's target argument
            // lists "TYPE".
            2 -> {
                val typeQualifiers = second as Qr.a_2
                val enhancement = first as Qr.o_2
                val annotation = p1 as Br.c_2
                if (annotation is f_2) {
                    if (annotation.g) {
                        return true
                    }
                    if (enhancement.d == Jr.a_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                var result = false
                val type = typeQualifiers.a
                if (type != null) {
                    val classifier = (type as os.z_2).s0().a()
                    if (classifier != null && xr.h_2.r(classifier) != null) {
                        val targetArgument = Jr.b_2.c(annotation, xr.l.t)
                        if (targetArgument != null) {
                            val targets = Jr.b_2.a(targetArgument, false)
                            // Applies when the annotation targets TYPE
                            if (targets.any { it == "TYPE" }) {
                                result = true
                            }
                        }
                    }
                }
                result
            }
            // Kind 3: a qualifier is taken from predefined first, then from the computed array,
            // and Qr.d_2.e is the fallback. For example, index 5 with no predefined entry and an
            // array of size 3 gives Qr.d_2.e.
            3 -> {
                val index = (p1 as Number).toInt()
                val predefined = first as Qr.q_2?
                if (predefined != null) {
                    // A null entry here falls through to the array.
                    val qualifiers = predefined.a.get(index) as Qr.d_2?
                    if (qualifiers != null) {
                        return qualifiers
                    }
                }
                // A negative index skips the array and reaches the fallback.
                if (index >= 0) {
                    val computed = second as Array<Qr.d_2>
                    if (index < computed.size) {
                        return computed[index]
                    }
                }
                Qr.d_2.e
            }
            // Kind 4: it takes o from first when the argument is true and from second otherwise,
            // then wraps it in m1.q_2.
            4 -> {
                val value = if (p1 as Boolean) (first as Nn.x_2).o else (second as Nn.x_2).o
                m1.q_2(value)
            }
            // Kind 5 links scope.d to first's e and scope.f to second's c, then links scope.e and
            // scope.g to the parent's d and f, each with 0.0f and 6. After that it passes
            // i2.l("spread") to scope.b.
            5 -> {
                val scope = p1 as i2.b_2
                ed.g_2.z(scope.d, (first as i2.c_2).e, 0.0f, 6)
                val other = second as i2.c_2
                ed.g_2.z(scope.f, other.c, 0.0f, 6)
                val parent = scope.c
                e8.b_2.l(scope.e, parent.d, 0.0f, 6)
                e8.b_2.l(scope.g, parent.f, 0.0f, 6)
                scope.b(i2.l("spread"))
                Unit
            }
            // Kind 6: the captured descriptor goes first and the incoming one second when n is
            // called.
            6 -> {
                val secondDescriptor = p1 as Ar.d_2
                val firstDescriptor = second as Ar.d_2
                (first as Z2.a_2).n(firstDescriptor, secondDescriptor)
                Unit
            }
            // Kind 7 applies three checks in order, and each failure is logged at VERBOSE. Only
            // when all three pass is l called with the id. The observer in second runs afterwards
            // in every case.
            7 -> {
                // resetAudio
                val attachment = p1 as Attachment
                val developers = first as Zn.d_2
                val observerDelegate = developers.b
                // The first rejection happens when Jk.c_2.z returns false for the attachment.
                if (!Jk.c_2.z(attachment)) {
                    val logger = observerDelegate.a()
                    val validator = logger.c
                    val priority = Fp.e_2.VERBOSE
                    val tag = logger.a
                    // The message is only built and written when h allows this priority and tag.
                    if (validator.h(priority, tag)) {
                        logger.b.a(
                            priority,
                            tag,
                            "[resetAudio] rejected (not an audio recording): ${attachment.type}",
                            null
                        )
                    }
                } else if (observerDelegate.b.invoke(attachment) as String? == null) {
                    // This branch is reached when observerDelegate.b returns null for the
                    // attachment.
                    val logger = observerDelegate.a()
                    val validator = logger.c
                    val priority = Fp.e_2.VERBOSE
                    val tag = logger.a
                    if (validator.h(priority, tag)) {
                        logger.b.a(priority, tag, "[resetAudio] rejected (no recordingUri): $attachment", null)
                    }
                } else {
                    // The id comes from the attachment's hashCode and must equal a.a of the
                    // current state value.
                    val playerMessageId = attachment.hashCode()
                    if ((observerDelegate.d.value as yp.b_2).a.a != playerMessageId) {
                        val logger = observerDelegate.a()
                        val validator = logger.c
                        val priority = Fp.e_2.VERBOSE
                        val tag = logger.a
                        if (validator.h(priority, tag)) {
                            logger.b.a(priority, tag, "[resetAudio] rejected (not playing): $playerMessageId", null)
                        }
                    } else {
                        observerDelegate.a.l(playerMessageId)
                    }
                }
                // The observer runs whichever branch was taken above, rejections included.
                val observer = second as (Attachment) -> Any?
                observer.invoke(attachment)
                Unit
            }
            // Kind 8 cancels the call and swallows any Throwable, so cancellation never propagates
            // out of invoke.
            8 -> {
                try {
                    (first as kt.j_2).cancel()
                } catch (e: Throwable) {
                }
                Unit
            }
            // Kind 9 looks up a proto by name in index.a and returns null when it is absent.
            // Otherwise it builds the result with Dr.w_2.Q, using the storage from
            // classDescriptor.l.a, index.c and an ms.a_2 built around B7.d_2(6, ...).
            9 -> {
                val name = p1 as Yr.f_2
                val index = first as com.google.firebase.messaging.x_2
                val proto = (index.a as LinkedHashMap<*, *>)[name] as Tr.v_2?
                if (proto != null) {
                    val classDescriptor = second as ms.j_2
                    Dr.w_2.Q(
                        (classDescriptor.l.a as ks.j_2).a,
                        classDescriptor,
                        name,
                        index.c as ns.i_2,
                        ms.a_2((classDescriptor.l.a as ks.j_2).a, B7.d_2(6, classDescriptor, proto)),
                        X_2.a
                    )
                } else {
                    null
                }
            }
            // Only the secondary constructor creates kind 10.
            10 -> {
                (first as S).a()
                null
            }
            else -> {
                // For any other kind, second's setValue runs before first's callback receives the
                // same text.
                val text = p1 as String
                (second as c0_2).setValue(text)
                (first as (String) -> Any?).invoke(text)
                Unit
            }
        }
    }
}
