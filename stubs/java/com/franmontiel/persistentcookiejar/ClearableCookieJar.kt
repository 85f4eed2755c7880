// Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.ClearableCookieJar: the
// library is published on JitPack only and is not served here, so this file gives the members the
// app uses.
package com.franmontiel.persistentcookiejar

import okhttp3.CookieJar

/** A cookie jar whose cookies can be dropped: the session ones only, or all of them. */
interface ClearableCookieJar : CookieJar {

    /** Drops the session cookies, keeping the persisted ones. */
    fun clearSession()

    /** Drops every cookie, persisted ones included. */
    fun clear()
}
