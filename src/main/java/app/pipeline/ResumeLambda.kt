/*
 * A suspend function that ignores its E_2 argument and calls run on owner.worker.
 */
package app.pipeline

import Es.E_2

class ResumeLambda(private val owner: SessionStore) : suspend (E_2) -> Unit {
    override suspend fun invoke(scope: E_2) {
        owner.worker.run()
    }
}
