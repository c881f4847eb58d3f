package storage

/** Read access to the app's secrets (API keys of the services it uses). */
interface SecureStorage {
    fun obtainKey(key: SecureKey): String
}
