// Stand-in for Stream Chat's state enums (ConnectionState, InitializationState, SyncStatus; not served by
// any registry).
package io.getstream.chat.android.models

sealed class ConnectionState {
    data object Connected : ConnectionState()
    data object Connecting : ConnectionState()
    data object Offline : ConnectionState()
}

enum class InitializationState { NOT_INITIALIZED, INITIALIZING, COMPLETE }

enum class SyncStatus(val status: Int) {
    SYNC_NEEDED(-1),
    COMPLETED(1),
    FAILED_PERMANENTLY(2),
    IN_PROGRESS(3),
    AWAITING_ATTACHMENTS(4),
}
