// Stand-in for PersistentCookieJar's persistence.CookiePersistor: the library is published on
// JitPack only and is not served here.
package com.franmontiel.persistentcookiejar.persistence

import okhttp3.Cookie

/** Durable store of the persistent cookies. */
interface CookiePersistor {

    fun loadAll(): List<Cookie>

    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}
