/*
 * Implements createTransition by substituting the checked type with the given TypeSubstitutor and
 * handing the result to owner.unwrapCapturedType.
 */
package app.types

import app.chat3.ChannelComposables
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

class StateTypeSubstituter(
    private val owner: TypeCheckerContext,
    private val substitutor: TypeSubstitutor
) : ChannelComposables() {
    override fun createTransition(
        state: TypeCheckerState,
        type: KotlinTypeMarker
    ): SimpleTypeMarker {
        // Passes the type through owner.lowerBoundOrSelf, casts it to KotlinType and substitutes
        // it with INVARIANT variance. It throws NullPointerException if unwrapCapturedType gives
        // null.
        return owner.unwrapCapturedType(
            substitutor.safeSubstitute(
                owner.lowerBoundOrSelf(type) as KotlinType,
                Variance.INVARIANT
            )
        )!!
    }
}
