package app.route

import java.net.Proxy
import okhttp3.HttpUrl
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class ProxyLoader(
    private val routeSelector: RouteSelector,
    private val proxy: Proxy?,
    private val url: HttpUrl
) : () -> List<Proxy> {

    /**
     * Never returns an empty list. An explicit proxy wins, and a missing host or a null or empty
     * selector result falls back to Proxy.NO_PROXY.
     */
    override fun invoke(): List<Proxy> {
        when {
            // 1. Explicit Proxy Configured
            proxy != null -> return listOf(proxy)

            // 2. Check URL and ProxySelector
            else -> {
                val uri = url.toUri()
                if (uri.host == null) {
                    return immutableListOf(Proxy.NO_PROXY)
                }

                // Get the list from Address's proxySelector
                val proxies = routeSelector.address.proxySelector.select(uri)

                return when {
                    // If null or empty, return [Proxy.NO_PROXY]
                    proxies == null || proxies.isEmpty() -> immutableListOf(Proxy.NO_PROXY)
                    // Otherwise, return a copy of proxies
                    else -> proxies.toImmutableList()
                }
            }
        }
    }
}
