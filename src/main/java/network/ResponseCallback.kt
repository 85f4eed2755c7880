/*
 * Turns a Retrofit response into the ResultCallback's text-or-exception form, logging each
 * failure.
 */
package network

import app.core.ErrorReporter.ResultCallback
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Hands a web call's answer to [callback]: the body's text on success, the failure otherwise.
 */
class ResponseCallback(private val callback: ResultCallback) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            if (response.isSuccessful) {
                // A successful response with no body yields an empty text.
                callback.onSuccess(response.body()?.string() ?: "")
            } else {
                // A 404 answer, for example, reaches the callback as "HTTP 404".
                callback.onFailure(Exception("HTTP ${response.code()}"))
            }
        } catch (e: Exception) {
            Timber.e(e)
            callback.onFailure(e)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        Timber.e(t)
        // Wrapped because ResultCallback takes an Exception.
        callback.onFailure(Exception(t))
    }
}
