package common

/**
 * The outcome of checking a payment form: the method it makes, or the message telling the user
 * what to correct.
 */
class ValidationResult<out T>(val value: T?, val message: String?) {

    val isValid: Boolean
        get() = value != null

    companion object {
        fun <T> valid(value: T): ValidationResult<T> = ValidationResult(value, null)

        fun <T> invalid(message: String): ValidationResult<T> = ValidationResult(null, message)
    }
}
