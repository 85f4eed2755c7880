package errors

/** The app's own failures, each a kind of exception the screens tell apart. */
sealed class AppException(message: String? = null) : Exception(message) {

    /** The sign-in was refused. */
    class AuthenticationException(message: String? = null) : AppException(message)

    /** The backend answered with an error. */
    class ServerException(message: String? = null) : AppException(message)

    /** A sign-up for an email that already has an account. */
    object UserExistsException : AppException("An account already exists for this email.")
}
