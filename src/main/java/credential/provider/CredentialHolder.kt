package credential.provider

import credentials.Credential

class CredentialHolder(@JvmField val credential: Credential) {

    fun getCredential(): Credential = credential

}
