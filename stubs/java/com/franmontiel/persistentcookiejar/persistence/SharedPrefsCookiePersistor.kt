// Stand-in for PersistentCookieJar's persistence.SharedPrefsCookiePersistor: the library is
// published on JitPack only and is not served here. Stores each cookie in SharedPreferences as its
// Set-Cookie header text and reads it back with okhttp3.Cookie.parse.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class SharedPrefsCookiePersistor(private val sharedPreferences: SharedPreferences) : CookiePersistor {

    constructor(context: Context) :
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    override fun loadAll(): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        for ((_, value) in sharedPreferences.all) {
            val text = value as? String ?: continue
            // The domain and path are in the text; the URL only supplies the host a host-only
            // cookie belongs to.
            val host = text.substringAfter('\n', "").takeIf { it.isNotEmpty() } ?: continue
            val url = "https://$host/".toHttpUrlOrNull() ?: continue
            Cookie.parse(url, text.substringBefore('\n'))?.let { cookies.add(it) }
        }
        return cookies
    }

    override fun saveAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.putString(key(cookie), cookie.toString() + "\n" + cookie.domain)
        }
        editor.apply()
    }

    override fun removeAll(cookies: Collection<Cookie>) {
        val editor = sharedPreferences.edit()
        for (cookie in cookies) {
            editor.remove(key(cookie))
        }
        editor.apply()
    }

    override fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    private fun key(cookie: Cookie): String =
        (if (cookie.secure) "https" else "http") + "://" + cookie.domain + cookie.path + "|" + cookie.name
}
