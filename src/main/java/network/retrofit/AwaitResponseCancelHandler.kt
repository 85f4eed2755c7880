/*
 * Cancels the given Retrofit call when invoked; the cause is ignored.
 */
package network.retrofit

import retrofit2.Call

class AwaitResponseCancelHandler(val call: Call<*>): (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) = call.cancel()
}
