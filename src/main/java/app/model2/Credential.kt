package app.model2

/**
 * Generated equals and hashCode still compare the password; only toString masks it.
 */
data class Credential(
    val username: String,
    val password: String,
    val persistence: CredentialPersistence
) {
    enum class CredentialPersistence {
        ForSession,
        Permanent
    }

    // Printed under the name of the URL credential it models.
    override fun toString(): String =
        "URLCredential(username=$username, password=****, persistence=$persistence)"
}
