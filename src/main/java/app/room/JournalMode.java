/*
 * Enumerates three modes, automatic, truncate and write-ahead logging, with no extra members.
 */
package app.room;

public
enum JournalMode {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING;
}
