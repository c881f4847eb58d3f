/*
 * Shared helpers for generated code. Several aliases copy text through a presized StringBuilder.
 * Several others run the same null checks on composable arguments, checking the scope before the
 * back stack entry.
 */
package util

/**
 * Builds the text of generated adapters' toString(): the given capacity sizes the buffer up front.
 */
object FormatUtil {
    /**
     * The capacity only presizes the buffer: longer text still fits after a regrowth, and a
     * negative capacity makes StringBuilder throw NegativeArraySizeException.
     */
    @JvmStatic
    fun build(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    /**
     * Same body as build, so the two always return the same text for the same input.
     */
    @JvmStatic
    fun buildString(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    @JvmStatic
    fun withClosingParen(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()

    // The same builder as [build], under the names its callers use.
    @JvmStatic
    fun buildWithCapacity(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun withCapacity(capacity: Int, text: String): String = build(capacity, text)

    @JvmStatic
    fun describe(capacity: Int, text: String): String = build(capacity, text)

    /**
     * Delegates to build like the aliases above it, so it returns the text unchanged.
     */
    @JvmStatic
    fun g(capacity: Int, text: String): String = build(capacity, text)

    /**
     * Checks the arguments a composable destination receives: the changed flags must be a number,
     * and the scope and the back stack entry must not be null (named by scopeName and entryName).
     */
    @JvmStatic
    fun checkArguments(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String) {
        changed.toInt()
        // Scope is checked first, so when both scope and entry are null the message names only
        // scopeName.
        if (scope == null) throw NullPointerException("Parameter specified as non-null is null: $scopeName")
        if (entry == null) throw NullPointerException("Parameter specified as non-null is null: $entryName")
    }

    // The same check as [checkArguments], under the names route bodies call it by.
    @JvmStatic
    fun checkComposableParams(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String) =
        checkArguments(changed, scope, scopeName, entry, entryName)

    /**
     * Delegates unchanged, so it throws exactly the NullPointerException that checkArguments
     * would.
     */
    @JvmStatic
    fun trace(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String) =
        checkArguments(changed, scope, scopeName, entry, entryName)

    @JvmStatic
    fun checkParameters(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String) =
        checkArguments(changed, scope, scopeName, entry, entryName)

    @JvmStatic
    fun requireArgs(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String) =
        checkArguments(changed, scope, scopeName, entry, entryName)

    @JvmStatic
    fun logComposable(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String) =
        checkArguments(changed, scope, scopeName, entry, entryName)
}
