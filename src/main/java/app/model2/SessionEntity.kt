/*
 * Pairs a stored credential with the user's first and last name.
 */
package app.model2

data class SessionEntity(
    val credential: Credential,
    val firstName: String,
    val lastName: String
)
