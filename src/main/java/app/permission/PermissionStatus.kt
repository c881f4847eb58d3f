/*
 * Models the result of a permission check; Denied carries whether only the settings can still
 * grant the permission.
 */
package app.permission

/**
 * A runtime permission's state: granted, or denied; a denial the system will no longer ask about
 * can only be answered in the app's system settings.
 */
sealed class PermissionStatus {
    data object Granted : PermissionStatus()

    data class Denied(val shouldOpenSettings: Boolean) : PermissionStatus()
}
