/*
 * Shared holder for network service and cookie-jar references that are set from outside. It also
 * defines the ResultCallback contract that ApiCallback calls, and showErrors, which turns a server
 * JSON error object into a long toast.
 */
package app.core

import android.content.Context
import android.widget.Toast
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import api.DefaultService
import app.api.WebService
import timber.log.Timber
import org.json.JSONObject

object ErrorReporter {

    var defaultService: DefaultService? = null

    var cookieJar: ClearableCookieJar? = null

    /** Set by the singleton component when the application is injected. */
    lateinit var service: WebService

    interface ResultCallback {
        fun onSuccess(result: String)
        fun onFailure(error: Exception)
    }

    fun showErrors(context: Context, obj: JSONObject) {
        val toastMessage = StringBuilder()
        if (obj.has("errors")) {
            try {
                val errors = obj.getJSONObject("errors")
                // Each value under 'errors' becomes one line of the message. If 'errors' is
                // missing or not an object, the message stays empty and falls back to 'Server
                // Error'.
                for (key in errors.keys()) {
                    val error = errors.get(key)
                    toastMessage.append("$error\n")
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        if (toastMessage.isEmpty()) {
            toastMessage.append("Server Error")
        }

        Timber.e(toastMessage.toString())
        Toast.makeText(context, toastMessage.toString(), Toast.LENGTH_LONG).show()
    }
}
