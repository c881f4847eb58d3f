/*
 * Passes ChatViewModel4's class and its reflected type to tq.a_2 once, when the companion object
 * is first initialized.
 */
package app.http

import kotlin.reflect.typeOf

/**
 * Sets up the type of the response adapter attribute key.
 */
public abstract class ResponseAdapterAttributes {
    public companion object {
        public const val DEFAULT_VALUE: Int = 0

        init {
            // Any Throwable from typeOf is swallowed, leaving the type null.
            val type = try {
                typeOf<ChatViewModel4>()
            } catch (e: Throwable) {
                null
            }
            tq.a_2(ChatViewModel4::class, type)
            if ("ResponseAdapterAttributeKey".isBlank()) {
                throw IllegalArgumentException("Name can't be blank")
            }
        }
    }
}
