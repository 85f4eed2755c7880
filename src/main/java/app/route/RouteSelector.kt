/*
 * Holds the proxies to try for one address and reports whether any proxy or postponed route
 * remains. Its init block hands itself to ProxyLoader, which reads the address back from it, and
 * stores the list that comes back. RouteIterator steps through a fixed list of routes one at a
 * time.
 */
package app.route

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.NoSuchElementException
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.HttpUrl
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase

class RouteSelector(
    public val address: Address,
    public val routeDatabase: RouteDatabase,
    public val call: Call,
    public val eventListener: EventListener
) {
    private var proxies: List<Proxy> = emptyList()
    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()
    private val postponedRoutes: MutableList<Route> = mutableListOf()
    private var nextProxyIndex = 0

    init {
        val url: HttpUrl = address.url
        val proxy: Proxy? = address.proxy
        val proxyLoader = ProxyLoader(this, proxy, url)
        
        // Populate the proxies list
        proxies = proxyLoader.invoke()
        nextProxyIndex = 0
    }

    public fun hasNext(): Boolean {
        return hasNextProxy() || !postponedRoutes.isEmpty()
    }

    public fun hasNextProxy(): Boolean {
        return nextProxyIndex < proxies.size
    }

    public class RouteIterator internal constructor(
        private val routes: List<Route>
    ) {
        private var nextIndex = 0

        public fun hasNext(): Boolean = nextIndex < routes.size

        public fun next(): Route {
            if (!hasNext()) throw NoSuchElementException()
            return routes[nextIndex++]
        }
    }

}
