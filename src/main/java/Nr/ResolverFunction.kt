/*
 * Works as a single Function1 and call callback whose kind picks the body invoke runs, with first
 * and second holding captured values. The methods o and e resume a continuation in second, with
 * the failure or the response. Kind 0 resolves a nested class by name from one of three sources,
 * checked in order. Kind 1 resolves a class for a request, preferring a descriptor deserialized
 * from Kotlin metadata and otherwise falling back to a Java class whose parent matches the scope's
 * owner. Kind 2 cancels a call, and any other kind calls a() on first and returns null.
 */
package Nr

import Ah.P_2
import Dr.J_2
import Mp.c0_2
import java.io.IOException
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import os.M_2
import os.S

// One class for several lambda bodies and a call callback; kind selects the body.
class ResolverFunction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function1<Any?, Any?>, ft.f_2 {

    /**
     * Discards attributes and nullable, and builds kind 3, which invoke handles in its else
     * branch.
     */
    constructor(
        arguments: List<*>,
        attributes: M_2,
        typeConstructor: S,
        nullable: Boolean
    ) : this(3, typeConstructor, arguments)

    /**
     * The continuation is resumed with the exception only when the call's o flag is false.
     */
    override fun o(call: ft.e_2, e: IOException) {
        if (!(call as kt.j_2).o) {
            (second as Es.l<ft.H_2>).resumeWithException(e)
        }
    }

    override fun e(call: ft.e_2, response: ft.H_2) {
        (second as Es.l<ft.H_2>).resume(response)
    }

    /**
     * Any kind other than 0, 1 or 2 reaches the else branch, which calls a() on first.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 checks the name against three sources in order: the set from r, then the set
            // from s, then the map from t. The result stays null when none of them yields a class.
            0 -> {
                val name = p1 as Yr.f_2
                val scope = first as r_2
                val context = second as Dc.b_2
                val ownerDescriptor = scope.n
                var result: Ar.f_2? = null
                // Because r is checked first, a name found in both r and s is handled only by the
                // Java lookup.
                if ((scope.r.invoke() as Set<*>).contains(name)) {
                    val components = context.a as Mr.a_2
                    // The owner must have a class id, because the !! throws otherwise.
                    val outerClassId = fs.e_2.f(ownerDescriptor)!!
                    val classId = outerClassId.d(name)
                    val request = Jr.l(classId, scope.o, 2)
                    val javaClass = (components.b as Fr.b_2).a(request)
                    if (javaClass != null) {
                        // The descriptor is built only when the finder returns a Java class.
                        result = j_2(context, ownerDescriptor, javaClass, null)
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val generated = buildList<Ar.f_2> { }
                    when (generated.size) {
                        0 -> {}
                        1 -> result = generated.single()
                        else -> throw IllegalStateException(
                            "Multiple classes with same name are generated: $generated"
                        )
                    }
                } else {
                    // A descriptor is created only for a name present in t's map, and it is built
                    // from that field with a fresh lazy value.
                    val field = (scope.t.invoke() as Map<*, *>)[name] as Gr.t_2?
                    if (field != null) {
                        val storageManager = (context.a as Mr.a_2).a as ns.l
                        val lazyValue = ns.i_2(storageManager, Br.l(scope, 8))
                        val components = context.a as Mr.a_2
                        result = Dr.w_2.Q(
                            components.a as ns.l,
                            scope.n,
                            name,
                            lazyValue,
                            P_2.z0(context, field),
                            (components.j as Fr.e_2).a(field)
                        )
                    }
                }
                result
            }
            // Kind 1 works in two stages. It first finds a Kotlin class, either through the
            // request's Java class or by class id and metadata version. It then either
            // deserializes that class or falls back to a Java class.
            1 -> {
                val request = p1 as u_2
                val scope = first as y_2
                val classId = Yr.b_2(scope.o.e, request.a)
                val context = second as Dc.b_2
                val outerContext = scope.b
                val components = context.a as Mr.a_2
                var javaClass: Gr.n_2? = request.b
                val metadataVersion = ys.k_2.d(((outerContext.a as Mr.a_2).d as Rr.f_2).c().c)
                val lookupResult: Mc.d_2?
                if (javaClass != null) {
                    val finder = components.c as Fr.b_2
                    val fqName = javaClass.c()
                    // When the Java class has no fqName, or the finder cannot locate it,
                    // lookupResult is null and no Kotlin class is used.
                    lookupResult = if (fqName != null) {
                        val foundClass = o5.e_2.U(fqName.b(), finder.a)
                        if (foundClass != null) {
                            val binaryClass = rh.l.m(foundClass)
                            if (binaryClass != null) Mc.d_2(binaryClass) else null
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    lookupResult = (components.c as Fr.b_2).b(classId, metadataVersion)
                }
                val kotlinClass = if (lookupResult != null) lookupResult.a_3 as Fr.c_2? else null
                val kotlinClassId = if (kotlinClass != null) Gr.c_2.a(kotlinClass.a) else null
                var result: Ar.f_2? = null
                // If this condition fails, the result stays null and no fallback is attempted.
                if (kotlinClassId == null || kotlinClassId.b.e().d() && !kotlinClassId.c) {
                    // The lookup starts as w_2.l, which means the Java fallback. It becomes v_2
                    // when a descriptor is deserialized, and x_2.l for a non-CLASS header.
                    var lookup: g5.r_2 = w_2.l
                    if (kotlinClass != null) {
                        val header: c0_2 = kotlinClass.b
                        if (header.c as Sr.a_2 == Sr.a_2.CLASS) {
                            // Classes with Kotlin metadata are deserialized from it
                            val deserialized = (outerContext.a as Mr.a_2).d as Rr.f_2
                            val classData = deserialized.f(kotlinClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                deserialized.c().t.a(Gr.c_2.a(kotlinClass.a), classData)
                            }
                            if (descriptor != null) {
                                lookup = v_2(descriptor)
                            }
                        } else {
                            lookup = x_2.l
                        }
                    }
                    // A v_2 yields its descriptor, x_2 yields null, and w_2 tries Java. Any other
                    // subtype throws NoWhenBranchMatchedException.
                    if (lookup is v_2) {
                        result = lookup.l
                    } else if (lookup !is x_2) {
                        if (lookup !is w_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        // A Java class is looked up by class id only when the request supplied
                        // none.
                        if (javaClass == null) {
                            javaClass = (components.b as Fr.b_2).a(Jr.l(classId, null, 4))
                        }
                        if (javaClass != null) {
                            val fqName = javaClass.c()
                            // The Java class is accepted only when its fqName exists, d() is false
                            // and its parent equals the owner's e; for example, a class whose
                            // parent differs gives null.
                            if (fqName != null && !fqName.d()) {
                                val parentFqName = fqName.e()
                                val owner: J_2 = scope.o
                                if (parentFqName == owner.e) {
                                    result = j_2(context, owner, javaClass, null)
                                }
                            }
                        }
                    }
                }
                result
            }
            // Kind 2 cancels the call and swallows any Throwable.
            2 -> {
                try {
                    (first as kt.j_2).cancel()
                } catch (e: Throwable) {
                }
                Unit
            }
            else -> {
                (first as S).a()
                null
            }
        }
    }
}
