/*
 * Maps one argument to a result, and the kind picks which of many unrelated mappings applies. The
 * mappings cover null checks, identity, safe casts, content enter and exit transitions, resolver
 * lookup with a fallback, registration of JSON element descriptors, configuration setters and
 * unwrapping of a Context. Kinds that return Unit either change the argument or do nothing. Most
 * kinds cast the argument without checking, so a wrong type throws, and any kind not listed gets
 * the last branch.
 */
package app.functions

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.c_2
import androidx.lifecycle.e0_2
import app.coroutines.ScopeElement
import app.coroutines.ThreadElement
import app.descriptors.DescriptorBuilder
import app.factories.DescriptorFactory
import app.jsonsupport.LazyDescriptor
import app.layout.LayoutDirection
import app.lookup.ResolverLookup
import app.motion.FadeEasings
import app.motion.MotionSpecs
import app.motion.SlideEasings
import app.navstate.StackEntry
import app.offsets.LtrSlideOffset
import app.remoteconfig.RemoteConfigSettingsBuilder
import app.resolvers.FallbackResolver
import app.savedstate.SavedStateHolder
import app.semantics.SemanticsFlags
import app.semantics.SemanticsReceiver
import app.serialinternal.TypeChecks
import app.transition.ContentTransitionScope
import app.transition.EnterMotion
import app.transition.ExitMotion
import app.transition.RuntimeSupport
import app.transition.SlideOffset
import app.transition.SlideOffsetDefault
import app.types.TypeRef
import app.viewmodel.ViewModelExtras
import app.wrappers.Wrappers
import com.braze.jetpackcompose.contentcards.ContentCardsListKt
import com.braze.models.cards.Card

// Runs one of several small single-argument lambdas, chosen by kind.
class SwitchFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Returns a Boolean that is true only for null. Kinds 1 and 19 return the argument
            // unchanged.
            0 -> return p1 == null
            1 -> return p1
            // Safe casts, so a value of another type gives null instead of throwing.
            2 -> return p1 as? ScopeElement
            3 -> return p1 as? ThreadElement
            4 -> return Unit
            5 -> return Unit
            6 -> return Unit
            7 -> return EnterMotion.NONE
            8 -> return ExitMotion.NONE
            9 -> {
                (p1 as ContentTransitionScope).run {
                    // The fade and slide tweens are built with the same first two arguments and
                    // differ only in their easing.
                    val fade = c_2.d(MotionSpecs.tween(300, 0, FadeEasings.standard, 2), 2)
                    val slideSpec = MotionSpecs.tween(300, 0, SlideEasings.enter, 2)
                    val defaultOffset = SlideOffsetDefault.instance
                    // The layout direction picks the slide offset: Ltr uses LtrSlideOffset, and
                    // Rtl uses SlideOffset with mode 0. Any other direction adds EnterMotion.NONE
                    // instead of a slide.
                    return fade.plus(when (this.layoutDirection) {
                            LayoutDirection.Ltr -> c_2.l(
                                    slideSpec,
                                    LtrSlideOffset(defaultOffset, this)
                                )
                            LayoutDirection.Rtl -> c_2.l(
                                    slideSpec,
                                    SlideOffset(defaultOffset, this, 0)
                                )
                            else -> EnterMotion.NONE
                        })
                }
            }
            10 -> {
                (p1 as ContentTransitionScope).run {
                    // A fade is combined with slideOut argument 5 and exit easing. Kind 22 builds
                    // the same transition from the scope passed directly.
                    return c_2.e(MotionSpecs.tween(300, 0, FadeEasings.standard, 2), 2).plus(ContentTransitionScope.slideOut(this, 5, MotionSpecs.tween(300, 0, SlideEasings.exit, 2)))
                }
            }
            11 -> return c_2.d(null, 1)
            12 -> {
                RuntimeSupport.verify(p1)
                throw NullPointerException()
            }
            13 -> {
                val type = p1 as TypeRef
                // A registered resolver is used first. When none exists, a FallbackResolver is
                // created only for types that TypeChecks supports, and other types give null.
                return ResolverLookup.find(type) ?: if (TypeChecks.isSupported(type)) FallbackResolver(type) else null
            }
            14 -> {
                val type = p1 as TypeRef
                val resolver = ResolverLookup.find(type) ?: if (TypeChecks.isSupported(type)) FallbackResolver(type) else null
                // Uses the same lookup as kind 13 but wraps a found resolver; null stays null.
                return if (resolver != null) Wrappers.wrap(resolver) else null
            }
            15 -> return Unit
            16 -> return true
            17 -> return Unit
            18 -> {
                (p1 as DescriptorBuilder).run {
                    // Registers five named elements, each with a LazyDescriptor over
                    // DescriptorFactory kinds 10 to 14, matched to the names in order.
                    DescriptorBuilder.element(this, "JsonPrimitive", LazyDescriptor(DescriptorFactory(10)))
                    DescriptorBuilder.element(this, "JsonNull", LazyDescriptor(DescriptorFactory(11)))
                    DescriptorBuilder.element(this, "JsonLiteral", LazyDescriptor(DescriptorFactory(12)))
                    DescriptorBuilder.element(this, "JsonObject", LazyDescriptor(DescriptorFactory(13)))
                    DescriptorBuilder.element(this, "JsonArray", LazyDescriptor(DescriptorFactory(14)))
                    return Unit
                }
            }
            19 -> return p1
            20 -> return ContentCardsListKt.o(p1 as Card)
            21 -> {
                val settings = p1 as RemoteConfigSettingsBuilder
                if (3600L < 0L) {
                    throw IllegalArgumentException(
                        RuntimeSupport.concat(
                            "Minimum interval between fetches has to be a non-negative number. ",
                            " is an invalid argument",
                            3600L
                        )
                    )
                }
                // Sets a fixed minimum fetch interval of 3600 seconds on the builder.
                settings.minimumFetchIntervalInSeconds = 3600L
                return Unit
            }
            22 -> return c_2.e(MotionSpecs.tween(300, 0, FadeEasings.standard, 2), 2).plus(ContentTransitionScope.slideOut(p1 as ContentTransitionScope, 5, MotionSpecs.tween(300, 0, SlideEasings.exit, 2)))
            23 -> {
                // Sets the semantics flag to true on the receiver.
                SemanticsFlags.set(p1 as SemanticsReceiver, true)
                return Unit
            }
            // Integer division truncates toward zero: 20 gives 2, 7 gives 0, and -9 gives -1.
            24 -> return (p1 as Int) / 8
            25 -> {
                val context = p1 as Context
                // Unwraps one level only: a ContextWrapper gives its base context and any other
                // Context gives null. Kind 26 does the same.
                return if (context is ContextWrapper) context.baseContext else null
            }
            26 -> {
                val context = p1 as Context
                return if (context is ContextWrapper) context.baseContext else null
            }
            // Reads the value held by the stack entry.
            27 -> return (p1 as StackEntry).value
            28 -> return SavedStateHolder(e0_2.b(p1 as ViewModelExtras))
            else -> return c_2.e(MotionSpecs.tween(700, 0, null, 6), 2)
        }
    }
}
