/*
 * Turns a Retrofit callback into a coroutine resumption. Any received response, whatever its HTTP
 * status, resumes the continuation with that response. A transport failure resumes it by throwing
 * the error.
 */
package network.retrofit

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response as NetworkResponse

class CallbackAdapter(val continuation: CancellableContinuation<NetworkResponse<Any>>):
                            Callback<Any>{

    override fun onResponse(call: Call<Any>, response: NetworkResponse<Any>) =
        continuation.resume(response)

    override fun onFailure(call: Call<Any>, t: Throwable) =
        continuation.resumeWithException(t)
}
