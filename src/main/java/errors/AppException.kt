/*
 * Defines the app's sealed error types and turns each into user-facing text. The message getter
 * chooses the text by subtype. Subtypes that carry an errors JSON use the flattened server text
 * from format when it is non-blank. Otherwise, and for the two object subtypes, the text is a
 * string resource read through the application instance. The text passed to the superclass is
 * always null, so the getter is the only source of the text.
 */
package errors

import app.json.JsonElement
import alvotor.mobile.android.R
import alvotor.mobile.android.application.AlvoTorApplication

/**
 * An Exception (so that RxJava 2 functions may throw it) that always gets a null message; the text
 * comes only from the message getter below.
 */
sealed class AppException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(null, cause) {

    /**
     * The application instance must be set before any message is read, or the !! throws a
     * NullPointerException.
     */
    private fun getString(strRes: Int): String {
        return AlvoTorApplication.instance!!.resources.getString(strRes)
    }

    /**
     * The when covers every sealed subtype with no else branch, so a new subtype will not compile
     * until it gets its own branch here.
     */
    override val message: String?
        get() = when (this) {
            is ServerException -> errors?.let { format(it) } ?: getString(R.string.errors_unknown_error)
            AuthenticationException -> getString(R.string.errors_authentication)
            UserExistsException -> getString(R.string.errors_user_exists)
            is DeliveryTimeException -> errors?.let { format(it) } ?: getString(R.string.errors_delivery_time_not_avail)
            is PaymentException -> errors?.let { format(it) } ?: getString(R.string.errors_unknown_error)
            is GiftCardException -> errors?.let { format(it) } ?: getString(R.string.errors_giftcard_error)
            is AccountCodeException -> errors?.let { format(it) } ?: getString(R.string.errors_account_code_issue)
            is CreditCardException -> errors?.let { format(it) } ?: getString(R.string.errors_process_credit_error)
            is SubmitOrderException -> errors?.let { format(it) } ?: getString(R.string.errors_submit_order)
            is DeliveryProfileException -> errors?.let { format(it) } ?: getString(R.string.errors_delivery_profile)
            is UtensilsException -> errors?.let { format(it) } ?: getString(R.string.errors_utensils)
        }

    companion object {

        /**
         * Recursively collects every leaf value, in the container's iteration order, and joins
         * them with newlines. For example, the object {"email": ["taken"], "code": 42} gives
         * "taken\n42". Nulls and other element kinds yield null and are dropped by mapNotNull.
         */
        fun format(element: JsonElement): String? {
            val message = when (element) {
                is JsonElement.JsonObject -> element.entries.values.mapNotNull { format(it) }.joinToString("\n")
                is JsonElement.JsonArray -> element.values.mapNotNull { format(it) }.joinToString("\n")
                is JsonElement.JsonString -> element.value
                is JsonElement.JsonNumber -> element.value.toString()
                is JsonElement.JsonBoolean -> element.value.toString()
                else -> null
            }
            // An empty or blank result becomes null, so the getter falls back to its string
            // resource. This happens, for example, with an empty array or an object whose leaves
            // are all blank.
            return if (message.isNullOrBlank()) null else message
        }
    }

    class ServerException(val errors: JsonElement? = null) : AppException()

    object AuthenticationException : AppException()

    object UserExistsException : AppException()

    class DeliveryTimeException(val errors: JsonElement? = null) : AppException()

    class PaymentException(val errors: JsonElement? = null) : AppException()

    class GiftCardException(val errors: JsonElement? = null) : AppException()

    class AccountCodeException(val errors: JsonElement? = null) : AppException()

    class CreditCardException(val errors: JsonElement? = null) : AppException()

    class SubmitOrderException(val errors: JsonElement? = null) : AppException()

    class DeliveryProfileException(val errors: JsonElement? = null) : AppException()

    class UtensilsException(val errors: JsonElement? = null) : AppException()
}
