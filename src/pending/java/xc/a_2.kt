/*
 * An interceptor that first checks the call's flags under the call's lock. It then gets a codec
 * from the call's exchange finder, wraps it in an exchange stored on the call, and sets two flags
 * under the lock again. Finally, it proceeds with a copy of the chain that carries that exchange.
 * Failures while getting the codec are passed to the exchange finder before being thrown.
 */
package xc

import java.io.IOException

import okhttp3.internal.connection.RouteException

import tc.d0_2
import tc.u_2
import tc.x

/**
 * Opens a connection to the target server and proceeds to the next interceptor.
 */
object a_2 : u_2 {
    @Throws(IOException::class)
    override fun a(chain: u_2.a_2): d0_2 {
        val realChain = chain as yc.f
        val call = realChain.b
        synchronized(call) {
            check(call.A) { "released" }
            check(!call.z)
            check(!call.y)
        }
        val exchangeFinder = call.u!!
        val client: x = call.E
        val codec: yc.d_2 = try {
            // The last argument is true whenever realChain.f.c differs from "GET".
            exchangeFinder.a(realChain.g, realChain.h, realChain.i, 0, client.u, realChain.f.c != "GET")
                .k(client, realChain)
        } catch (e: RouteException) {
            // The route failure is recorded on the finder first and then rethrown unchanged.
            exchangeFinder.c(e.c())
            throw e
        } catch (e: IOException) {
            exchangeFinder.c(e)
            // Plain I/O errors are recorded the same way and then rethrown as RouteException, so
            // callers see a single failure type.
            throw RouteException(e)
        }
        val exchange = c_2(call, call.q, exchangeFinder, codec)
        call.x = exchange
        call.C = exchange
        synchronized(call) {
            call.y = true
            call.z = true
        }
        // Cancellation is checked only after the exchange is attached, so a canceled call still
        // has it stored.
        if (call.B) {
            throw IOException("Canceled")
        }
        // The response comes from proceeding with realChain.f on a chain copy that holds the new
        // exchange.
        return yc.f.a(realChain, 0, exchange, null, 0, 0, 0, 61).b(realChain.f)
    }
}
