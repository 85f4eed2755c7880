/*
 * Cookie jar for OkHttp that keeps every unexpired cookie in memory under a name|domain|path key
 * and mirrors the persistent ones in Store, whose preferences it loads once at construction. Each
 * change fires saveSubject, whose subscriber rewrites all of preferences from Store's cache, and
 * the cookie methods lock on the jar itself, the same lock the save takes.
 */
package app.network

import android.content.SharedPreferences
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The app's cookie jar. Every cookie lives in [cookies]; persistent ones are also kept in
 * [store], which writes them to shared preferences each time [saveSubject] fires. [changes]
 * emits after every change.
 */
class CookieStore(preferences: SharedPreferences) : ClearableCookieJar {

    /** Persistent cookies, mirrored into shared preferences. */
    class Store(private val preferences: SharedPreferences) {
        val cache: MutableMap<String, Cookie> = LinkedHashMap()

        fun load() {
            preferences.all.forEach { (key, value) ->
                val domain = key.substringAfter('|').substringBefore('|')
                val url = "https://$domain/".toHttpUrlOrNull() ?: return@forEach
                val cookie = (value as? String)?.let { Cookie.parse(url, it) } ?: return@forEach
                cache[key] = cookie
            }
        }

        fun save() {
            // Clearing first makes preferences hold exactly the cache, so removed cookies vanish
            // on disk too.
            val editor = preferences.edit().clear()
            cache.forEach { (key, cookie) -> editor.putString(key, cookie.toString()) }
            editor.apply()
        }
    }

    val store = Store(preferences)
    val cookies: MutableMap<String, Cookie> = LinkedHashMap()
    val saveSubject: PublishRelay<Unit> = PublishRelay.create()
    val changes: Observable<Unit> = saveSubject.hide()

    init {
        store.load()
        cookies.putAll(store.cache)
        // The relay calls this on the thread that accepted, which already holds the jar's lock in
        // each method here, so the save reenters it.
        saveSubject.subscribe { synchronized(this) { store.save() } }
    }

    private fun key(cookie: Cookie) = "${cookie.name}|${cookie.domain}|${cookie.path}"

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        if (cookies.isEmpty()) return
        cookies.forEach { cookie ->
            val key = key(cookie)
            // An already-expired cookie in a response deletes any stored cookie with the same key.
            if (cookie.expiresAt < System.currentTimeMillis()) {
                this.cookies.remove(key)
                store.cache.remove(key)
            } else {
                this.cookies[key] = cookie
                if (cookie.persistent) store.cache[key] = cookie else store.cache.remove(key)
            }
        }
        saveSubject.accept(Unit)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = cookies.filterValues { it.expiresAt < now }.keys
        if (expired.isNotEmpty()) {
            expired.forEach { cookies.remove(it); store.cache.remove(it) }
            saveSubject.accept(Unit)
        }
        return cookies.values.filter { it.matches(url) }
    }

    /** The unexpired cookies that a request to [url] would carry. */
    @Synchronized
    fun cookiesFor(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return cookies.values.filter { it.expiresAt >= now && it.matches(url) }
    }

    @Synchronized
    override fun clear() {
        store.cache.clear()
        cookies.clear()
        saveSubject.accept(Unit)
    }

    @Synchronized
    override fun clearSession() {
        // Only the in-memory map is trimmed; store.cache is left as it is.
        cookies.values.retainAll { it.persistent }
        saveSubject.accept(Unit)
    }
}
