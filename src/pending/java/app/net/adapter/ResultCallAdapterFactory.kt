/*
 * A Retrofit call-adapter factory that handles only endpoints whose return type's raw type is
 * NetResult. For those, it asks Retrofit for the next suitable adapter and maps that adapter's
 * NetResult through NetMapper.
 */
package app.net.adapter

import net.NetMapper
import net.NetResult
import network.retrofit.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class ResultCallAdapterFactory(private val mapper: NetMapper) : CallAdapter.Factory() {

    override fun get(type: Type, annotations: Array<Annotation?>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null tells Retrofit that this factory does not apply, so other factories are
        // tried.
        if (getRawType(type) != NetResult::class.java) return null

        // Passing this as the skip argument makes Retrofit search only the factories registered
        // after this one.
        val delegate = retrofit.nextCallAdapter(
            this, type, annotations
        ) as CallAdapter<Any, NetResult<*>>

        return object : CallAdapter<Any, Any> {
            override fun responseType() = delegate.responseType()
            // The delegate's NetResult is passed through mapper via map before it reaches the
            // caller.
            override fun adapt(call: Call<Any>) = delegate.adapt(call).map(mapper)
        }
    }
}
