/*
 * Wraps one Credential, readable as a Java field or through getCredential().
 */
package credential.provider

import androidx.credentials.Credential

class CredentialHolder(@JvmField val credential: Credential) {

    fun getCredential(): Credential = credential

}
