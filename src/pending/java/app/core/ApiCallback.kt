package app.core

import app.core.ErrorReporter.ResultCallback
import eg.a_2
import okhttp3.ResponseBody
import network.retrofit.Call
import network.retrofit.Callback
import retrofit2.Response

class ApiCallback(private val callback: ResultCallback) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

        try {
            if (response.isSuccessful) {
                // A null body becomes an empty string, so onSuccess always gets non-null text.
                val body = response.body()?.string() ?: ""
                callback.onSuccess(body)
            }
        } catch (e: Exception) {
            a_2.a.m(e)
            callback.onFailure(e)
        }
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        a_2.a.m(t)
        // Wrapping lets Errors reach the Exception-typed callback.
        callback.onFailure(Exception(t))
    }
}
