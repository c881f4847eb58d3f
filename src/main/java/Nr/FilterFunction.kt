/*
 * Holds five shared singletons chosen by kind: a plain and a negated Boolean filter on Gr.v_2.i(),
 * a cast to U_2, a scope's variable names, and a type's classifier when it is an Ar.f_2, otherwise
 * null.
 */
package Nr

import Dr.U_2

class FilterFunction(
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    companion object {
        @JvmField
        val NEGATED_MEMBER_FILTER = FilterFunction(0)

        @JvmField
        val IDENTITY = FilterFunction(1)

        @JvmField
        val MEMBER_FILTER = FilterFunction(2)

        @JvmField
        val VARIABLE_NAMES = FilterFunction(3)

        @JvmField
        val CLASS_DESCRIPTOR = FilterFunction(4)
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> !(p1 as Gr.v_2).i()
        1 -> p1 as U_2
        2 -> (p1 as Gr.v_2).i()
        3 -> (p1 as kotlin.reflect.jvm.internal.impl.resolve.scopes.p_2).getVariableNames()
        else ->
            (p1 as os.z_2).s0().a()
                .let { if (it is Ar.f_2) it else null }
    }
}
