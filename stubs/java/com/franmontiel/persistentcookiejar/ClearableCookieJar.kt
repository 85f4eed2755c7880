// Stand-in for PersistentCookieJar's ClearableCookieJar (com.github.franmontiel:PersistentCookieJar is
// not served here): the interface only, with the members the app calls.
package com.franmontiel.persistentcookiejar

import okhttp3.CookieJar

interface ClearableCookieJar : CookieJar {
    fun clear()
    fun clearSession()
}
