/*
 * Adapts a Retrofit ResponseBody callback to ResultCallback: a successful response passes its body
 * text to onSuccess, and anything else reaches onFailure.
 */
package app.core

import app.core.ErrorReporter.ResultCallback
import timber.log.Timber
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ApiCallback(private val callback: ResultCallback) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

        try {
            if (response.isSuccessful) {
                // A null body becomes an empty string; an exception from string() or from
                // onSuccess itself is caught below and sent to onFailure.
                val body = response.body()?.string() ?: ""
                callback.onSuccess(body)
            } else {
                callback.onFailure(Exception("HTTP " + response.code()))
            }
        } catch (e: Exception) {
            Timber.e(e)
            callback.onFailure(e)
        }
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        Timber.e(t)
        callback.onFailure(Exception(t))
    }
}
