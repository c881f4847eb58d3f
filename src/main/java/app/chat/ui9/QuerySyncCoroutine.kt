/*
 * Copies query into the shared state only when the state's current text differs from it, and
 * otherwise leaves the state unchanged. create builds a fresh instance with the same state and
 * query for each new completion, and invoke runs that instance's invokeSuspend with Unit.
 */
package app.chat.ui9

import Es.E_2
import T0.c0_2
import U1.z_2
import br.c_2
import coroutine.internal.i_2
import kotlin.jvm.functions.Function2
import rh.l

// Класс QuerySyncCoroutine синхронизирует состояние запроса
class QuerySyncCoroutine(
    val state: c0_2<z_2>,
    completion: c_2,
    val query: String
) : i_2(2, completion), Function2<E_2, c_2, Any> {
    override fun create(value: Any?, completion: c_2): c_2 {
        return QuerySyncCoroutine(state, completion, query)
    }

    override fun invoke(p1: E_2, p2: c_2): Any {
        return (create(p1, p2) as QuerySyncCoroutine).invokeSuspend(Unit) as Any
    }

    override fun invokeSuspend(result: Any?): Any {
        l.N(result)
        // Если состояние не содержит текущего запроса
        if (state.value.a.b != query) {
            // For example, the query "abc" gives a length of 3, so the range passed is (3, 3).
            val length = query.length
            // Курсор ставится в конец нового текста
            state.value = z_2.b(state.value, query, y2.c_2.f(length, length), 4)
        }
        return Unit
    }
}
