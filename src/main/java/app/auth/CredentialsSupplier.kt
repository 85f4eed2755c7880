/*
 * Builds a supplier that reads the email, password and persistence flag from the view model's
 * session and emits them as one optional credential through a value stream mapped by a component
 * holder.
 */
package app.auth

import app.core.Optional
import app.mapping2.ComponentHolder
import app.model2.Credential
import app.model2.Credential.CredentialPersistence
import app.streams.ValueStream
import alvotor.mobile.android.navigation.auth.AuthViewModel

fun CredentialsSupplier(viewModel: AuthViewModel): () -> Any? = Function@ {
    val session = viewModel.session
    // Stays null unless both email and password are present, so a session missing either yields an
    // empty Optional.
    var credential: Credential? = null
    val email = session.getEmail()
    if (email != null) {
        val password = session.getPassword()
        if (password != null) {
            val persistence = if (session.persistent) CredentialPersistence.Permanent else CredentialPersistence.ForSession
            credential = Credential(email, password, persistence)
        }
    }
    ValueStream(Optional(credential)).map(ComponentHolder(viewModel, 4))
}
