/*
 * Keeps the signed-in user's email, password, names, delivery profile and market in memory, backed
 * by two SharedPreferences stores, and pushes email, password and profile out through behavior
 * relays. updateSession sets the persistent flag from the credential before writing each value, so
 * that flag decides what reaches disk. On disk, passwords are kept only in the secure store, keyed
 * by email, so the email must be set before setPassword runs. logout empties both stores, the
 * cached values and the cookie store, and cookie changes are mirrored into the Sentry scope as
 * tags.
 */
package app.base2

import android.content.SharedPreferences
import app.core.AnalyticsBootstrap
import app.core.Optional
import app.model2.Credential
import app.model2.SessionEntity
import app.network.CookieStore
import app.util.currentValue
import app.util.decrypt
import com.appsflyer.AppsFlyerLib
import com.squareup.moshi.Moshi
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.IScope as Scope
import io.sentry.Sentry
import java.lang.reflect.Type
import java.security.MessageDigest
import java.time.LocalDateTime
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import com.jakewharton.rxrelay2.BehaviorRelay
import alvotor.mobile.android.data.model.profile.DeliveryProfile

class UserSession(
    private val preferences: SharedPreferences,
    private val securePreferences: SharedPreferences,
    private val cookieJar: CookieStore,
    private val moshi: Moshi
) {

    /**
     * Decides whether email, password and names are written to disk; updateSession sets it from
     * the credential's persistence.
     */
    @JvmField
    var persistent = true

    internal val email: BehaviorRelay<Optional<String>>

    init {
        // On every cookie change, copies each cookie for the site's URL into the Sentry scope as a
        // tag, leaving out the id cookie and HTTP-only ones.
        cookieJar.changes.subscribeBy(onError = NoOpErrorHandler) {
            "https://www.shop.example".toHttpUrlOrNull()?.let { url ->
                val cookies = cookieJar.loadForRequest(url)
                Sentry.configureScope { scope ->
                    cookies.filter { it.name != "id" && !it.httpOnly }.forEach { scope.setTag(it.name, it.value) }
                }
            }
        }.addTo(CompositeDisposable())

        // migrate from old way of storing password
        preferences.getString("savedPassword", null)?.let { prevPassword ->
            preferences.edit().remove("savedPassword").apply()
            // The old password is removed first, then moved into the secure store under the saved
            // email, or dropped when no email was saved.
            val lastEmail = preferences.getString("savedEmail", null)
            if (lastEmail != null) {
                securePreferences.edit().putString(lastEmail, prevPassword).apply()
            }
        }

        persistent = true
        // Starts from the saved email, or empty when none is stored; session-only logins remove
        // that key, so they start empty after a restart.
        email = BehaviorRelay.createDefault(Optional(preferences.getString("savedEmail", null)))
    }

    /**
     * Names are written to disk only when persistent; eta is passed persistAlways and is written
     * even in session-only mode.
     */
    var firstName by PrefStringProperty("savedFirstName")
    var lastName by PrefStringProperty("savedLastName")
    /**
     * Kept only in memory; each assignment is reported to analytics by MarketProperty.
     */
    var market: String by MarketProperty("")
    var eta by PrefStringProperty("eta", true)
    /** The delivery time the backend last accepted; null means as soon as possible. */
    var selectedTime: LocalDateTime? = null
    /**
     * Created on first use from the password stored under the current email, or empty when no
     * email is set.
     */
    private val _password: BehaviorRelay<Optional<String>> by lazy {
        (getEmail()?.let { mail ->
            BehaviorRelay.createDefault(Optional(securePreferences.decrypt(mail)))
        } ?: BehaviorRelay.createDefault(Optional<String>(null)))
    }


    fun getEmail(): String? {
        return currentValue(email)
    }

    /** Emits the signed-in email (empty after logout), starting with the current one. */
    fun userChanges(): Observable<Optional<String>> = email.hide()

    fun getPasswordSubject(): BehaviorRelay<Optional<String>> {
        return _password
    }

    /**
     * Returns null without an email. An empty relay value triggers one reload from the secure
     * store, which also pushes the result to relay subscribers.
     */
    fun getPassword(): String? {
        val username = getEmail() ?: return null
        var password = currentValue(_password)
        // reload the password from secure storage when it is missing
        if (password == null) {
            _password.accept(Optional(securePreferences.decrypt(username)))
            password = currentValue(_password)
        }
        return password
    }

    /**
     * Reads only the in-memory value, with no reload, and treats an empty string as no password.
     */
    fun hasPassword(): Boolean {
        val pass = currentValue(_password)
        return !pass.isNullOrEmpty()
    }

    /**
     * With both an email and a password, the password is saved under the email only when
     * persistent and is always pushed to the relay. Otherwise the relay goes empty and the whole
     * secure store is cleared, removing passwords saved for every email.
     */
    fun setPassword(password: String?) {
        val username = getEmail()
        if (username != null && password != null) {
            if (persistent) {
                securePreferences.edit().putString(username, password).apply()
            }
            _password.accept(Optional(password))
        } else {
            _password.accept(Optional<String>(null))
            securePreferences.edit().clear().apply()
        }
    }

    /**
     * Returns the cookie named id for the site's URL, or null when there is none.
     */
    fun findIdCookie(): Cookie? {
        return "https://www.shop.example".toHttpUrlOrNull()?.let { httpUrl ->
            cookieJar.cookiesFor(httpUrl).find { it.name == "id" }
        }
    }

    fun updateSession(user: SessionEntity) {
        // Must come first: setPassword and the name setters below read persistent to decide what
        // goes to disk.
        persistent = when (user.credential.persistence) {

            Credential.CredentialPersistence.ForSession -> false
            Credential.CredentialPersistence.Permanent -> true
        }

        val previous = currentValue(email)
        val new = user.credential.username

        // we have a new user now
        if (new != previous) {
            // clear password, it will be set below
            setPassword(null)
            // A session-only user's email is removed from disk, so the next start has no saved
            // email.
            if (persistent) {
                preferences.edit().putString("savedEmail", new).apply()
            } else {
                preferences.edit().remove("savedEmail").apply()
            }
            // Emitted before setPassword runs below, which finds the password key through
            // getEmail.
            email.accept(Optional(new))

            // the appsflyer customer user id is the md5 hash of the username
            new?.let {
                try {
                    val md = MessageDigest.getInstance("MD5")
                    val digest = md.digest(it.toByteArray())
                    // Each digest byte becomes two uppercase hex digits, giving 32 characters; a
                    // byte of -1 is formatted as FF, because the formatter treats a Byte as
                    // unsigned for %X.
                    val customerUserId = digest.fold(StringBuilder()) { sb,b -> sb.append("%02X".format(b)) }.toString()
                    AppsFlyerLib.getInstance().setCustomerUserId(customerUserId)
                } catch (e: Exception) {
                    // A hashing or SDK failure is only logged and the session update goes on.
                    Timber.w(e)
                }
            }
        }

        // Runs for new and returning users alike; a null password here clears the secure store.
        setPassword(user.credential.password)

        firstName = user.firstName
        lastName = user.lastName
    }

    /**
     * setPassword(null) clears the secure store and preferences.clear wipes every plain key; the
     * assignments after it reset the cached values, and setting deliveryProfile also pushes an
     * empty value to profileRelay.
     */
    fun logout() {
        setPassword(null)
        preferences.edit().clear().apply()
        firstName = null
        lastName = null
        eta = null
        deliveryProfile = null
        email.accept(Optional(null))
        cookieJar.apply {
            // The cache and cookie list are emptied under the cookie store's lock, and saveSubject
            // is signalled only after both are empty.
            synchronized(this) {
                store.cache.clear()
                cookies.clear()
                saveSubject.accept(Unit)
            }
        }
        // Only breadcrumbs are cleared; cookie tags already set on the scope stay.
        Sentry.configureScope(Scope::clearBreadcrumbs)
    }

    /**
     * Caches one string preference. A read while the cache is null loads the stored value, or an
     * empty string when the key is missing, so after null is set the next read returns an empty
     * string, not null.
     */
    private inner class PrefStringProperty(private val key: String, private val persistAlways: Boolean = false,
                                           private val prefs: SharedPreferences = preferences) : ReadWriteProperty<UserSession, String?> {

        private var cachedValue: String? = null

        override fun getValue(thisRef: UserSession, property: KProperty<*>): String? {
            if (cachedValue == null) {
                cachedValue = prefs.getString(key, "") ?: ""
            }
            return cachedValue
        }

        override fun setValue(thisRef: UserSession, property: KProperty<*>, value: String?) {
            cachedValue = value
            value?.let {
                // Non-null values are written only when the session is persistent or the property
                // is persistAlways; null always removes the key.
                if (thisRef.persistent || persistAlways) {
                    prefs.edit().putString(key, value).apply()
                }
            } ?: run {
                prefs.edit().remove(key).apply()
            }
        }
    }


    /**
     * Each new value, null included, is pushed to profileRelay; because that relay's lazy init
     * reads this property, the first assignment creates it already holding the new value.
     */
    var deliveryProfile: DeliveryProfile? by PrefJsonProperty<DeliveryProfile>("deliveryProfile", DeliveryProfile::class.java) {
        profileRelay.accept(Optional(it))
    }

    /** The selected delivery profile, starting with the stored one and re-sent on every change. */
    val profileRelay: BehaviorRelay<Optional<DeliveryProfile>> by lazy { BehaviorRelay.createDefault(Optional(deliveryProfile)) }

    val deliveryProfile2: DeliveryProfile?
        get() = deliveryProfile

    fun currentProfile(): DeliveryProfile? = deliveryProfile

    // stores a value as JSON in the preferences, cached after the first read
    private inner class PrefJsonProperty<T>(private val key: String, private val type: Type,
                                            private val prefs: SharedPreferences = preferences,
                                            private val onChange: (T?) -> Unit = {}) {

        // Only a successfully parsed value is cached; a missing, empty or unparsable entry returns
        // null and is read again on the next access.
        private var cachedValue: T? = null

        operator fun getValue(thisRef: UserSession, property: KProperty<*>): T? {
            if (cachedValue == null) {
                val json = prefs.getString(key, null)
                if (json.isNullOrEmpty()) {
                    return null
                }
                return try {
                    val value = moshi.adapter<T>(type).fromJson(json)
                    cachedValue = value
                    value
                } catch (e: Exception) {
                    // A parse failure is logged and reported as no value, leaving the stored JSON
                    // in place.
                    Timber.e(e)
                    null
                }
            }
            return cachedValue
        }

        operator fun setValue(thisRef: UserSession, property: KProperty<*>, value: T?) {
            cachedValue = value
            if (value == null) {
                prefs.edit().remove(key).apply()
            } else {
                val json = moshi.adapter<T>(type).toJson(value)
                prefs.edit().putString(key, json).apply()
            }
            // Runs after the cache and preferences are updated, for null as well.
            onChange(value)
        }
    }

    /**
     * Holds the market in memory only; every assignment, even of an unchanged value, sets the
     * analytics user property market, and nothing is sent when no analytics instance exists.
     */
    private class MarketProperty(initialValue: String) : ObservableProperty<String>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            AnalyticsBootstrap.analytics?.setUserProperty("market", newValue)
        }
    }

    /**
     * Ignores errors, so a failing cookie change stream ends its subscription quietly instead of
     * reaching RxJava's default error handling.
     */
    private object NoOpErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) { }
    }
}
