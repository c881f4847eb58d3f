package app.analytics4

/**
 * Reads list columns of the personalities table, which are stored joined with "|".
 */
object ListConverter {
    /**
     * An empty or null column gives an empty list.
     */
    @JvmStatic
    fun parseList(value: String?): List<String> =
        if (value.isNullOrEmpty()) emptyList() else value.split("|")
}
