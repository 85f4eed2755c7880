// Stand-in for PersistentCookieJar's cache.CookieCache: the library is published on JitPack only
// and is not served here.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

/** In-memory cookie store; iterating may remove cookies. */
interface CookieCache : MutableIterable<Cookie> {

    /** Adds the cookies, replacing any with the same name, domain and path. */
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}
