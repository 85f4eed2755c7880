/*
 * Cancels the wrapped Retrofit call when invoked, whatever the cause.
 */
package network.retrofit

import retrofit2.Call

class AwaitCancelHandler(val call: Call<*>): (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
