package dates

/** Date formats the app exchanges dates in; [pattern] is a SimpleDateFormat pattern. */
enum class DateFormatType(val pattern: String) {
    /** Calendar dates as the server sends and takes them (birthdays). */
    SERVER("yyyy-MM-dd"),
}
